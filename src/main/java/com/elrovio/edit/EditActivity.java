/*
 * Hosts the main editing screen. It puts the image path from the launching intent or from saved
 * state into the static EditSessionManager.imagePath, runs EffectLoadTask, and shows the session's
 * preview bitmap in photoView. Picking a filter in the FilterFragment runs EditFilterTask. Each
 * tool button hides the bottom menu and starts a tool screen after 150 ms. When a tool returns
 * under request code 17, the menu comes back, an entry animation plays and the session switches
 * back to EffectType.EFFECT. Done either saves through EditSaveTask or opens the share screen
 * directly, then reports the effects used to Flurry.
 */
package com.elrovio.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appsflyer.AppsFlyerLib;
import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.modle.CropModel;
import com.elrovio.pomelo.BaseCloseActivity;
import com.elrovio.pomelo.MainActivity;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.AppHelper;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.pomelo.widget.FilterFragment;
import com.elrovio.pomelo.widget.FilterItem;
import com.elrovio.pomelo.widget.OnFilterSelectedListener;
import com.elrovio.share.SaveAndShareActivity;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.StorageUtils;
import com.elrovio.utils.ToastUtils;
import com.flurry.android.FlurryAgent;
import com.mt.mtxx.session.EditSessionManager;

public class EditActivity extends BaseCloseActivity implements View.OnClickListener {
    private final int requestCodeEdit = 0x101;
    private final int requestCodeShare = 0x102;
    ImageView photoView;
    FilterFragment filterFragment;
    View bottomMenu;
    CheckBox toggleCheckBox;
    /**
     * Set only by loadEditedBitmap; both stay 0 until a preview bitmap has been shown, and
     * playEnterAnimation then plays nothing.
     */
    private int bitmapWidth, bitmapHeight;
    /**
     * Path passed to the share screen; refreshed when a save is requested, otherwise kept from an
     * earlier save or from saved instance state, and it may stay null.
     */
    private String savedPicPath = null;
    /**
     * Keeps openShareActivity from starting the share screen twice; cleared again in onResume when
     * this screen comes back.
     */
    private boolean isSharing = false;
    /**
     * Set when the activity was rebuilt from saved state, which makes onResume recheck that the
     * image still exists.
     */
    boolean isRestored = false;
    boolean isBusy = false;
    /**
     * Current effect session; onExitRequested and the Done button treat null as having no image.
     * It is replaced with the EFFECT session whenever a tool screen returns.
     */
    EffectManager editSession = null;
    /**
     * Name of the last filter picked; saveEditResults reports it when effect flag 5 is set, and it
     * stays empty until a filter is chosen.
     */
    private String selectedMaterialName = "";
    /**
     * Taken on entry to onClick and released there for Back and Done; for tool buttons it stays
     * set until onActivityResult handles request 17, so a second tool cannot be opened meanwhile.
     */
    private boolean isClickLocked = false;
    Bitmap currentBitmap = null;
    Handler handler = new EditHandler(this);
    boolean isReady = false;
    Runnable pendingTask = new EditPreviewRunnable(this);

    /**
     * 滤镜选中事件监听器
     */
    private OnFilterSelectedListener filterListener = new EditFilterListener(this);

    /**
     * 滤镜切换事件监听器
     */

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new EditCheckedChangeListener(this);

    /**
     * Sets a tool button's width to the display width divided by 7.5, so seven and a half buttons
     * span the row; on a 1080 px display each becomes 144 px.
     */
    private void setThumbWidth(final int id) {
        ImageView thumbView = (ImageView) findViewById(id);
        ViewGroup.LayoutParams para = thumbView.getLayoutParams();
        para.width = (int) (ScreenUtils.getDefaultDisplay2(this).getWidth() / 7.5d);
        thumbView.setLayoutParams(para);
    }

    /**
     * The picked name is stored before the event is logged and EditFilterTask starts, so
     * saveEditResults reports the latest choice; synchronized on the activity, as
     * openShareActivity is.
     */
    final synchronized void onFilterSelected(int progress, FilterItem item) {
        selectedMaterialName = item.getName();

        FlurryLogger.logEditFilter(this, filterFragment.getCurrentMaterialName(), item.getName(), progress);

        new EditFilterTask(this, this, false, progress, item).execute();

    }

    void resetBottomMargin(View toggleBar) {
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) toggleBar.getLayoutParams();
        para.bottomMargin = 0;
        toggleBar.setLayoutParams(para);

    }

    /**
     * With no bottom menu nothing is launched, and only the mode checkbox listener is set again.
     * Otherwise the menu slides down, the toggle bar moves up and the filter panel hides, and
     * StartActivityRunnable starts the tool 150 ms later through the handler, after these
     * animations have begun.
     */
    private void startEditorActivity(Class<?> cls) {
        if (bottomMenu == null) {
            Log.d("dev", "bottomMenu == null");
            toggleCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        } else {
            Animation hideSlideBar = AnimationUtils.loadAnimation(this, R.anim.slide_bottombar_down);
            bottomMenu.startAnimation(hideSlideBar);

            View toggleBar = findViewById(R.id.toggle_bar_outside);

            Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.edit_up_translate_anim);
            toggleBar.startAnimation(translateAnimation);

            filterFragment.hidePanel();

            Runnable editTask = new StartActivityRunnable(this, cls);

            handler.postDelayed(editTask, 150L);
        }
    }

    /**
     * Runs at most once until onResume clears isSharing. With needSavePic a new path comes from
     * FilePaths; without it the last stored path, possibly null, is passed on.
     */
    synchronized void openShareActivity(boolean needSavePic) {
        if (!isSharing) {
            Intent intentShare = new Intent();

            intentShare.setClass(EditActivity.this, SaveAndShareActivity.class);
            Bundle mBundle = new Bundle();
            int sharePicFrom = SaveAndShareActivity.defaultMode;
            mBundle.putInt("EXTRA_SHARE_PIC_FROM", sharePicFrom);
            mBundle.putBoolean("EXTRA_NEED_SAVE_PIC", needSavePic);

            // 如果保存图片，指定为默认保存路径
            if (needSavePic) {
                savedPicPath = FilePaths.getSaveFilePath(this);
            }
            mBundle.putString("EXTRA_SAVE_PIC_PATH", savedPicPath);
            intentShare.putExtras(mBundle);

            startActivity(intentShare);
            // 发送appsflyer统计数据
            AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), getString(R.string.f_perfect_appf_share), "");
            // Set after startActivity so that a repeated Done tap before this screen resumes is
            // ignored.
            isSharing = true;

            overridePendingTransition(0, 0);
        }
    }

    /**
     * 加载来自上一个界面传过来的图像
     */
    private void loadImageFromIntent() {
        // Stored in the shared static field, which EnhanceActivity.onStart also checks, rather
        // than in this activity.
        EditSessionManager.imagePath = getIntent().getStringExtra("extra_edit_image_filepath");

        loadEditImage();
    }

    private void slideViewDown(View view) {
        RelativeLayout.LayoutParams para = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
        para.bottomMargin = -ScreenUtils.dpToPx(this, 50.0F);
        view.setLayoutParams(para);
    }

    /**
     * Plays a 300 ms scale-and-slide of photoView into place when a tool screen returns. The
     * usable area is the screen less fixed dp margins: 20 dp off the width, and 114 dp or 194 dp
     * off the height.
     */
    private void playEnterAnimation(boolean needSpecialImgAnim) {
        // Before any preview has loaded both sizes are 0 and the ratios below would have no
        // meaning, so nothing is played.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return;
        }

        int androidScreenHeight = ScreenUtils.getScreenHeight(this);
        int androidScreenWidth = ScreenUtils.getScreenWidth(this);
        int screenWidthOfPortrait, screenHeightOfPortrait;
        int screenWidthOfLandScape, screenHeightOfLandScape;

        screenWidthOfPortrait = androidScreenWidth - ScreenUtils.dpToPx(this, 20);
        screenHeightOfLandScape = androidScreenHeight - ScreenUtils.dpToPx(this, 114);

        screenWidthOfLandScape = androidScreenHeight - ScreenUtils.dpToPx(this, 194);
        screenHeightOfPortrait = androidScreenWidth - ScreenUtils.dpToPx(this, 20);

        // After a crop the image starts at the crop rectangle's size and position and grows back
        // to full size; without crop data the code falls through to the plain animation.
        if (needSpecialImgAnim) {
            RectF pRectF = null;
            CropModel cropModel = editSession.getCutData();
            if (cropModel != null) {
                pRectF = cropModel.getCropRect();
                pRectF = new RectF(pRectF);
            }

            AnimationSet as = null;
            ScaleAnimation sa = null;
            if (pRectF != null) {
                float scale;
                as = new AnimationSet(true);
                as.setDuration(300);
                // If the area is relatively taller than the bitmap, height limits the fit, and
                // scale is the crop height over the area height; otherwise it is the crop width
                // over the area width. For example, a 500 px tall crop in a 1000 px tall area
                // gives 0.5.
                if ((float) screenHeightOfPortrait / screenWidthOfLandScape > (float) bitmapWidth / bitmapHeight) {
                    scale = (pRectF.bottom - pRectF.top) / screenWidthOfLandScape;
                } else {
                    scale = (pRectF.right - pRectF.left) / screenHeightOfPortrait;
                }

                // The start offset is the distance from the crop centre to the screen centre, less
                // 54 dp vertically, with each offset divided by scale.
                TranslateAnimation ta = new TranslateAnimation((pRectF.left + pRectF.right - androidScreenWidth) / 2
                        / scale, 0.0f, ((pRectF.top + pRectF.bottom - screenWidthOfLandScape) / 2 - ScreenUtils
                        .dpToPx(this, 54.0f))
                        / scale, 0.0f);

                as.addAnimation(ta);

                // A scale of exactly 1 needs no ScaleAnimation, so only the slide is added.
                if (scale != 1.0f) {
                    sa = new ScaleAnimation(scale, 1, scale, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    as.addAnimation(sa);
                }

                photoView.startAnimation(as);
                return;
            }
        }

        // Landscape and square bitmaps only slide in from 4 dp up at scale 1. For portrait bitmaps
        // scale starts as the ratio of the two area heights and is then changed by the two width
        // checks.
        float scale = 1.0f;

        // Example with an area 980 px wide and 1686 or 1606 px tall: a 600x1000 bitmap has 0.6 >
        // 980/1686 (0.58), so scale = 1000*980/(600*1606), about 1.017, and since 0.6 is not above
        // 980/1606 (0.61) it stays. A 600x800 bitmap passes both checks and ends at 1.0.
        if (bitmapHeight > bitmapWidth) {
            scale = (float) screenHeightOfLandScape / (float) screenWidthOfLandScape;
            if ((float) bitmapWidth / bitmapHeight > (float) screenWidthOfPortrait / screenHeightOfLandScape) {
                scale = (float) (bitmapHeight * screenWidthOfPortrait) / (bitmapWidth * screenWidthOfLandScape);
            }

            if ((float) bitmapWidth / bitmapHeight > (float) screenHeightOfPortrait / screenWidthOfLandScape) {
                scale = 1.0f;
            }
        }

        AnimationSet as = new AnimationSet(true);
        as.setDuration(300);
        ScaleAnimation sa = new ScaleAnimation(scale, 1, scale, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The 4 dp upward start offset is divided by scale, as in the crop path.
        float realtiveY = (-ScreenUtils.dpToPx(this, 4)) / scale;

        TranslateAnimation ta = new TranslateAnimation(0, 0, realtiveY, 0);
        as.addAnimation(sa);
        as.addAnimation(ta);
        photoView.startAnimation(as);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Must run before the image loads, because it sets photoView, bottomMenu, filterFragment
        // and the listeners that loadEditedBitmap, onClick and onActivityResult rely on.
        photoView = (ImageView) findViewById(R.id.PhotoView);

        View compareBtn = findViewById(R.id.imageCompare);
        compareBtn.setLongClickable(true);
        compareBtn.setOnTouchListener(new CompareTouchListener(this));

        setThumbWidth(R.id.ok_cut_fragment);
        setThumbWidth(R.id.ok_effect_fragment);
        setThumbWidth(R.id.ok_tilt_fragment);
        setThumbWidth(R.id.ok_rotate_fragment);
        setThumbWidth(R.id.ok_color_fragment);
        setThumbWidth(R.id.ok_sharp_fragment);
        setThumbWidth(R.id.ok_fade_fragment);
        setThumbWidth(R.id.ok_vignette_fragment);

        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageDone).setOnClickListener(this);
        findViewById(R.id.ok_cut_fragment).setOnClickListener(this);
        findViewById(R.id.ok_effect_fragment).setOnClickListener(this);
        findViewById(R.id.ok_tilt_fragment).setOnClickListener(this);
        findViewById(R.id.ok_rotate_fragment).setOnClickListener(this);
        findViewById(R.id.ok_color_fragment).setOnClickListener(this);
        findViewById(R.id.ok_sharp_fragment).setOnClickListener(this);
        findViewById(R.id.ok_fade_fragment).setOnClickListener(this);
        findViewById(R.id.ok_vignette_fragment).setOnClickListener(this);

        bottomMenu = findViewById(R.id.edit_panel);
        toggleCheckBox = (CheckBox) findViewById(R.id.toggle_effect_mode);
        toggleCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        filterFragment = (FilterFragment) getFragmentManager().findFragmentById(R.id.feltercontentview);
        filterFragment.setOnFilterSelectedListener(filterListener);
        // -1 is passed when the intent carries no material id.
        filterFragment.selectMaterial(getIntent().getIntExtra("extra_edit_material_id", -1));

        View dialogEntrance = findViewById(R.id.operation_bar);
        dialogEntrance.setOnClickListener(new EditHideClickListener(this));
    }

    /**
     * 判断当前编辑图片是否已不可用
     *
     * @return true：图片不可用，之后要关闭；false：正常恢复
     */
    private boolean isImageMissing() {
        // Switching with a null effect type is used here only to read the current preview. No
        // session or a null bitmap means the image is gone.
        EffectManager session = EditSessionManager.switchEffect(this, null);
        return session == null || session.getPreviewBitmap() == null;
    }

    private void loadEditImage() {
        new EffectLoadTask(this, this, getString(R.string.edit_loading),
                getString(R.string.edit_loading_finish)).execute();
    }

    /**
     * Needs a non-null editSession. Shows the session's preview and records its size for
     * playEnterAnimation; with no preview it returns false and leaves the old image and sizes in
     * place.
     */
    final boolean loadEditedBitmap() {
        boolean isLoaded = false;
        currentBitmap = editSession.getPreviewBitmap();

        if (currentBitmap != null) {
            photoView.setImageBitmap(currentBitmap);
            bitmapHeight = currentBitmap.getHeight();
            bitmapWidth = currentBitmap.getWidth();

            isLoaded = true;
        }

        return isLoaded;
    }

    private void onExitRequested() {
        // Leaves at once when there is no session or it is not ready to render; otherwise the user
        // must confirm through ConfirmClickListener.
        if (editSession == null || !editSession.isReadyToRender()) {
            returnToMain();
        } else {
            showExitConfirmDialog();
        }
    }

    private void showExitConfirmDialog() {
        ConfirmClickListener listener = new ConfirmClickListener(this);

        AppHelper.showChoiceDialog(this, null, getString(R.string.alert_edit_different),
                getString(R.string.confirm), listener, getString(R.string.cancel), null, null);
    }

    final void returnToMain() {
        // Session data is cleared before leaving. With CLEAR_TOP and SINGLE_TOP, an existing
        // MainActivity in the task is brought back instead of a new one, and the transition
        // override follows finish so that it applies to this exit.
        EditSessionManager.clear();

        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();

        overridePendingTransition(R.anim.h_main_enter, R.anim.h_fade_out);
    }

    public void saveEditResults() {
        // Reads flag indices 2 to 7 one by one, so the array must hold at least eight entries;
        // each set flag logs that effect's setting under the same label. editSession must be
        // non-null.
        boolean[] flags = editSession.getEffectFlags();

        FlurryAgent.logEvent(getString(R.string.f_edit_done));
        FlurryLogger.logEditEffects(this, flags);

        if (flags[2]) {
            int value = editSession.getSharp();
            FlurryLogger.logCounterEvent(this, getString(R.string.label_effect), value);
        }

        if (flags[3]) {
            int[] result = editSession.getEnhance();
            FlurryLogger.logSizeEvent(this, getString(R.string.label_effect), result);
        }

        if (flags[4]) {
            int result = editSession.getColor();
            FlurryLogger.logIntEvent(this, getString(R.string.label_effect), result);
        }

        if (flags[5]) {
            FlurryLogger.logStringEvent(this, getString(R.string.label_effect), selectedMaterialName);
        }

        if (flags[6]) {
            String result = String.valueOf(editSession.getTiltMode());
            FlurryLogger.logStringEvent(this, getString(R.string.label_effect), result);
        }

        if (flags[7]) {
            int result = editSession.getFade();
            FlurryLogger.logIndexEvent(this, getString(R.string.label_effect), result);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK; only then, and only for request code 17, is the edited preview
        // reloaded.
        if (-1 == resultCode) {
            if (17 == requestCode) {
                loadEditedBitmap();
            }
        }

        // Whether or not the tool saved, request 17 restores the menu, toggle bar and filter panel
        // that startEditorActivity hid, plays the entry animation, switches the session back to
        // EFFECT and releases the click lock.
        if (17 == requestCode) {
            Animation showSlideBar = AnimationUtils.loadAnimation(this, R.anim.slide_bottombar_up);
            bottomMenu.startAnimation(showSlideBar);

            View toggleBar = findViewById(R.id.toggle_bar_outside);
            Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.edit_down_translate_anim);
            toggleBar.startAnimation(translateAnimation);

            filterFragment.showPanel();

            if (data != null) {
                // The tool screen may ask for the crop-based animation; a missing extra or a
                // missing intent means the plain one.
                playEnterAnimation(data.getBooleanExtra("need_special_img_anim", false));
            } else {
                playEnterAnimation(false);
            }

            editSession = EditSessionManager.switchEffect(this, EffectType.EFFECT);
            isClickLocked = false;
        }
    }

    @Override
    public void onBackPressed() {
        onExitRequested();
    }

    @Override
    public void onClick(final View v) {
        // 当正在加载滤镜或正在点击其它按钮时，禁止操作
        if (!filterFragment.isFilterLocked() && !isClickLocked) {
            isClickLocked = true;

            int id = v.getId();
            if (id == R.id.imageBack) {
                onExitRequested();
                FlurryAgent.logEvent(getString(R.string.f_edit_cancel));
                isClickLocked = false;
            } else if (id == R.id.imageDone) {
                // No session means the image could not be loaded, so the path is dropped and the
                // screen closes.
                if (editSession == null) {
                    EditSessionManager.imagePath = null;
                    ToastUtils.show(this, R.string.materia_delete_message);
                    finish();
                } else {
                    // When the session reports nothing to save, the share screen opens without
                    // saving; the statistics are logged in both cases.
                    if (editSession.canSave()) {
                        new EditSaveTask(this, this, false).execute();
                    } else {
                        openShareActivity(false);
                    }

                    saveEditResults();
                    isClickLocked = false;
                }
            } else if (id == R.id.ok_cut_fragment) {
                startEditorActivity(CutActivity.class);
                FlurryAgent.logEvent(getString(R.string.f_edit_crop));
            } else if (id == R.id.ok_effect_fragment) {
                startEditorActivity(EnhanceActivity.class);
                FlurryAgent.logEvent(getString(R.string.f_edit_enhance));
            } else if (id == R.id.ok_tilt_fragment) {
                startEditorActivity(TiltActivity.class);
                FlurryAgent.logEvent(getString(R.string.f_edit_tilt));
            } else if (id == R.id.ok_rotate_fragment) {
                startEditorActivity(RotateActivity.class);
                FlurryAgent.logEvent(getString(R.string.f_edit_rotate));
            } else if (id == R.id.ok_color_fragment) {
                startEditorActivity(ColorActivity.class);
                FlurryAgent.logEvent(getString(R.string.f_edit_color));
            } else if (id == R.id.ok_sharp_fragment) {
                startEditorActivity(SharpActivity.class);
                FlurryAgent.logEvent(getString(R.string.f_edit_sharp));
            } else if (id == R.id.ok_fade_fragment) {
                startEditorActivity(FadeActivity.class);
                FlurryAgent.logEvent(getString(R.string.f_edit_fade));
            } else if (id == R.id.ok_vignette_fragment) {
                startEditorActivity(VignetteActivity.class);
                FlurryAgent.logEvent(getString(R.string.f_edit_vignette));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Storage is checked before the layout is set, so a full device closes the screen without
        // building any views.
        if (!StorageUtils.hasEnoughStorage()) {
            ToastUtils.show(this, R.string.prompt_lack_storage);
            finish();
            return;
        }

        setContentView(R.layout.edit_main_layout);

        initViews();
        // Saved state means the system rebuilt this screen; the session must still hold a preview,
        // or the screen closes.
        if (savedInstanceState != null) {
            if (isImageMissing()) {
                EditSessionManager.imagePath = null;
                ToastUtils.show(this, R.string.materia_delete_message);
                finish();
            } else {
                isRestored = true;

                Log.d("dev log", "savedInstanceState != null");

                // Both values come from onSaveInstanceState and are null when they were not
                // written.
                savedPicPath = savedInstanceState.getString("EXTRA_SAVE_PIC_PATH");
                // 重载
                EditSessionManager.imagePath = savedInstanceState.getString("extra_edit_image_filepath");

                loadEditImage();
            }
        } else {
            loadImageFromIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("dev log", "onResume" + isRestored + "," + isImageMissing());

        // Only a rebuilt screen checks for a lost image on resume; otherwise coming back here
        // allows sharing again.
        if (isRestored && isImageMissing()) {
            Log.d("dev log", "onResume NeedFinishSelf");
            ToastUtils.show(this, R.string.materia_delete_message);
            finish();
        } else {
            isSharing = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("SAVE_INSTANCE_TYPE", true);
        // Empty or null values are left out, so onCreate reads null for them.
        if (!TextUtils.isEmpty(savedPicPath)) {
            outState.putString("EXTRA_SAVE_PIC_PATH", savedPicPath);
        }

        if (!TextUtils.isEmpty(EditSessionManager.imagePath)) {
            outState.putString("extra_edit_image_filepath", EditSessionManager.imagePath);
        }
    }
}
