/*
 * Hosts the tilt-shift step of an edit session. onCreate opens a TILT session, initViews sizes the
 * inner-radius seek bar and wires the mode switch, buttons, skip button and touch listener, and
 * loadImage posts TiltRevealRunnable; a TiltFadeOutWorker thread is also started. initEditView
 * seeds innerRadius and outerRadius once, from the edit view or the stored session values, then
 * pushes both edges to ViewEditWeak and starts TiltPreviewTask. Seek changes reach setInnerRadius
 * only when the layout is ready, ready is set and nothing is processing. The inner edge is always
 * innerRadius + 5 and the outer edge outerRadius + 1.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.effect2.TiltTipConfig;
import com.elrovio.edit.widget.ViewEditWeak;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ToastUtils;
import com.mt.mtxx.session.EditSessionManager;

/**
 * 移轴页面
 */
public class TiltActivity extends Activity implements OnClickListener, OnSeekBarChangeListener {

    EffectManager editor;

    ViewEditWeak editView;

    public SeekBar seekBar;

    /**
     * ready gates clicks, seek changes and seek releases. Nothing in this class sets it.
     */
    boolean ready, pending;

    private final int maxValue = 405;
    private final int minValue = 1;

    /**
     * Offset between seek progress and the inner edge radius: progress p gives edge p + 5, and a
     * stored radius r gives progress r - 5.
     */
    private final int valueOffset = 5;

    int outerRadius;

    int innerRadius;

    /**
     * firstLoad stays true until initEditView seeds the radii, and onKeyDown depends on it.
     * suppressSeek is raised during initEditView so that its setProgress calls do not reach
     * setInnerRadius.
     */
    boolean firstLoad = true, suppressSeek = false;

    View hintView = null;

    /**
     * Cleared again for rejected clicks and for the skip button, so only save and cancel keep
     * blocking later clicks.
     */
    boolean clicking = false;

    Handler handler = new TiltHandler(this);

    /**
     * Same portrait-only zoom as the uncropped case in the rotate page, but reserving 114 dp for
     * maxHeight. At density 3 on a 1080x1920 screen, maxHeight is 1578 and maxRatioHeight is 1338,
     * so a tall narrow image gets 1578/1338, about 1.18.
     */
    final void animateIn(Context context, View animTarget, int imgWidth, int imgHeight) {
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int maxWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(context, 20);
        int maxHeight = screenHeight - ScreenUtils.dpToPx(context, 114);
        int maxRatioHeight = screenHeight - ScreenUtils.dpToPx(context, 194);
        int maxRatioWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(context, 20);
        float scale = 1;
        if (imgHeight > imgWidth) {
            // 竖版没满
            scale = (float) maxHeight / maxRatioHeight;
            // Width-limited case. A 700x1000 image (0.7) is wider than 1020/1578 (about 0.65), so
            // scale becomes 1020*1000 / (1338*700), about 1.09. 0.7 stays below 1020/1338 (about
            // 0.76), so the next test keeps it.
            if ((float) imgWidth / imgHeight > (float) maxWidth / maxHeight) {
                scale = (float) (maxWidth * imgHeight) / (maxRatioHeight * imgWidth);
            }
            // 充满高度
            if ((float) imgWidth / imgHeight > (float) maxRatioWidth / maxRatioHeight) {
                // 充满宽度
                scale = 1;
            }
        }
        AnimationSet as = new AnimationSet(true);
        as.setDuration(300);
        as.setFillAfter(true);
        as.setAnimationListener(new TiltAnimationEndListener(this, animTarget));

        // The 4 dp lift is divided by scale. For example, -12 px at a scale of 1.18 becomes about
        // -10.2.
        float moveY = -ScreenUtils.dpToPx(context, 4);
        moveY /= scale;
        TranslateAnimation ta = new TranslateAnimation(0f, 0, 0f, moveY);
        as.addAnimation(ta);
        if (scale != 1) {
            as.addAnimation(new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        }
        animTarget.startAnimation(as);
    }

    private void initViews() {
        seekBar = (SeekBar) findViewById(R.id.innerValueSb);
        // A negative stored inner radius is treated as unset, giving a 0..400 range with 200 in
        // the middle. Otherwise the stored max level and radius minus the 5 offset are restored.
        if (editor.getTiltInnerRadius() < 0) {
            seekBar.setMax(400);
            seekBar.setProgress(200);
        } else {
            seekBar.setMax(editor.getTiltMaxLevel());
            seekBar.setProgress((int) (editor.getTiltInnerRadius() - valueOffset));
        }

        seekBar.setOnSeekBarChangeListener(this);

        editView = (ViewEditWeak) findViewById(R.id.effectedit);
        editView.setVisibility(View.GONE);

        CheckBox cb = (CheckBox) findViewById(R.id.mode_switch);
        // The switch is checked when the stored tilt mode is 1.
        cb.setChecked(1 == editor.getTiltMode());

        cb.setOnCheckedChangeListener(new TiltModeSwitchListener(this));

        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.edit_tilt));

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.image_touch_area).setOnTouchListener(touchListener);

        hintView = findViewById(R.id.skip_btn);
        hintView.setOnClickListener(this);

        loadImage();
    }

    private void loadImage() {
        Bitmap bitmap = editor.getPreviewBitmap();

        if (bitmap == null) {
            ToastUtils.show(this, R.string.msg_read_image_fail);
            finish();
        } else {
            final View animTarget = findViewById(R.id.animate_target);
            animTarget.setVisibility(View.INVISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.tilt_imageview);
            iv.setImageBitmap(bitmap);
            handler.postDelayed(new TiltRevealRunnable(this, animTarget, iv, bitmap), 100);
        }
    }

    /**
     * isProcessing is checked again after setMode, and the fade-out worker starts only if it is
     * still false. An alpha of 255 draws the edit overlay fully opaque.
     */
    final void applyProgress(int progress) {
        if (!editView.isProcessing()) {
            System.gc();
            editView.setMode(progress);
            editView.alpha = 255;
            if (!editView.isProcessing()) {
                new Thread(new TiltFadeOutWorker(this)).start();
            }
        }
    }

    private void startSaveTask() {
        new TiltConfirmTask(this, this, false).execute();
    }

    final void scheduleProgress(int delayMillis) {
        handler.postDelayed(new TiltFinishRunnable(this, delayMillis), 150);
    }

    final void refreshView() {
        handler.post(new TiltFadeInRunnable(this));
    }

    final void showHintDelayed() {
        if (TiltTipConfig.isTiltTipNeeded(this)) {
            // Only when TiltTipConfig asks for the tip, shown 1800 ms later.
            handler.postDelayed(new TiltHintRunnable(this), 1800);
        }
    }

    final void initEditView() {
        suppressSeek = true;
        if (firstLoad) {
            editView.setMode(editor.getTiltMode());
            int widthOffset = editView.getInitialInnerRadius();
            // Example: an initial inner radius w of 201 gives 100 for both radii. After the
            // decrement, the lower limit is 200 / 2 + 1 = 101 and the upper limit is 205.
            innerRadius = (widthOffset - 1) / 2;
            outerRadius = (widthOffset - 1) / 2;

            // 移轴圆点
            float[] origin = editor.getTiltCenter();
            if (origin != null) {
                editView.setCenter(origin[0], origin[1]);
            }
            // 圆半径为控制点半径减1
            widthOffset--;
            // 调整变小时编辑框区域
            editView.setRadiusLimits(widthOffset / 2 + 1, 205, editor.getTiltInnerRadius());

            // Without a stored radius, the seek bar spans twice innerRadius with progress in the
            // middle (200 and 100 for w = 201). That max is also saved as the tilt max level.
            if (editor.getTiltInnerRadius() < 0) {
                float offsetRadius = innerRadius + valueOffset;
                seekBar.setMax(innerRadius * 2);
                seekBar.setProgress(innerRadius);
                editor.setTiltMaxLevel(innerRadius * 2);
            } else {
                innerRadius = (int) editor.getTiltInnerRadius() - valueOffset;
                seekBar.setMax(editor.getTiltMaxLevel());
                seekBar.setProgress(innerRadius);
            }

            if (editor.getTiltOuterRadius() < 0) {
                float edgeRadius = outerRadius + 1;
            } else {
                // A stored outer radius r becomes r - 1, so the setOuterEdge call below pushes r
                // back.
                outerRadius = (int) editor.getTiltOuterRadius() - 1;
            }
            firstLoad = false;
        }

        // 内框半径
        editView.setInnerEdge(innerRadius + valueOffset, true, false);
        // 外框半径
        editView.setOuterEdge(outerRadius + 1, true, true);
        // Runs only after both edges are set, so the preview uses the seeded radii.
        new TiltPreviewTask(this, this, false).execute();
        suppressSeek = false;
    }

    public void startCancelTask() {
        new TiltCancelTask(this, this, false).execute();
    }

    /**
     * Example: progress 120 gives an inner edge of 125. adjusting and full alpha are set before
     * the edge is pushed.
     */
    public void setInnerRadius(int progress) {
        innerRadius = progress;
        editView.adjusting = true;
        editView.alpha = 255;
        editView.setInnerEdge(innerRadius + valueOffset, true, true);
    }

    public void startApplyTask(boolean showToast) {
        // Skipped entirely while the edit view is processing; no retry is scheduled.
        if (!editView.isProcessing()) {
            new TiltApplyTask(this, this, false, showToast).execute();
        }
    }

    public void setOuterRadius(int radius) {
        outerRadius = radius;
        editView.adjusting = true;
        editView.alpha = 255;
        editView.setOuterEdge(outerRadius + 1, true, true);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // The cancel task finishes the page once it has restored the picture.
        startCancelTask();
    }

    @Override
    public void onClick(View v) {
        if (!clicking) {
            clicking = true;
            // A click is acted on only when the layout is ready, ready is set and nothing is
            // processing; otherwise clicking is cleared so the next tap is handled.
            if (editView.layoutReady && ready) {
                if (editView.isProcessing()) {
                    clicking = false;
                    return;
                }
                System.gc();
                switch (v.getId()) {
                    case R.id.save:
                        startSaveTask();
                        break;
                    case R.id.cancel:
                        startCancelTask();
                        break;
                    case R.id.skip_btn:
                        hintView.setVisibility(View.GONE);
                        clicking = false;
                        break;
                    default:
                        break;
                }
            } else {
                clicking = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tilt);
        System.gc();
        editor = EditSessionManager.createSession(this, EffectType.TILT);
        initViews();
        // Started right after initViews, independently of the delayed reveal runnable.
        new Thread(new TiltFadeOutWorker(this)).start();
    }

    @Override
    public void onDestroy() {
        try {
            // Runs inside the try, so an exception from release is printed and super.onDestroy
            // still runs.
            editView.release();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so Activity's default key handling is skipped until
        // initEditView has run.
        if (firstLoad) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (editView.layoutReady && ready && !editView.isProcessing()) {
            if (suppressSeek) {
                return;
            }
            // Only this page's seek bar drives the inner radius.
            if (seekBar == this.seekBar) {
                setInnerRadius(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (editView.layoutReady && ready && !editView.isProcessing()) {
            // Posted 100 ms after release, under the same gates as onProgressChanged.
            handler.postDelayed(new TiltShowRunnable(this), 100);
        }
    }

    /**
     * A field initializer runs at construction, before onCreate, so the listener exists when
     * initViews attaches it.
     */
    private OnTouchListener touchListener = new TiltTouchBlocker(this);

}
