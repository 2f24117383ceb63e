/*
 * Hosts the vignette step of an edit session. onCreate opens a VIGNETTE session, initViews maps
 * the stored vignette into the seek bar and VignetteRoundView, and loadImage shows the preview
 * with a long-press comparison helper, then starts VignetteApplyTask with clicking raised. Seek
 * changes redraw the round view and the value popup, and releasing the bar maps progress back to a
 * vignette level for VignetteDarkTask. Save, cancel and seek releases are gated by clicking, which
 * this class never clears. The back key starts a cancel task on every press.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.effect2.LongPressCompareHelper;
import com.elrovio.edit.effect2.SeekBarPopupHelper;
import com.elrovio.edit.widget.VignetteRoundView;
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ToastUtils;
import com.mt.mtxx.session.EditSessionManager;

/**
 * 暗角页面
 */
public class VignetteActivity extends BaseActivity implements
        OnClickListener, OnSeekBarChangeListener {

    EffectManager editor;

    ImageView imageView = null;

    LongPressCompareHelper effectView;

    Bitmap bitmap;

    private PopupWindow hintPopup;

    private TextView hintText = null;
    private SeekBar seekBar;
    private VignetteRoundView roundView;
    /**
     * Raised before VignetteDarkTask starts; this class neither reads nor clears it.
     */
    boolean busy = false;
    Handler handler = new Handler();

    // 是否已取消或保存
    boolean clicking = false;

    private void loadImage() {
        bitmap = editor.getPreviewBitmap();

        // On a missing preview, the page shows a toast and finishes, and no apply task starts.
        if (bitmap == null) {
            ToastUtils.show(this, R.string.msg_read_image_fail);
            finish();
        } else {
            imageView.setImageBitmap(bitmap);

            effectView = new LongPressCompareHelper(imageView, editor);
            effectView.setOriginalBitmap(bitmap);
            
            showPreviewDelayed();
            // Raised before the initial apply task, so save, cancel and seek releases are ignored
            // while it runs.
            clicking = true;
            new VignetteApplyTask(this, this, false).execute();
        }
    }

    /**
     * The argument goes to the runnable; the post always waits 150 ms.
     */
    final void scheduleProgress(int delayMillis) {
        handler.postDelayed(new VignetteFinishRunnable(this, delayMillis), 150);
    }
    
    private void initViews() {
        roundView = (VignetteRoundView) findViewById(R.id.round_view);

        seekBar = (SeekBar) findViewById(R.id.seekbar_bg);
        // A stored 0 is treated as unset and shows the middle value of 50.
        if (editor.getVignette() == 0) {
            seekBar.setProgress(50);
            roundView.setProgress(50);
        } else {
            // Inverse of the mapping in onStopTrackingTouch: a stored 30.5 gives (50 - 30.5) /
            // 0.39 = 50.
            seekBar.setProgress((int) ((50 - editor.getVignette()) / 0.39f));
            roundView.setProgress((int) ((50 - editor.getVignette()) / 0.39f));
        }
        seekBar.setOnSeekBarChangeListener(this);

        imageView = (ImageView) findViewById(R.id.imageview);

        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.edit_vignette));

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        View hintView = this.getLayoutInflater().inflate(R.layout.view_hint_layout, null);
        hintText = (TextView) hintView.findViewById(R.id.hintText);
        hintPopup = new PopupWindow(hintView, ScreenUtils.dpToPx(this, 28),
                ScreenUtils.dpToPx(this, 25));
    }

    private void showPreviewDelayed() {
        final View animTarget = findViewById(R.id.animate_target);
        // Hidden until VignetteRevealRunnable runs 100 ms later.
        animTarget.setVisibility(View.INVISIBLE);
        handler.postDelayed(new VignetteRevealRunnable(this, animTarget), 100);
    }

    private void dismissHint() {
        if (hintPopup != null) {
            if (hintPopup.isShowing()) {
                hintPopup.dismiss();
            }
        }
    }

    private void startCancelTask() {
        new VignetteCancelTask(this, this, false).execute();

    }

    private void startSaveTask() {
        new VignetteConfirmTask(this, this, false).execute();
    }

    final void updatePreview() {
        handler.post(new VignetteFadeInRunnable(this));
    }
    
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Not gated by clicking, so each press starts another VignetteCancelTask.
        startCancelTask();
    }

    @Override
    public void onClick(View v) {
        if (!clicking) {
            clicking = true;
            switch (v.getId()) {
                case R.id.save:
                    startSaveTask();
                    break;
                case R.id.cancel:
                    startCancelTask();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vignette);
        System.gc();
        editor = EditSessionManager.createSession(this, EffectType.VIGNETTE);
        initViews();
        loadImage();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so the round view and popup follow every progress change.
        roundView.setProgress(progress);
        hintText.setText(String.valueOf(progress));
        SeekBarPopupHelper.showPopupAtSeekBar(this, hintPopup, seekBar);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (!clicking) {
            clicking = true;
            // The value is truncated toward zero: progress 0 gives 50, 50 gives 30 (from 30.5),
            // and 100 gives 11.
            int progress = (int) (50f - ((float) seekBar.getProgress()) * 0.39f);
            busy = true;
            new VignetteDarkTask(this, this, false, progress).execute();
        }
        // Dismissed even when clicking blocks the task.
        dismissHint();
    }

}
