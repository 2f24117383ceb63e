/*
 * Opens a colour-effect session, shows its preview and lets the user pick a value with one slider.
 * Each slider release, and each tap on save or cancel, starts a task, and busy drops further taps
 * until it is cleared. The Handler runs the fade-in and, 150 ms later, the finish step on the main
 * thread.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.effect2.FitAnimationHelper;
import com.elrovio.edit.effect2.LongPressCompareHelper;
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.utils.ToastUtils;
import com.mt.mtxx.session.EditSessionManager;

/**
 * The colour tool: one slider, a slot 0..12 with 6 neutral.
 */
public class ColorActivity extends BaseActivity implements OnClickListener, OnSeekBarChangeListener {

    EffectManager editor;
    ImageView imageView = null;
    LongPressCompareHelper colorHelper;
    Bitmap bitmap;
    /** Set once a value was applied; cancel then restores the picture. */
    boolean tracking = false;
    /** Click and seek lock while a task runs. */
    boolean busy = false;
    Handler handler = new Handler();

    final void postDelayedTask() {
        handler.post(new ColorFadeInRunnable(this));
    }

    final void applyProgressDelayed(int resultCode) {
        handler.postDelayed(new ColorFinishRunnable(this, resultCode), 150);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation is switched off.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back starts the cancel task directly, without the busy check the buttons use.
        new ColorCancelTask(this, this, false).execute();
    }

    @Override
    public void onClick(View v) {
        if (!busy) {
            // Set before the task starts, so a second tap or a slider release does nothing until
            // busy is cleared.
            busy = true;
            if (v.getId() == R.id.save) {
                new ColorConfirmTask(this, this, false).execute();
            } else if (v.getId() == R.id.cancel) {
                new ColorCancelTask(this, this, false).execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color);
        editor = EditSessionManager.createSession(this, EffectType.COLOR);

        ((TextView) findViewById(R.id.title)).setText(R.string.mainmenu_color);
        SeekBar seekBar = (SeekBar) findViewById(R.id.color_seekbar);
        // The slider starts at the session's current colour, turned from a slot into a progress
        // value.
        seekBar.setProgress(FitAnimationHelper.fromSlotValue(editor.getColor()));
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.imageview);

        bitmap = editor.getPreviewBitmap();
        // Without a preview the screen closes at once and colorHelper stays null.
        if (bitmap == null) {
            ToastUtils.show(this, R.string.msg_read_image_fail);
            finish();
        } else {
            imageView.setImageBitmap(bitmap);
            colorHelper = new LongPressCompareHelper(imageView, editor);
            colorHelper.setOriginalBitmap(bitmap);
            View animTarget = findViewById(R.id.animate_target);
            // The target stays hidden until ViewAnimationTask runs 100 ms later.
            animTarget.setVisibility(View.INVISIBLE);
            handler.postDelayed(new ViewAnimationTask(this, animTarget), 100);
        }
    }

    /**
     * Dragging does nothing; the value is applied only on release, so each drag starts one task.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!busy) {
            busy = true;
            tracking = true;
            // The progress is turned back into a slot before the task applies it.
            new ColorSetTask(this, this, false, FitAnimationHelper.toSlotValue(seekBar.getProgress())).execute();
        }
    }
}
