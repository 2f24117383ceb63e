/*
 * Hosts the rotate step of an edit session. onCreate opens a ROTATE session, and initViews
 * restores the angle seek bar from any stored StrokeModel, shows a loading dialog the user cannot
 * dismiss, and hands the preview bitmap to a delayed fade-in runnable. The 90-degree button steps
 * fromAngle, toAngle and currentAngle through rotateByNinety, and applyRotation replays
 * currentAngle onto Rotate2View. Cancel, save and the back key share the clicking flag, so only
 * the first of them starts a task. Cancel runs a background apply task or calls applyResult
 * directly, depending on the usingTask flag that prepareImage sets from editor.hasTransform().
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.modle.CropModel;
import com.elrovio.edit.modle.StrokeModel;
import com.elrovio.edit.widget.MiddleSeekBar;
import com.elrovio.edit.widget.MiddleSeekBarListener;
import com.elrovio.edit.widget.Rotate2View;
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.StorageUtils;
import com.elrovio.utils.ToastUtils;
import com.flurry.android.FlurryAgent;
import com.mt.mtxx.session.EditSessionManager;

/**
 * 旋转页面
 */

public class RotateActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Session editor created in onCreate. Every read of the crop, the stored rotation and the
     * preview bitmap on this page goes through it, so it must exist before initViews runs.
     */
    EffectManager editor;

    /**
     * Not assigned anywhere in this class. isReady tests it for null, so applySeekProgress does
     * nothing while it is unset.
     */
    Rotate2View rotateView;

    private MiddleSeekBar angleSeekBar;

    private ImageView rotateButton;

    PopupWindow hintPopup;

    TextView hintText = null;

    /**
     * Raised by the first cancel, save or back press and never cleared in this class, so later
     * presses of those are ignored. The rotate button does not check it.
     */
    boolean clicking = false;

    /**
     * Start and end of the next quarter-turn step. toAngle is kept 90 below fromAngle, so presses
     * go 0 to -90, then -90 to -180, and so on.
     */
    private float fromAngle = 0;
    private float toAngle = -90;

    /**
     * Accumulated angle, restored from the stored StrokeModel. It is never wrapped and can pass
     * -360, so every reader takes % 360.
     */
    float currentAngle = 0;

    private boolean rotating = false;
    /**
     * rotateMode is restored from the stored data and written back unchanged by applySeekProgress.
     */
    int rotateMode = 0, seekOffset = 0;
    Dialog loadingDialog;

    Handler handler = new Handler();

    /**
     * Set only by prepareImage. When true, cancel must go through RotateApplyTask instead of
     * calling applyResult on the UI thread.
     */
    private boolean usingTask = false;

    private MiddleSeekBarListener seekListener = new RotateSeekListener(this);

    /**
     * The argument is handed to the runnable; the post itself always waits a fixed 150 ms.
     */
    final void scheduleAnimation(int delay) {
        handler.postDelayed(new RotateFinishRunnable(this, delay), 150);
    }

    /**
     * Builds a 300 ms translate-and-scale set for animTarget. fillAfter keeps the end transform,
     * and RotateAnimEndListener is called when the set ends. A crop rect drives both the shift and
     * the zoom; without one, only portrait images are zoomed.
     */
    final void animateIn(Context context, View animTarget, int imgWidth, int imgHeight) {
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int maxWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(context, 20);
        int maxHeight = screenHeight - ScreenUtils.dpToPx(context, 123);
        int maxRatioHeight = screenHeight - ScreenUtils.dpToPx(context, 194);
        int maxRatioWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(context, 20);
        float scale = 1;
        AnimationSet as = new AnimationSet(true);
        as.setAnimationListener(new RotateAnimEndListener(this));
        as.setFillAfter(true);
        as.setDuration(300);
        RectF cropRect = null;
        CropModel cropModel = editor.getCutData();
        if (cropModel != null) {
            cropRect = cropModel.getCropRect();
            // Works on a copy, so the crop rect held by the session's CropModel is left unchanged.
            cropRect = new RectF(cropRect);
        }
        if (cropRect != null) {
            float ratioW = maxRatioWidth, ratioH = maxRatioHeight;
            // Picks the limiting side. Example: a 700x1000 box (ratio 0.7) and a 500x1000 image
            // (0.5) take the height branch, so a crop 1400 tall gives scale 1400/1000 = 1.4.
            if (ratioW / ratioH > (float) imgWidth / imgHeight) {
                scale = (cropRect.bottom - cropRect.top) / ratioH;
            } else {
                scale = (cropRect.right - cropRect.left) / ratioW;
            }
            // Example: crop left 100, right 900 on a 1080-wide screen gives (1000 - 1080) / 2 =
            // -40, which becomes about -28.6 after dividing by a scale of 1.4.
            float moveX = (cropRect.left + cropRect.right - ScreenUtils.getScreenWidth(this)) / 2
                    / scale;// 放大后
            // 图片displayRect中点到屏幕中点的距离，屏幕坐标系变图片坐标系，所以要除以scale
            float moveY = (cropRect.top + cropRect.bottom - maxRatioHeight) / 2
                    - ScreenUtils.dpToPx(context, 54);// 放大后
            // 图片displayRect中点到屏幕中点的距离
            moveY /= scale;
            TranslateAnimation ta = new TranslateAnimation(0f, moveX, 0f, moveY);
            as.addAnimation(ta);
        } else {
            // 没有裁切,有可能旋转
            if (imgHeight > imgWidth) {
                // 竖版,放大后的大小<maxHeight
                scale = (float) maxHeight / maxRatioHeight;
                // 显示不开maxWidth
                if ((float) imgWidth / imgHeight > (float) maxWidth / maxHeight) {
                    scale = (float) (maxWidth * imgHeight) / (maxRatioHeight * imgWidth);
                }
                // 充满xWidth达不到maxHeight
                if ((float) imgWidth / imgHeight > (float) maxRatioWidth / maxRatioHeight) {
                    scale = 1;
                }
            }
            float moveY = -ScreenUtils.dpToPx(context, 8.5f) / scale;
            TranslateAnimation ta = new TranslateAnimation(0f, 0, 0f, moveY);
            as.addAnimation(ta);
        }
        // With a scale of 1, no scale animation is added, so uncropped landscape images only slide
        // up.
        if (scale != 1) {
            as.addAnimation(new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        }
        animTarget.startAnimation(as);
    }

    /**
     * save true commits the editor state and false restores it. The show-animation runnable and
     * the finish runnable are then posted. Cancel reaches this directly only when no background
     * task is needed.
     */
    final void applyResult(boolean save) {
        editor.restore(save);
        refreshView();
        scheduleAnimation(0);

        FlurryAgent.logEvent(getString(R.string.flurry_rotate));
    }

    private void initViews() {
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.edit_rotate_title);

        View hintView = this.getLayoutInflater().inflate(R.layout.view_hint_layout, null);
        hintText = (TextView) hintView.findViewById(R.id.hintText);
        hintPopup = new PopupWindow(hintView, ScreenUtils.dpToPx(this, 28),
                ScreenUtils.dpToPx(this, 25));
        StrokeModel data = editor.getRotate();

        rotateButton = (ImageView) findViewById(R.id.btn_rotate);
        rotateButton.setOnClickListener(this);
        angleSeekBar = (MiddleSeekBar) findViewById(R.id.sb_rotate);
        // A range of 0..46, with 23 as the default middle when no rotation was stored.
        angleSeekBar.setMax(46);
        if (data != null) {
            angleSeekBar.setProgress(data.getStrokeSize());
            rotateMode = data.getMode();
            currentAngle = data.getRotation();
        } else {
            angleSeekBar.setProgress(23);
        }
        angleSeekBar.setOnMiddleSeekBarListener(seekListener);

        loadingDialog = new Dialog(this, R.style.Edit_Loading);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.edit_loading_layout);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Shown before showBitmap. On this page only showBitmap's failure path dismisses it.
        loadingDialog.show();

        showBitmap();
    }

    /**
     * Runs RotateResetRunnable on a new thread when the editor already holds a transform;
     * otherwise it posts RotateSetupRunnable straight to the main handler.
     */
    final void prepareImage() {
        usingTask = editor.hasTransform();
        if (usingTask) {
            new Thread(new RotateResetRunnable(this)).start();
        } else {
            updateImage();
        }
    }

    final void updateImage() {
        handler.post(new RotateSetupRunnable(this));
    }

    private void showBitmap() {
        Bitmap bitmap = editor.getPreviewBitmap();
        // On a missing preview, the dialog is closed before the toast, and the page finishes.
        if (bitmap == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.show(this, R.string.msg_read_image_fail);
            finish();
        } else {
            ImageView iv = (ImageView) findViewById(R.id.rotate_imageview);
            iv.setImageBitmap(bitmap);
            View animTarget = findViewById(R.id.animate_target);
            // Kept invisible until the fade-in runnable runs 100 ms later.
            animTarget.setVisibility(View.INVISIBLE);
            handler.postDelayed(new RotateFadeInRunnable(this, animTarget, iv, bitmap), 100);
        }
    }

    final void refreshView() {
        handler.post(new RotateShowAnimRunnable(this));
    }

    /**
     * At ±90 or ±270 the multiple moves to the other argument slot. Java's % keeps the sign, so
     * -450 gives -90 and takes the (1, multiple) form. After this call, the next button press
     * turns from currentAngle to currentAngle - 90.
     */
    final void applyRotation() {
        if (currentAngle % 360 != -90 && currentAngle % 360 != -270 && currentAngle % 360 != 90
                && currentAngle % 360 != 270) {
            rotateView.applyTransform(0, currentAngle, rotateView.getMultiple(), 1);
        } else {
            rotateView.applyTransform(0, currentAngle, 1, rotateView.getMultiple());
        }
        fromAngle = currentAngle;
        toAngle = fromAngle - 90;
    }

    /**
     * Applies the same quarter-turn rule as applyRotation, but to toAngle, the angle being turned
     * to. The first press animates 0 to -90 with (1, multiple) and leaves from = -90 and to =
     * -180. rotating is set and cleared within this single call.
     */
    private void rotateByNinety() {
        if (!rotating) {
            rotating = true;
            if (toAngle % 360 != -90 && toAngle % 360 != -270 && toAngle % 360 != 90
                    && toAngle % 360 != 270) {
                rotateView.animateTo(fromAngle, toAngle, rotateView.getMidX(), rotateView.getMidY(),
                        rotateView.getMultiple(), 1, true);
            } else {
                rotateView
                        .animateTo(fromAngle, toAngle, rotateView.getMidX(), rotateView.getMidY(),
                                1, rotateView.getMultiple(), true);
            }
            currentAngle = toAngle;
            fromAngle -= 90;
            toAngle -= 90;
            rotating = false;
        }
    }

    public void startCancelTask() {
        if (usingTask) {
            new RotateApplyTask(this, this, false).execute();
        } else {
            applyResult(false);
        }
    }

    public void startSaveTask() {
        new RotateSaveTask(this, this, false).execute();
    }

    public boolean isReady() {
        return rotateView != null;
    }

    public void applySeekProgress() {
        if (isReady()) {
            // Stores the angle reduced by % 360, so -450 is saved as -90.
            rotateView.saveEdit(angleSeekBar.getProgress(), rotateMode, currentAngle % 360);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations remove the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (!clicking) {
                    clicking = true;
                    startCancelTask();
                }
                break;
            case R.id.btn_rotate:
                rotateByNinety();
                FlurryAgent.logEvent(getString(R.string.flurry_rotate_ninety));
                break;
            case R.id.save:
                if (!clicking) {
                    clicking = true;
                    startSaveTask();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rotate);
        System.gc();
        // Must come before initViews, which reads the stored crop and rotation through editor.
        editor = EditSessionManager.createSession(this, EffectType.ROTATE);
        initViews();
    }

    @Override
    public void onDestroy() {
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same path as cancel and consumes the key; menu is swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!clicking) {
                clicking = true;
                startCancelTask();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // super.onStart runs only when all three checks pass. A negative value, shown in the log
        // as storage unavailable, a value under 10240, or no current edit session each kill the
        // process instead.
        long sdcardFreeSize = StorageUtils.getAvailableStorageKb();
        if (sdcardFreeSize < 0) {
            Log.d("CutActivity", "存储卡不可用！");
            StorageUtils.killCurrentProcess();
        } else if (sdcardFreeSize < 10240) {
            Log.d("CutActivity", "存储卡剩余空间不足！");
            StorageUtils.killCurrentProcess();
        } else {
            if (EditSessionManager.current == null) {
                StorageUtils.killCurrentProcess();
            } else {
                super.onStart();
            }
        }
    }
}
