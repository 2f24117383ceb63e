/*
 * Hosts the sharpen step of an edit session. onCreate opens a SHARP session, initViews sets the
 * seek bar from editor.getSharp() and builds the value popup, and loadImage shows the preview,
 * attaches a LongPressCompareHelper holding the original bitmap and starts SharpApplyTask. The
 * clicking flag is raised before every task, so save, cancel, back and seek releases are ignored
 * while it is set. This class only ever sets it to true. Releasing the seek bar sends progress /
 * 100 to SharpSetValueTask.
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
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ToastUtils;
import com.mt.mtxx.session.EditSessionManager;

/**
 * 锐化页面
 */

public class SharpActivity extends BaseActivity implements
        OnClickListener, OnSeekBarChangeListener {

    EffectManager editor;

    ImageView imageView = null;

    LongPressCompareHelper effectView;

    Bitmap bitmap;

    private PopupWindow hintPopup;

    private TextView hintText = null;

    private SeekBar seekBar;

    /**
     * Raised just before SharpSetValueTask starts; this class neither reads nor clears it.
     */
    boolean busy = false;

    // 是否已取消或保存
    boolean clicking = false;

    Handler handler = new Handler();

    private void initViews() {

        seekBar = (SeekBar) findViewById(R.id.sharpLevelSb);
        // The stored sharpness is used directly as seek progress, the same scale
        // onStopTrackingTouch divides by 100.
        seekBar.setProgress(editor.getSharp());
        seekBar.setOnSeekBarChangeListener(this);

        imageView = (ImageView) findViewById(R.id.imageview);

        ((TextView) findViewById(R.id.title)).setText(R.string.edit_sharp);

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        View hintView = this.getLayoutInflater().inflate(R.layout.view_hint_layout, null);
        hintText = (TextView) hintView.findViewById(R.id.hintText);
        hintPopup = new PopupWindow(hintView, ScreenUtils.dpToPx(this, 28),
                ScreenUtils.dpToPx(this, 25));
    }

    /**
     * The argument goes to the runnable; the post always waits 150 ms.
     */
    final void scheduleProgress(int delayMillis) {
        handler.postDelayed(new SharpFinishRunnable(this, delayMillis), 150);
    }

    private void loadImage() {
        bitmap = editor.getPreviewBitmap();
        // On a missing preview, the page shows a toast and finishes, and no task starts.
        if (bitmap == null) {
            ToastUtils.show(this, R.string.msg_read_image_fail);
            finish();
        } else {
            imageView.setImageBitmap(bitmap);

            effectView = new LongPressCompareHelper(imageView, editor);
            effectView.setOriginalBitmap(bitmap);

            showPreviewDelayed();
            // Raised before the initial apply task, so every input stays blocked while it runs.
            clicking = true;
            new SharpApplyTask(this, this, false).execute();
        }
    }

    private void showPreviewDelayed() {
        final View animTarget = findViewById(R.id.animate_target);
        // Hidden until SharpFadeInRunnable runs 100 ms later.
        animTarget.setVisibility(View.INVISIBLE);
        handler.postDelayed(new SharpFadeInRunnable(this, animTarget), 100);
    }

    private void dismissHint() {
        if (hintPopup != null) {
            if (hintPopup.isShowing()) {
                hintPopup.dismiss();
            }
        }
    }

    private void startCancelTask() {
        new SharpCancelTask(this, this, false).execute();
    }

    private void startSaveTask() {
        new SharpSaveTask(this, this, false).execute();
    }

    final void updatePreview() {
        handler.post(new SharpShowAnimRunnable(this));
    }
    
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // The cancel task finishes the page once it has restored the picture.
        if (!clicking) {
            clicking = true;
            startCancelTask();
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is raised before the id is checked, so a save or cancel tap blocks every later
        // save, cancel, back or seek release.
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
        this.setContentView(R.layout.sharp);
        System.gc();
        editor = EditSessionManager.createSession(this, EffectType.SHARP);
        initViews();
        loadImage();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic progress changes also show the popup.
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
            // Linear mapping: progress 35 gives 0.35 and progress 100 gives 1.0.
            float value = 1f * seekBar.getProgress() / 100f;
            busy = true;
            new SharpSetValueTask(this, this, false, value).execute();
        }
        // Dismissed even when clicking blocks the task, so the popup never outlives the drag.
        dismissHint();
    }

}
