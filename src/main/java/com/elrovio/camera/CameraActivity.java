/*
 * Runs the camera screen: it sizes the preview and its surrounding bars from the preview size and
 * the display, turns taps into focus and metering areas and pinches into zoom steps, cycles the
 * flash, and takes pictures whose results go to the gallery, back to a capturing caller, or on to
 * the editor. The surface callbacks open and release the camera, and the overridden camera
 * callbacks move cameraState through opening, paused, closed and taking-photo states. takePicture,
 * switchCamera and switchFlashMode act only while the state is CAMERA_OPENED. One Handler carries
 * the delayed tasks for the ratio bar, the zoom bar, autofocus and long-press focus, and onDestroy
 * removes those five. The GLRenderer gets preview frames only when the OpenGL preview preference
 * is on, from onPreviewStarted until onPreviewStopping.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import com.analytics.agent.AnalyticsAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrovio.album.media.MediaQuery;
import com.elrovio.edit.EditActivity;
import com.elrovio.pomelo.util.ExifUtils;
import com.elrovio.pomelo.widget.CameraFilterListView;
import com.elrovio.pomelo.widget.FilterItem;
import com.elrovio.pomelo.widget.OnCameraFilterChangeListener;
import com.elrovio.settings.PictureSettings;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.stat.StatSettings;
import com.elrovio.utils.AssetUtils;
import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.CameraSensorHelper;
import com.elrovio.utils.FileUtils;
import com.elrovio.utils.GalleryUtils;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.StorageUtils;
import com.elrovio.utils.ToastUtils;
import com.flurry.android.FlurryAgent;
import com.renvozo.util.XmlMaterialParser;
import com.renvozo.render.GLRenderer;
import com.renvozo.render.RenderEffectFactory;
import com.renvozo.render.RenderInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseCameraActivity
{
    /**
     * Registered in onCreate on the external images URI, including descendant URIs, and
     * unregistered in onDestroy, so the pair must stay balanced.
     */
    private CameraContentObserver contentObserver;

    /*
     * 预览视图，包含取景布局
     */
    RelativeLayout previewContainer;

    /**
     * Preview size as last reported to onPreviewSizeChanged. updatePreviewLayout divides by
     * previewWidth, so a size must have been reported before any layout pass.
     */
    private int previewWidth;

    private int previewHeight;

    ImageView focusAnimationView;

    /*
     * 比例提示栏
     */
    RelativeLayout ratioContainer;

    /*
     * 拍照比例文本TextView
     */
    private TextView ratioText;

    /**
     * 填充剩下部分的底部高度
     */
    int bottomExtraHeight;

    /*
     * 取景布局
     */
    SurfaceView previewView;

    private GLSurfaceView glSurfaceView;

    /**
     * Created in initViews with effect 0. It receives camera frames only in OpenGL preview mode,
     * through the callback attached in onPreviewStarted and detached in onPreviewStopping.
     */
    GLRenderer renderer;

    /*
     * 缩放进度条
     */
    CameraZoomSeekBar zoomSeekBar;

    /*
     * 缩放布局
     */
    RelativeLayout zoomContainer;

    /*
     * 相册按钮
     */
    ImageView galleryButton;

    /*
     * 拍照进度条
     */
    ProgressBar progressBar;

    ImageView isoButton;

    CheckBox squareCheckBox;

    /*
     * 网格线按钮
     */
    CheckBox assistLineCheckBox;

    /*
     * 闪光灯按钮
     */
    ImageView flashButton;

    /*
     * 前置后置摄像头切换按钮
     */
    ImageView switchCameraButton;

    /*
     * 拍照按钮
     */
    ImageView shutterButton;

    /*
     * 自动对焦视图布局
     */
    AbsoluteLayout touchLayer;

    /*
     * 聚焦图标
     */
    ImageView focusIndicator;

    /*
     * 重新测光视图
     */
    ImageView meteringIndicator;

    /*
     * 滑动切换图表布局
     */
    CameraFilterListView filterListView;

    private final int pictureQuality = 85;

    /**
     * Created when the activity is constructed, so it posts to the thread that built it. Every
     * delayed UI task here goes through this one instance so that removeCallbacks can cancel it.
     */
    Handler handler = new Handler();

    /**
     * Effect id handed to CaptureCallback when a picture is taken, and used to rebuild the
     * renderer effect when request 100 returns without RESULT_OK.
     */
    int filterEffectId = 0;

    /**
     * Stopped with requestStop in onDestroy.
     */
    CameraSensorHelper sensorHelper = new CameraSensorHelper();

    /*
     * 拍照张数
     */
    int photoCount = 0;

    //统计相关
    StatSettings statSettings = null;

    /**
     * initViews calls loadLibrary and then init on it, before the GLRenderer is built.
     */
    RenderInitializer renderInitializer = new RenderInitializer();

    boolean previewStarted = false;

    /**
     * Starts as CAMERA_NONE. onCameraReady sets CAMERA_PAUSED, and onResume reopens the camera
     * only from that state.
     */
    protected CameraState cameraState = CameraState.CAMERA_NONE;

    /**
     * -1 means no orientation reading yet, so the first event always schedules an autofocus.
     */
    private int lastOrientation = -1;

    /**
     * Cleared on every onResume.
     */
    boolean inBackground = false;

    /**
     * Copied from the square-camera preference in refreshFullScreenMode, then passed to
     * CaptureCallback and recorded in the stats for each shot.
     */
    boolean squareMode = false;

    /**
     * Set false by a tap-to-focus, and set true again when the surface is created or changed and
     * after a camera switch.
     */
    boolean autoFocusEnabled = true;

    /**
     * These listeners are built with this at field initialisation, so they exist before initViews
     * attaches them.
     */
    private ZoomBarListener zoomListener = new CameraZoomListener(this);

    private View.OnTouchListener filterTouchListener = new ZoomTouchListener(this);

    /**
     * Read by updatePreviewLayout to decide whether animateBottomBar runs. raiseBottomBar moves
     * the ratio bar only while this is false.
     */
    boolean ratioBarHidden = false;

    /**
     * When true, the next square-mode layout calls animateBottomBar(true), which moves the ratio
     * bar and clears this flag.
     */
    boolean ratioBarRepositionPending = false;

    Runnable showBottomBarRunnable = new ShowBottomBarRunnable(this);

    Runnable hideBottomBarRunnable = new HideBottomBarRunnable(this);

    /**
     * 对焦布局捕捉touch事件--实现对焦
     */
    private View.OnTouchListener previewTouchListener = new PreviewTouchListener(this);

    /**
     * 记录双指Touch事件的两指间的距离
     */
    private float lastPinchDistance = 0.0F;

    /**
     * 记录touch事件按下时坐标
     */
    PointF touchDownPoint = new PointF();

    /**
     * 长按屏幕聚焦任务
     */
    private Runnable longPressFocusRunnable = new FocusIndicatorRunnable(this);

    /**
     * 延时消失缩放显示的View
     */
    private Runnable hideZoomRunnable = new HideViewRunnable(this);

    /**
     * checked控件事件监听
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CameraCheckedChangeListener(this);

    /**
     * click控件事件监听
     */
    private View.OnClickListener clickListener = new CameraClickListener(this);

    /**
     * touch事件监听--拍照按钮
     */
    private View.OnTouchListener shutterTouchListener = new ControlsTouchListener(this);

    /**
     * 监听切换图表view
     */
    private OnCameraFilterChangeListener filterChangeListener = new PomeloSelectListener(this);

    /**
     * Distance of the visible picture area below the screen top, handed to CaptureCallback. It is
     * 0 when the preview fits below the top bar and the bar height when the preview runs under it.
     * In square mode the extra top-bar growth is added to it.
     */
    private int topOffset = 0;
    /** Set while the camera-failure dialog shows. */
    boolean isReady = false;
    /** Set once the album was opened from here. */
    boolean reopenPending = false;

    /**
     * Set by surfaceDestroyed and cleared by surfaceCreated. onResume reopens the camera only
     * while it is false.
     */
    private boolean surfaceDestroyed = false;

    /**
     * Posted at once by focusAt and 800 ms late by onOrientationChanged. Each post is preceded by
     * a removeCallbacks, so at most one instance is pending.
     */
    private Runnable autoFocusRunnable = new AutoFocusRunnable(this);

    /**
     * Cleared by every surfaceChanged. isMi2Surface is true only while it is set and the model
     * test also passes.
     */
    boolean mi2SurfaceFlag = false;

    /**
     * Updates the ratio bar's timing and text, then sizes the preview container, the preview
     * frame, the bottom view, the filter tip and the top option bar from the preview aspect and
     * the display size. adjustBar lets raiseBottomBar move the ratio bar when a thin leftover
     * strip is added to the bottom view.
     */
    void updatePreviewLayout(boolean square, boolean adjustBar)
    {
        if (square)
        {
            // In square mode a pending show is dropped. The bar is animated back, either moved
            // first when a reposition is pending or in place when it is hidden.
            this.handler.removeCallbacks(this.showBottomBarRunnable);

            if (this.ratioBarRepositionPending)
            {
                this.animateBottomBar(true);
            }
            else if (this.ratioBarHidden)
            {
                this.animateBottomBar(false);
            }

            this.ratioContainer.setAlpha(1.0F);
            this.handler.removeCallbacks(this.hideBottomBarRunnable);
            // Each call restarts the 2 second countdown, so rapid toggles delay the hide until 2
            // seconds after the last one.
            this.handler.postDelayed(this.hideBottomBarRunnable, 2000L);
        }
        else if (!this.ratioBarHidden)
        {
            // Outside square mode, while the bar is showing, its show task is pushed back to 2
            // seconds after this call.
            this.handler.removeCallbacks(this.showBottomBarRunnable);
            this.handler.postDelayed(this.showBottomBarRunnable, 2000L);
        }

        if (square)
        {
            this.ratioText.setTextSize(1, 14.0F);
            this.ratioText.setText(this.getString(R.string.RatioSquare1to1));
        }
        else
        {
            // Height comes first, so the label reads height:width. For example, 720 and 960 give a
            // gcd of 240, which yields "3:4". 720 and 1184 give a gcd of 16, which yields 45:74
            // and falls to the non-standard label because 74 exceeds 20.
            int[] ratio = this.reduceRatio(this.previewHeight, this.previewWidth);

            // ratio is null when either dimension is below 1, and that case also takes the
            // non-standard label.
            if (ratio != null && ratio[0] <= 20 && ratio[1] <= 20)
            {
                this.ratioText.setTextSize(1, 14.0F);
                this.ratioText.setText(ratio[0] + ":" + ratio[1]);
            }
            else
            {
                this.ratioText.setTextSize(1, 10.0F);
                this.ratioText.setText(this.getString(R.string.RatioNoStandard));
            }
        }

        // Fixed bar heights in pixels. At density 3 these are 300, 150, 300 and 60.
        int bottomViewHeight = ScreenUtils.dpToPx(this, 100.0F);
        int topBarHeight = ScreenUtils.dpToPx(this, 50.0F);
        int filterViewHeight = ScreenUtils.dpToPx(this, 100.0F);
        int bottomViewHeightLimit = ScreenUtils.dpToPx(this, 20.0F);
        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams)this.previewContainer.getLayoutParams();
        RelativeLayout previewFrame = (RelativeLayout)this.findViewById(R.id.preview_frame);
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams)previewFrame.getLayoutParams();
        Display display = this.getWindowManager().getDefaultDisplay();

        //显示区高
        int displayHeight = display.getHeight();

        // The preview is scaled to the display width. For example, previewHeight 1280 and
        // previewWidth 960 on a 1080-wide display give 1280*1080/960 = 1440.
        previewParams.height = this.previewHeight * display.getWidth() / this.previewWidth;

        if (previewParams.height > displayHeight)
        {
            // When the scaled preview is taller than the screen, a negative bottom margin lets the
            // container run past the bottom edge.
            previewParams.bottomMargin = displayHeight - previewParams.height;
        }

        boolean previewUnderTopBar = false;
        // 摄像区域高 < 屏幕显示区域
        if (previewParams.height <= display.getHeight() - bottomViewHeight - topBarHeight)
        {
            // The preview fits between the top bar and the bottom view. For example, 1440 ≤
            // 1920-300-150 = 1470, so it sits below the 150 px bar, and the usable height drops to
            // 1770.
            this.topOffset = 0;
            previewParams.topMargin = topBarHeight;
            frameParams.topMargin = topBarHeight;
            displayHeight -= topBarHeight;
        }
        else
        {
            // The preview is too tall, so it starts at the screen top and the top bar overlays it.
            // topOffset records how much of the picture the bar covers.
            previewUnderTopBar = true;
            this.topOffset = topBarHeight;
            previewParams.topMargin = 0;
            frameParams.topMargin = 0;
        }

        this.previewContainer.setLayoutParams(previewParams);
        View filterTip = this.findViewById(R.id.filter_tip);
        View bottomView = this.findViewById(R.id.bottom_view);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams)bottomView.getLayoutParams();
        View optionControls = this.findViewById(R.id.camera_option_controls);
        RelativeLayout.LayoutParams optionParams = (RelativeLayout.LayoutParams)optionControls.getLayoutParams();
        bottomParams.height = bottomViewHeight;
        optionParams.height = topBarHeight;
        // Space left under the preview after the bottom view. For example, 1770-1440-300 = 30.
        int freeHeight = displayHeight - previewParams.height - bottomViewHeight;

        this.bottomExtraHeight = 0;

        // In square mode the visible area is a display-width square, and the top bar, filter tip
        // and bottom view take up the rest of the height.
        if (CameraPrefs.isSquareCamera(this))
        {
            // A thin leftover strip, up to 20 dp, is added to the bottom view rather than left
            // empty. For example, with 30 px left, the bottom view becomes 1770-1440 = 330.
            if (freeHeight > 0 && freeHeight <= bottomViewHeightLimit)
            {
                this.bottomExtraHeight = freeHeight;
                if (adjustBar)
                {
                    this.raiseBottomBar();
                }

                bottomViewHeight = bottomParams.height = displayHeight - previewParams.height;
                bottomView.setLayoutParams(bottomParams);
            }

            // Height left after the square, the filter tip, the top bar and the bottom view. For
            // example, 1920-1080-300-150-330 = 60.
            int offset = display.getHeight() - display.getWidth() - filterViewHeight - topBarHeight - bottomViewHeight;
            // 将控制栏设置为透明
            optionControls.setBackgroundColor(this.getResources().getColor(R.color.camera_transparent));

            if (offset >= 0)
            {
                filterTip.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams)filterTip.getLayoutParams();
                tipParams.height = filterViewHeight;
                filterTip.setLayoutParams(tipParams);

                // A positive offset grows the top bar. For example, 150+60 = 210 for the top
                // margin and 330+300 = 630 for the bottom margin, and 210+1080+630 fills the 1920
                // height exactly.
                if (offset != 0)
                {
                    optionParams.height = topBarHeight + offset;
                    bottomViewHeight += filterViewHeight;
                    this.topOffset += offset;
                    optionControls.setLayoutParams(optionParams);
                }
                else
                {
                    // With offset exactly 0, bottomViewHeight is reset to 0, so the frame gets no
                    // bottom margin.
                    bottomViewHeight = 0;
                }
            }
            else if (offset < 0 && offset > -filterViewHeight)
            {
                // The filter tip is shrunk by the shortfall so that it still fits. For example, an
                // offset of -40 leaves a tip of 260 px.
                filterTip.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams)filterTip.getLayoutParams();
                tipParams.height = filterViewHeight + offset;
                bottomViewHeight += tipParams.height;
                filterTip.setLayoutParams(tipParams);
            }
            else if (offset <= -filterViewHeight)
            {
                // The shortfall is too large for the tip, so it is hidden and the negative offset
                // reduces the frame's bottom margin.
                filterTip.setVisibility(View.GONE);
                Log.d("lz log", "offset <= -FILTER_VIEW_HEIGHT");
                bottomViewHeight += offset;
            }
            else
            {
                bottomViewHeight = 0;
            }

            // The frame is placed between the top bar and the bottom stack, which leaves the
            // square window.
            frameParams.topMargin = optionParams.height;
            frameParams.bottomMargin = bottomViewHeight;
        }
        else
        {
            // Outside square mode the frame ends where the scaled preview ends.
            frameParams.bottomMargin = displayHeight - previewParams.height;

            // A gap of more than 20 dp is given to the filter tip.
            if (freeHeight > bottomViewHeightLimit)
            {
                Log.d("lz log", "freeH > BOTTOM_VIEW_HEIGHT_LIMIT: " + freeHeight);
                filterTip.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams)filterTip.getLayoutParams();
                tipParams.height = freeHeight;
                filterTip.setLayoutParams(tipParams);
            }
            else if (freeHeight > 0)
            {
                // A gap of 20 dp or less is added to the bottom view instead. For example, 30 px
                // makes it 330 px tall.
                filterTip.setVisibility(View.GONE);
                this.bottomExtraHeight = freeHeight;
                if (adjustBar)
                {
                    this.raiseBottomBar();
                }

                bottomParams.height += freeHeight;
                bottomView.setLayoutParams(bottomParams);
                Log.d("lz log", "freeH > 0: " + freeHeight);
            }
            else
            {
                // No gap or a negative gap: the bottom view keeps its base height.
                filterTip.setVisibility(View.GONE);
                bottomView.setLayoutParams(bottomParams);
            }

            optionControls.setLayoutParams(optionParams);

            // A top bar lying over the preview gets no background, while one above the preview
            // gets the title colour.
            if (previewUnderTopBar)
            {
                // 将控制栏设置为透明
                optionControls.setBackgroundResource(0);
            }
            else
            {
                // 设置控制栏背景色
                optionControls.setBackgroundColor(this.getResources().getColor(R.color.camera_title_bg));
            }
        }

        // The frame params are applied last, after every branch has set both margins.
        previewFrame.setLayoutParams(frameParams);
    }

    /**
     * Returns the pair divided by its gcd, or null when either value is below 1. The guard means
     * gcd always returns at least 1 here, so the divisions cannot divide by zero.
     */
    private int[] reduceRatio(int first, int second)
    {
        int[] ratio = null;
        if (first >= 1 && second >= 1)
        {
            ratio = new int[] { first, second };
            int divisor = gcd(first, second);
            ratio[0] /= divisor;
            ratio[1] /= divisor;
            return ratio;
        }
        else
        {
            return ratio;
        }
    }


    /**
     * Euclid's algorithm by recursion. For example, (720, 960) goes to (960, 720), then (720,
     * 240), then (240, 0) and returns 240.
     */
    private int gcd(int a, int b)
    {
        return b > 0 ? gcd(b, a % b) : a;
    }

    /**
     * Distance in pixels between the first two pointers. onZoomTouch calls it only when more than
     * one pointer is down.
     */
    @SuppressLint("FloatMath")
    private float getPinchDistance(MotionEvent event)
    {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(dx * dx + dy * dy);
    }

    /**
     * Drops a scheduled autofocus run. This is used before a flash change and before a capture so
     * that focusing does not restart mid-action.
     */
    final void cancelFocusHide()
    {
        this.handler.removeCallbacks(this.autoFocusRunnable);
    }

    /**
     * String.contains tests whether the device model occurs anywhere in this fixed comma-separated
     * text, not for an exact entry.
     */
    final boolean isMi2Surface()
    {
        return this.mi2SurfaceFlag && "MI 2,MI 2S,MI 2A,MI 2SC".contains(Build.MODEL);
    }

    final boolean isMi2Device()
    {
        return "MI 2,MI 2S,MI 2A,MI 2SC".contains(Build.MODEL);
    }

    /**
     * Plays the slide-down animation on the ratio bar, with BottomBarAnimationListener attached.
     * With reposition set, the bar is first moved and the pending flag is cleared.
     */
    final void animateBottomBar(boolean reposition)
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_anim);
        animation.setAnimationListener(new BottomBarAnimationListener(this));

        if (reposition)
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.ratioContainer.getLayoutParams();
            // For example, at density 3 with 30 px of extra bottom height, this gives 135+30 =
            // 165.
            params.bottomMargin = ScreenUtils.dpToPx(this, 45.0F) + this.bottomExtraHeight;
            this.ratioContainer.setLayoutParams(params);
            this.ratioBarRepositionPending = false;
        }

        this.ratioContainer.startAnimation(animation);
    }

    /**
     * Finds and wires the controls, restores saved toggles, builds the renderer, loads the filter
     * list and picks the saved filter. statSettings must already exist, since the saved filter
     * name is written into it.
     */
    protected void initViews()
    {
        this.ratioContainer = (RelativeLayout)this.findViewById(R.id.RatioContainer);
        this.ratioText = (TextView)this.findViewById(R.id.ratio_info);
        this.shutterButton = (ImageView)this.findViewById(R.id.shutterButton);
        this.shutterButton.setOnClickListener(this.clickListener);
        this.shutterButton.setOnTouchListener(this.shutterTouchListener);
        this.galleryButton = (ImageView)this.findViewById(R.id.gallery);
        this.galleryButton.setOnClickListener(this.clickListener);
        this.progressBar = (ProgressBar)this.findViewById(R.id.imgProgress);
        this.isoButton = (ImageView)this.findViewById(R.id.iso);
        this.isoButton.setOnClickListener(this.clickListener);
        this.squareCheckBox = (CheckBox)this.findViewById(R.id.grid);
        // The square box is restored before its listener is attached, so restoring it triggers
        // nothing.
        this.squareCheckBox.setChecked(CameraPrefs.isSquareCamera(this));
        this.squareCheckBox.setOnCheckedChangeListener(this.checkedChangeListener);
        this.assistLineCheckBox = (CheckBox)this.findViewById(R.id.flash);
        // 设置附加网格线
        this.assistLineCheckBox.setOnCheckedChangeListener(this.checkedChangeListener);
        // Here the listener is already attached, and setChecked notifies it when the state really
        // changes, so restoring a saved true state runs through checkedChangeListener.
        this.assistLineCheckBox.setChecked(CameraPrefs.isShowAssistLine(this));
        this.flashButton = (ImageView)this.findViewById(R.id.flashButton);
        this.flashButton.setOnClickListener(this.clickListener);
        this.switchCameraButton = (ImageView)this.findViewById(R.id.switch_camera);

        // The grid overlay follows the saved preference directly as well.
        this.findViewById(R.id.relativeLayout2).setVisibility(CameraPrefs.isShowAssistLine(this) ? View.VISIBLE : View.GONE);

        // 判断是否有前置摄像头
        if (CameraPrefs.hasFrontCamera())
        {
            // Without a front camera the switch button is hidden and never gets a click listener.
            this.switchCameraButton.setOnClickListener(this.clickListener);
        }
        else
        {
            this.switchCameraButton.setVisibility(View.GONE);
        }

        this.focusIndicator = (ImageView)this.findViewById(R.id.focusIndicator);
        this.focusIndicator.setOnTouchListener(this.previewTouchListener);
        this.focusAnimationView = (ImageView)this.findViewById(R.id.focus_animation);
        this.meteringIndicator = (ImageView)this.findViewById(R.id.meteringIndicator);
        this.meteringIndicator.setOnTouchListener(this.previewTouchListener);
        this.touchLayer = (AbsoluteLayout)this.findViewById(R.id.touchLayer);
        this.touchLayer.setOnTouchListener(this.previewTouchListener);
        this.zoomContainer = (RelativeLayout)this.findViewById(R.id.zoom_seekbar_container);
        this.zoomSeekBar = (CameraZoomSeekBar)this.findViewById(R.id.zoom);
        this.zoomSeekBar.setProgress(0);
        this.zoomSeekBar.setOnCameraZoomSeekBarListener(this.zoomListener);
        this.previewContainer = (RelativeLayout)this.findViewById(R.id.preview_container);
        this.previewView = (SurfaceView)this.findViewById(R.id.preview_view);
        // Registers this activity for surfaceCreated, surfaceChanged and surfaceDestroyed, which
        // drive opening and releasing the camera.
        this.previewView.getHolder().addCallback(this);
        this.previewView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        try
        {
            // A failed native load is only logged, and init still runs on the next line.
            this.renderInitializer.loadLibrary();
        }
        catch (ExceptionInInitializerError e)
        {
            e.printStackTrace();
        }

        this.renderInitializer.init(this);
        this.glSurfaceView = (GLSurfaceView)this.findViewById(R.id.opengl1);
        this.renderer = new GLRenderer(this, RenderEffectFactory.create(0, this));
        // Render mode 1 is used when the OpenGL preview preference is on, and 0 otherwise.
        if (CameraPrefs.isOpenGlPreview(this))
        {
            this.renderer.setRenderMode(1);
        }
        else
        {
            this.renderer.setRenderMode(0);
        }

        this.renderer.setSurfaceView(this.glSurfaceView);
        this.filterListView = (CameraFilterListView)this.findViewById(R.id.bottom_menu_more);
        List<FilterItem> filters = null;

        // If the filter XML cannot be parsed, the list stays empty and filters stays null. The
        // selection loop below then leaves index 0.
        try
        {
            // A parse or asset failure lands in the catch, which leaves filters null and the list
            // without filters.
            filters = XmlMaterialParser.parseFilters(AssetUtils.openAsset(
                    this, "real_filter/effects/Camera/filter.xml"));
            this.filterListView.setFilters(filters, "Camera");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.filterListView.setOnChangeFilter(this.filterChangeListener);
        this.filterListView.setOnTouchListener(this.filterTouchListener);
        // The saved id is compared with each item's getStrength value. The last matching index
        // wins, and no match leaves selection at 0.
        int savedFilterId = CameraPrefs.getFilterId(this);
        String savedFilterName = CameraPrefs.getFilterName(this);
        this.statSettings.setFilterName(savedFilterName);
        int selection = 0;

        for (int i = 0; filters != null && i < filters.size(); ++i)
        {
            if (filters.get(i).getStrength() == savedFilterId)
            {
                selection = i;
            }
        }

        this.filterListView.setSelection(selection);
        this.loadAlbumThumbnail();
    }

    /**
     * Moves the focus indicator to the touch point and, when the camera supports focus areas and
     * autofocus, sets a one-area focus rectangle there. It then turns off automatic focusing and
     * posts autoFocusRunnable at once.
     */
    public void focusAt(float focusX, float focusY)
    {
        try
        {
            AbsoluteLayout.LayoutParams indicatorParams = (AbsoluteLayout.LayoutParams) this.focusIndicator.getLayoutParams();
            // Both coordinates subtract half the indicator width, which centres it only if it is
            // square.
            indicatorParams.x = (int)focusX - this.focusIndicator.getWidth() / 2;
            indicatorParams.y = (int)focusY - this.focusIndicator.getWidth() / 2;
            this.focusIndicator.setLayoutParams(indicatorParams);
            int boxTop = (int)focusY - this.focusIndicator.getWidth() / 2;
            int boxLeft = (int)focusX - this.focusIndicator.getWidth() / 2;
            Camera.Parameters parameters = this.camera.getParameters();

            // Devices reporting no focus areas, or no autofocus, skip the area, but the indicator
            // still moves and the autofocus task still runs.
            if (parameters.getMaxNumFocusAreas() > 0 && this.camera.isAutoFocusSupported())
            {
                ArrayList<Camera.Area> focusAreas = new ArrayList<Camera.Area>(1);

                // Camera area coordinates run from -1000 to 1000. The vertical touch position
                // gives the horizontal span, and the horizontal position, mirrored, gives the
                // vertical span. For example, on a 1080x1440 layer with a 150 px indicator at
                // (540, 720), this yields roughly (-105, -138, 104, 139).
                Rect focusRect = new Rect(boxTop * 2000 / this.touchLayer.getHeight() - 1000,
                        1000 - (this.focusIndicator.getWidth() + boxLeft) * 2000 / this.touchLayer.getWidth(),
                        (boxTop + this.focusIndicator.getHeight()) * 2000 / this.touchLayer.getHeight() - 1000,
                        1000 - boxLeft * 2000 / this.touchLayer.getWidth());

                // Only the outer edges are clamped, which keeps a box near the screen edge inside
                // the camera's coordinate range.
                if (focusRect.left < -1000)
                {
                    focusRect.left = -1000;
                }

                if (focusRect.top < -1000)
                {
                    focusRect.top = -1000;
                }

                if (focusRect.right > 1000)
                {
                    focusRect.right = 1000;
                }

                if (focusRect.bottom > 1000)
                {
                    focusRect.bottom = 1000;
                }

                // 1000 is the highest weight Camera.Area accepts.
                focusAreas.add(new Camera.Area(focusRect, 1000));

                try
                {
                    parameters.setFocusAreas(focusAreas);
                    this.camera.setParameters(parameters);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Automatic focusing is turned off after a manual focus until the surface or the
            // camera changes.
            this.autoFocusEnabled = false;
            this.focusAnimationView.clearAnimation();
            this.focusAnimationView.setVisibility(View.GONE);
            this.handler.removeCallbacks(this.autoFocusRunnable);
            this.handler.post(this.autoFocusRunnable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
        // Reschedules autofocus when the reported orientation moves by 5 or more since the
        // previous event, and cancels it while paused or taking a photo.
        int previousOrientation = this.lastOrientation;
        this.lastOrientation = orientation;

        if (this.cameraState != CameraState.CAMERA_PAUSED && this.cameraState != CameraState.CAMERA_TAKING_PHOTO)
        {
            // Each event replaces lastOrientation, so slow drift never triggers. For example, 90
            // then 93 does nothing, and 93 then 100 posts autofocus 800 ms later.
            if (previousOrientation == -1 || Math.abs(previousOrientation - orientation) >= 5)
            {
                this.handler.removeCallbacks(this.autoFocusRunnable);
                this.handler.postDelayed(this.autoFocusRunnable, 800L);
            }
        }
        else
        {
            this.handler.removeCallbacks(this.autoFocusRunnable);
        }
    }

    @Override
    public void onPreviewSizeChanged(int previewWidth, int previewHeight)
    {
        // The size is stored before updatePreviewLayout, because that method reads and divides by
        // it.
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        boolean square = CameraPrefs.isSquareCamera(this);
        this.updatePreviewLayout(square, true);
    }

    /**
     * 实现双指触摸放大缩小效果
     */
    public void onZoomTouch(MotionEvent event)
    {
        // A single-finger press records where it landed and starts the 200 ms long-press focus
        // timer.
        if (event.getPointerCount() == 1 && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
        {
            this.touchDownPoint.set(event.getX(), event.getY());
            this.handler.postDelayed(this.longPressFocusRunnable, 200L);
        }
        // 若设置了启用openGL相机缩放bug,是不可以双指触碰预览界面进行缩放的
        if (!CameraPrefs.isOpenglCameraZoomBug(this.getApplicationContext())
                && this.camera.isZoomSupported() && event.getPointerCount() > 1)
        {
            // A second finger turns the gesture into a pinch, so the long-press focus is
            // cancelled.
            this.handler.removeCallbacks(this.longPressFocusRunnable);

            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
            // 多点触摸
            case MotionEvent.ACTION_POINTER_DOWN:
                // Baseline distance for the first pinch move.
                this.lastPinchDistance = this.getPinchDistance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.zoomContainer.getVisibility() != View.VISIBLE)
                {
                    this.zoomContainer.setVisibility(View.VISIBLE);
                }

                float distance = this.getPinchDistance(event);
                float change = distance - this.lastPinchDistance;
                int progress = this.zoomSeekBar.getProgress();
                // The change in pixels is divided by screen density, giving roughly one progress
                // step per dp. For example, fingers spreading 60 px at density 3 add 20.
                int newProgress = progress + (int)(change / ScreenUtils.getScreenDensity(this.getBaseContext()));

                // Progress is clamped to the seek bar's range from 0 to getMax.
                if (newProgress < 0)
                {
                    newProgress = 0;
                }
                else if (newProgress > this.zoomSeekBar.getMax())
                {
                    newProgress = this.zoomSeekBar.getMax();
                }

                this.zoomSeekBar.setProgress(newProgress);
                // The baseline moves on every move, so each move applies only its own change.
                this.lastPinchDistance = distance;
            }
        }
    }

    /** A saved shot: into the gallery, or back to the caller that asked for a capture. */
    void onImageSaved(String path)
    {
        this.recordStat(path);
        if (this.isImageCapture)
        {
            this.saveImage(path);
            // The shot was only a step on the way to the caller.
            FileUtils.deleteFile(new File(path));
        }
    }

    /**
     * Outside capture mode the file gets EXIF device info and is inserted into and scanned by the
     * media store. In capture mode nothing happens here.
     */
    public void recordStat(String path)
    {
        if (!this.isImageCapture)
        {
            ExifUtils.saveDeviceInfo(path);
            GalleryUtils.insertImageToMediaStore(path, this.getBaseContext());
            GalleryUtils.scanMediaFile(path, this.getBaseContext());
        }
    }


    @Override
    public void onPreviewStopped(boolean success)
    {
    }


    /**
     * 加载图集图标内容
     */
    public void loadAlbumThumbnail()
    {
        try
        {
            Bitmap thumbnail = null;
            // Thumbnail source is the first image found in the configured save path. An empty
            // result leaves thumbnail null.
            String path = MediaQuery.getFirstImagePath(this, PictureSettings.getSavePath(this));

            if (!TextUtils.isEmpty(path))
            {
                // Target size is 60 dp. For example, at density 3 the image is decoded scaled
                // toward 180x180.
                int size = (int)(ScreenUtils.getScreenDensity(this) * 60.0F);
                thumbnail = BitmapUtils.decodeFileScaled(path, size, size);
                int cropOffset;
                int cropSize;

                // A non-square bitmap is centre-cropped to a square of its shorter side. For
                // example, 180x240 gives offset 30 and a 180x180 crop starting at y=30.
                if (thumbnail.getWidth() != thumbnail.getHeight())
                {
                    Bitmap cropped = null;

                    if (thumbnail.getWidth() < thumbnail.getHeight())
                    {
                        cropOffset = (thumbnail.getHeight() - thumbnail.getWidth()) / 2;
                        cropSize = thumbnail.getWidth();
                        cropped = Bitmap.createBitmap(thumbnail, 0, cropOffset, thumbnail.getWidth(),
                                cropSize, null, false);
                    }
                    else
                    {
                        cropOffset = (thumbnail.getWidth() - thumbnail.getHeight()) / 2;
                        cropSize = thumbnail.getHeight();
                        cropped = Bitmap.createBitmap(thumbnail, cropOffset, 0, cropSize, thumbnail.getHeight(),
                                null, false);
                    }

                    // The uncropped bitmap is recycled once the crop exists, and the cropped one
                    // replaces it.
                    if (!thumbnail.isRecycled())
                    {
                        thumbnail.recycle();
                    }

                    thumbnail = cropped;
                }
            }
            // The thumbnail, which may be null, is applied on the UI thread. Any failure while
            // decoding or cropping is only logged.
            this.runOnUiThread(new SetImageBitmapRunnable(this, thumbnail));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Moves the metering indicator and sets a single metering area with the same screen-to-camera
     * mapping and clamping as focusAt. There is no support check, so a rejected parameter set ends
     * in the outer catch.
     */
    public void setMeteringArea(float meteringX, float meteringY)
    {
        try
        {
            AbsoluteLayout.LayoutParams indicatorParams = (AbsoluteLayout.LayoutParams) this.meteringIndicator.getLayoutParams();
            indicatorParams.x = (int)meteringX - this.meteringIndicator.getWidth() / 2;
            indicatorParams.y = (int)meteringY - this.meteringIndicator.getWidth() / 2;
            this.meteringIndicator.setLayoutParams(indicatorParams);
            Camera.Parameters parameters = this.camera.getParameters();
            ArrayList<Camera.Area> meteringAreas = new ArrayList<Camera.Area>(1);
            int boxTop = (int)meteringY - this.meteringIndicator.getWidth() / 2;
            int boxLeft = (int)meteringX - this.meteringIndicator.getWidth() / 2;
            Rect meteringRect = new Rect(boxTop * 2000 / this.touchLayer.getHeight() - 1000,
                    1000 - (this.meteringIndicator.getWidth() + boxLeft) * 2000 / this.touchLayer.getWidth(),
                    (boxTop + this.meteringIndicator.getHeight()) * 2000 / this.touchLayer.getHeight() - 1000,
                    1000 - boxLeft * 2000 / this.touchLayer.getWidth());

            if (meteringRect.left < -1000)
            {
                meteringRect.left = -1000;
            }

            if (meteringRect.top < -1000)
            {
                meteringRect.top = -1000;
            }

            if (meteringRect.right > 1000)
            {
                meteringRect.right = 1000;
            }

            if (meteringRect.bottom > 1000)
            {
                meteringRect.bottom = 1000;
            }

            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            parameters.setMeteringAreas(meteringAreas);
            this.camera.setParameters(parameters);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Raw screen coordinates are used, not coordinates relative to the touched view.
     */
    public void onFocusTouch(MotionEvent event)
    {
        this.focusAt(event.getRawX(), event.getRawY());
    }

    public void onMeteringTouch(MotionEvent event)
    {
        this.setMeteringArea(event.getRawX(), event.getRawY());
    }

    /**
     * Restarts a 3 second countdown, so the zoom bar hides 3 seconds after the last call.
     */
    public void delayHideZoom()
    {
        this.handler.removeCallbacks(this.hideZoomRunnable);
        this.handler.postDelayed(this.hideZoomRunnable, 3000L);
    }

    @Override
    public void onPreviewStarted(boolean success)
    {
        // With OpenGL preview on, camera frames are routed to the renderer's callback.
        if (CameraPrefs.isOpenGlPreview(this))
        {
            this.camera.getCamera().setPreviewCallback(this.renderer.getPreviewCallback());
        }
        // The outcome is handled on the UI thread by CameraOpenResultRunnable.
        this.runOnUiThread(new CameraOpenResultRunnable(this, success));
    }

    @Override
    public void onFlashModeChanged(String flashMode)
    {
        // "auto" and "on" get their own icons. Every other value, including null, shows the off
        // icon.
        int imageResId = R.drawable.camera_icon_flashlight_off;
        if ("auto".equals(flashMode))
        {
            imageResId = R.drawable.camera_icon_flashlight_auto;
        }
        else if ("on".equals(flashMode))
        {
            imageResId = R.drawable.camera_icon_flashlight;
        }

        this.flashButton.setImageResource(imageResId);
    }

    @Override
    public void onCameraClosed(boolean success)
    {
        cameraState = CameraState.CAMERA_CLOSED;
    }

    @Override
    public void onCameraOpened(boolean success)
    {
        if (success)
        {
            // A camera without flash is recorded in the stats as "No Support".
            if (!camera.isFlashSupported())
            {
                statSettings.setFlashMode("No Support");
            }
            // INVISIBLE rather than GONE, so the button keeps its place in the layout.
            flashButton.setVisibility(camera.isFlashSupported() ? View.VISIBLE : View.INVISIBLE);
            zoomContainer.setVisibility(View.GONE);
            // The saved flash mode applies to the opened camera.
            camera.setFlashMode(null);
        }
        else
        {
            // A failed open is recorded as CAMERA_OPEN_FIAL.
            cameraState = CameraState.CAMERA_OPEN_FIAL;
        }
    }

    /**
     * Cycles the flash mode and records it in the stats. This works only while the camera is
     * opened.
     */
    public void switchFlashMode()
    {
        if (this.cameraState == CameraState.CAMERA_OPENED && this.cameraState != CameraState.CAMERA_TAKING_PHOTO)
        {
            String flashMode = this.camera.getParameters().getFlashMode();
            String nextMode;
            // 闪光灯模式依次切换：off -> auto -> on -> off
            if ("off".equals(flashMode))
            {
                nextMode = "auto";
            }
            else if ("auto".equals(flashMode))
            {
                nextMode = "on";
            }
            else
            {
                // Any mode other than "off" or "auto", including "on", null or another value, goes
                // to "off".
                nextMode = "off";
            }

            this.cancelFocusHide();

            // Some devices, flagged by this preference, also need a running autofocus cancelled
            // before the flash changes.
            if (CameraPrefs.isFlashOrZoomCancelFocus(this))
            {
                this.camera.getCamera().cancelAutoFocus();
            }

            try
            {
                // A failed flash change is only logged, and the stats below still record the
                // requested mode.
                this.camera.setFlashMode(nextMode);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // When the preference asks for it and the flash is turned on or to auto, the preview
            // views are removed and AddViewRunnable is posted to re-add them on a later handler
            // turn.
            if (CameraPrefs.isFlashCloseCamera(this) && ("on".equals(nextMode) || "auto".equals(nextMode)))
            {
                this.previewContainer.removeAllViews();
                this.handler.post(new AddViewRunnable(this));
            }

            this.statSettings.setFlashMode(nextMode);
        }
    }

    @Override
    public void onCameraOpening()
    {
        // Filter selection is blocked while the camera is opening.
        this.cameraState = CameraState.CAMERA_OPENING;
        this.filterListView.setCanSelected(false);
    }

    @Override
    public void onCameraReady()
    {
        // Enables every control, then releases the camera and marks the state CAMERA_PAUSED, which
        // is the state onResume reopens from.
        try
        {
            this.isoButton.setEnabled(true);
            this.switchCameraButton.setEnabled(true);
            this.assistLineCheckBox.setEnabled(true);
            this.squareCheckBox.setEnabled(true);
            this.galleryButton.setEnabled(true);
            this.flashButton.setEnabled(true);
            this.filterListView.setEnabled(true);
            this.meteringIndicator.setEnabled(true);
            this.focusIndicator.setEnabled(true);
            this.zoomSeekBar.setEnabled(true);
            this.touchLayer.setEnabled(true);
            this.closeCamera();
            Log.d("lz log", "closeCamera");
            this.cameraState = CameraState.CAMERA_PAUSED;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onCameraReleased()
    {
    }

    /**
     * 释放摄像头
     */
    private void closeCamera()
    {
        // Release errors are logged and swallowed, so callers continue regardless.
        try
        {
            this.camera.release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Result of the request that returns an image path in the RESULT_IMG_PATH extra.
            case 100:
                // The thumbnail may open the album again.
                this.reopenPending = false;
                // Any result other than RESULT_OK rebuilds the renderer effect from
                // filterEffectId. RESULT_OK with null data does nothing.
                if (resultCode == Activity.RESULT_OK)
                {
                    if (data != null)
                    {
                        // 说明直接拍摄照片返回
                        if (this.isImageCapture)
                        {
                            // In capture mode the returned path is handed to saveImage for the
                            // caller.
                            String imagePath = data.getStringExtra("RESULT_IMG_PATH");
                            this.saveImage(imagePath);
                        }
                        else
                        {
                            // 进入编辑页面
                            Intent intent = new Intent(this, EditActivity.class);
                            intent.putExtra("extra_edit_image_filepath",
                                    data.getStringExtra("RESULT_IMG_PATH"));
                            this.startActivity(intent);
                            // This screen finishes after the editor is launched, and the
                            // transition override follows the finish.
                            this.finish();
                            this.overridePendingTransition(
                                    R.anim.move_left_pic_with,
                                    R.anim.backgroundanim_center);
                        }
                    }
                }
                else
                {
                    // 取消
                    this.renderer.setEffect(RenderEffectFactory.create(this.filterEffectId, this
                            .getBaseContext()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Sets up the window, the layout, the maximum picture size and the stats before initViews,
        // which needs both the layout and statSettings.
        super.onCreate(savedInstanceState);
        // 屏幕常亮
        this.getWindow().setFlags(128, 128);
        this.setContentView(R.layout.activity_camera);
        this.camera.setMaxPictureSize(PictureSettings.getMaxPixels(this));
        this.statSettings = new StatSettings(this);

        // Only a fresh start resets the saved flash mode to off. A recreated activity keeps the
        // saved mode.
        if (savedInstanceState == null)
        {
            CameraPrefs.saveFlashMode(this, "off");
        }

        // squareMode is read before initViews and is not refreshed elsewhere in this class.
        this.refreshFullScreenMode();
        this.initViews();

        // 创建ContentObserver
        this.contentObserver = new CameraContentObserver(this, this.handler);
        // true makes the observer also fire for changes under the images URI, not only the URI
        // itself.
        this.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this.contentObserver);
    }

    private void refreshFullScreenMode()
    {
        this.squareMode = CameraPrefs.isSquareCamera(this);
    }

    @Override
    protected void onDestroy()
    {
        // Pending bar, zoom and focus tasks are dropped so they do not touch views or the camera
        // after destroy.
        if (this.handler != null)
        {
            this.handler.removeCallbacks(this.showBottomBarRunnable);
            this.handler.removeCallbacks(this.hideBottomBarRunnable);
            this.handler.removeCallbacks(this.hideZoomRunnable);
            this.handler.removeCallbacks(this.autoFocusRunnable);
            this.handler.removeCallbacks(this.longPressFocusRunnable);
        }

        // Stops the sensor helper, destroys the renderer and unregisters the observer that
        // onCreate registered.
        this.sensorHelper.requestStop();
        this.renderer.destroy();
        this.getContentResolver().unregisterContentObserver(this.contentObserver);
        super.onDestroy();
    }

    /**
     * Shows or hides the grid overlay, saves the choice and logs a show or hide event.
     */
    final void setAssistLineVisible(boolean visible)
    {
        this.findViewById(R.id.relativeLayout2).setVisibility(
                visible ? View.VISIBLE : View.GONE);
        CameraPrefs.saveShowAssistLine(this, visible);

        if (visible)
        {
            FlurryAgent.logEvent(this.getString(R.string.S_SHOW_LINE));
        }
        else
        {
            FlurryAgent.logEvent(this.getString(R.string.S_HIDE_LINE));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Volume up and the camera key act as the shutter. Other keys go to the superclass.
        boolean handled = true;
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_CAMERA:
            // The key is consumed even when the shutter is disabled, so volume up never reaches
            // the system on this screen.
            if (this.shutterButton.isEnabled())
            {
                this.takePicture();
            }
            break;
        default:
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Log.d("lz log", "onResume");

        // Reopens only when the camera was released by onCameraReady (state PAUSED) and the
        // surface still exists. Otherwise surfaceCreated does the opening.
        if (!this.surfaceDestroyed && this.cameraState == CameraState.CAMERA_PAUSED)
        {
            try
            {
                Log.d("lz log", "onResume openCamera");
                this.camera.openCurrentCamera(this.previewView.getHolder());
                // After openCurrentCamera, this hands the camera to the renderer, if the state is
                // opening or taking a photo.
                openCamera();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Reset on each resume.
        this.inBackground = false;

        AnalyticsAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        FlurryAgent.onStartSession(this, this.getString(R.string.flurry_key));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void finish()
    {
        super.finish();
        this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // Every surface change clears the flag that isMi2Surface depends on.
        this.mi2SurfaceFlag = false;

        try
        {
            // Binds the renderer for the current surface and re-enables automatic focusing. A
            // failure marks CAMERA_OPEN_FIAL and shows the error dialog.
            this.openCamera();
            this.autoFocusEnabled = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.cameraState = CameraState.CAMERA_OPEN_FIAL;
            this.showCameraError();
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Resets the focus state and hides both indicators, then opens the current camera on this
        // surface with a preference for 4:3.
        this.surfaceDestroyed = false;
        this.autoFocusEnabled = true;
        this.focusIndicator.setVisibility(View.GONE);
        this.meteringIndicator.setVisibility(View.GONE);

        try
        {
            Log.d("lz log", "surfaceCreated openCamera");
            this.camera.setPrefer4To3(true);
            this.camera.openCurrentCamera(this.previewView.getHolder());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.cameraState = CameraState.CAMERA_OPEN_FIAL;
            this.showCameraError();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The flag blocks onResume from reopening onto a dead surface, and the camera is released.
        this.surfaceDestroyed = true;
        this.closeCamera();
    }

    final void showCameraError()
    {
        // The dialog is posted to the UI thread, so this can be called from any thread.
        runOnUiThread(new ShowDialogRunnable(this));
    }

    /**
     * Clears the autofocus task and animation, then, only in CAMERA_OPENING or
     * CAMERA_TAKING_PHOTO, gives the camera to the renderer. The camera is not opened here.
     */
    final void openCamera()
    {
        this.handler.removeCallbacks(this.autoFocusRunnable);
        this.focusAnimationView.clearAnimation();
        this.focusAnimationView.setVisibility(View.GONE);

        if (this.cameraState == CameraState.CAMERA_OPENING || this.cameraState == CameraState.CAMERA_TAKING_PHOTO)
        {
            // The front camera uses the saved front preview rotation plus 90, and the fourth
            // argument is true only for it. The rear camera uses a fixed 90.
            if (this.camera.isFrontCamera())
            {
                // 设置opengl前置摄像头的旋转角度
                this.renderer.setCamera(this.camera.getCamera(), CameraPrefs.getFrontPreviewRotation(this) + 90, false, true, this);
            }
            else
            {
                // 设置opengl后置置摄像头的旋转角度
                this.renderer.setCamera(this.camera.getCamera(), 90, false, false, this);
            }
        }
    }

    final void takePicture()
    {
        // Shoots only when the camera is opened and present, and not when storage is unmounted or
        // full. Each case shows a toast.
        if (this.cameraState == CameraState.CAMERA_OPENED && this.cameraState != CameraState.CAMERA_TAKING_PHOTO && this.camera.getCamera() != null)
        {
            if (!StorageUtils.isExternalStorageMounted())
            {
                ToastUtils.show(this, R.string.to_sdcard_unmounted_tip);
            }
            else if (!StorageUtils.hasEnoughStorage())
            {
                ToastUtils.show(this, R.string.no_enough_space_tip);
            }
            else
            {
                // Before shooting: cancel autofocus, count the shot, set CAMERA_TAKING_PHOTO so
                // repeated presses are ignored, and disable the shutter and filter selection.
                this.cancelFocusHide();
                // 照片张数
                ++this.photoCount;
                // 当前相机状态：拍照
                this.cameraState = CameraState.CAMERA_TAKING_PHOTO;

                // 拍照按钮置为disabled
                this.shutterButton.setEnabled(false);
                this.filterListView.setCanSelected(false);
                // 拍照时进度条可见
                if (this.progressBar.getVisibility() != View.VISIBLE)
                {
                    this.progressBar.setVisibility(View.VISIBLE);
                }

                // Zoom, lens and square mode are logged with the other settings for each shot.
                this.statSettings.setZoom(this.zoomSeekBar.getProgress());
                this.statSettings.setFrontCamera(this.camera.isFrontCamera());
                this.statSettings.setSquare(this.squareMode);
                FlurryLogger.logSettings(this, this.statSettings);

                try
                {
                    // CaptureCallback gets everything it needs to finish the picture: lens,
                    // effect, rotation, maximum pixels, sensor orientation, square mode and
                    // topOffset.
                    this.camera.takePicture(CameraPrefs.isCameraSoundOpen(this),
                            new CaptureCallback(this, this.camera.isFrontCamera(),
                                    this.filterEffectId,
                                    CameraSettings.getPictureRotation(this.camera.isFrontCamera(), this), PictureSettings.getMaxPixels(this),
                                    this.camera.getCameraOrientation(),
                                    this.squareMode, this.topOffset));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // A failed start reverts the state and controls, and onPhotoDone runs as if
                    // the shot had ended.
                    this.cameraState = CameraState.CAMERA_OPENED;
                    this.shutterButton.setEnabled(true);
                    this.filterListView.setCanSelected(true);
                    this.onPhotoDone();
                }
            }
        }
    }


    @Override
    public void showPreview()
    {
    }


    @Override
    public void onPreviewStopping()
    {
        // The renderer callback is detached before the state changes, so no more frames reach it
        // once the preview stops.
        if (CameraPrefs.isOpenGlPreview(this))
        {
            this.camera.getCamera().setPreviewCallback(null);
        }
        this.cameraState = CameraState.CAMERA_CLOSED;
        this.filterListView.setCanSelected(false);
        // 停止渲染线程
        this.renderer.stopRendering();
    }


    @Override
    public void onCameraReleasing()
    {
        // Rendering is paused before the camera is released.
        this.renderer.pauseRendering();
    }

    /**
     * Switches between front and rear cameras while opened. It hides the indicators, resets zoom
     * to 0 for the new camera, rebinds the renderer, and shows a toast on failure.
     */
    final void switchCamera()
    {
        if (this.cameraState == CameraState.CAMERA_OPENED && this.cameraState != CameraState.CAMERA_TAKING_PHOTO)
        {
            try
            {
                this.focusIndicator.setVisibility(View.INVISIBLE);
                this.meteringIndicator.setVisibility(View.INVISIBLE);
                // 切换前置和后置摄像头
                this.camera.switchCamera(this.previewView.getHolder());
                this.zoomSeekBar.setProgress(0);
                this.openCamera();
                this.autoFocusEnabled = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ToastUtils.show(this, R.string.open_camera_failed_tip);
            }
        }
    }

    /**
     * 上移比例提示栏
     */
    private void raiseBottomBar()
    {
        // Moves the ratio bar above the bottom view plus any extra height, unless the bar is
        // hidden.
        if (!this.ratioBarHidden)
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.ratioContainer.getLayoutParams();
            // For example, at density 3 with 30 px extra this gives 300+30 = 330.
            params.bottomMargin = (ScreenUtils.dpToPx(this, 100F) + this.bottomExtraHeight);
            this.ratioContainer.setLayoutParams(params);
        }
    }

    /**
     * Completion handling runs on the UI thread through PhotoDoneRunnable, so capture callbacks
     * can call this from any thread.
     */
    public void onPhotoDone()
    {
        this.runOnUiThread(new PhotoDoneRunnable(this));
    }
}
