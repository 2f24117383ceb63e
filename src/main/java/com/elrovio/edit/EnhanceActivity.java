/*
 * Adjusts the highlights, midtones and shadows of the shared session's preview, with the session
 * switched to EffectType.ENHANCE and three centre-zero seekbars. Dragging a bar stores its value
 * and shows the signed offset in a popup above the bar. scheduleApply and runAutoEnhance pass work
 * to a delayed runnable and to EnhanceApplyTask. Apply and Cancel each run their own task, and the
 * back key also cancels. onStart kills the process when storage is missing or short, or when no
 * image path is set.
 */
package com.elrovio.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.effect2.FitAnimationHelper;
import com.elrovio.edit.effect2.LongPressCompareHelper;
import com.elrovio.edit.effect2.SeekBarPopupHelper;
import com.elrovio.edit.widget.MiddleSeekBar;
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.pomelo.R;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.StorageUtils;
import com.elrovio.utils.ToastUtils;
import com.mt.mtxx.session.EditSessionManager;

public class EnhanceActivity extends BaseActivity implements View.OnClickListener {

    ImageView imageView = null;
    /**
     * The three values start at 50 and are replaced from the session by restoreSeekBars; the
     * change handlers compare against them, so a callback with an unchanged value does nothing.
     */
    int shadowValue = 50;
    int highlightValue = 50;
    int midtoneValue = 50;
    private TextView valueText = null;
    boolean isBusy = false;
    /**
     * Set by onClick and never released in this class, so after Apply or Cancel further taps are
     * ignored.
     */
    boolean isClickLocked = false;
    MiddleSeekBar seekBarShadow = null;
    MiddleSeekBar seekBarHighlight = null;
    MiddleSeekBar seekBarMidtone = null;
    private PopupWindow popupWindow = null;
    Bitmap originalBitmap = null;
    private Handler handler = new Handler();
    EffectManager editSession = null;
    LongPressCompareHelper compareHelper;

    /**
     * Hides the help view at once and posts EnhanceFadeInRunnable 100 ms later.
     */
    private void hideHintView() {
        final View helpView = findViewById(R.id.help_view);
        helpView.setVisibility(View.INVISIBLE);

        handler.postDelayed(new EnhanceFadeInRunnable(this, helpView), 100);
    }

    /**
     * 延时后应用设置
     */
    final void scheduleApply(int taskID) {
        // Each call posts its own runnable 150 ms later; earlier posts are not removed.
        Runnable work = new EnhanceFinishRunnable(this, taskID);
        handler.postDelayed(work, 150L);
    }

    final void onShadowChanged(int value, MiddleSeekBar seekbar) {
        if (shadowValue != value) {
            // Shows the offset from the bar's centre with an explicit plus sign: with max 100,
            // progress 70 shows "+20", 30 shows "-20" and 50 shows "0".
            int progress = seekbar.getProgress() - seekbar.getMax() / 2;
            if (progress > 0) {
                valueText.setText("+" + String.valueOf(progress));
            } else {
                valueText.setText(String.valueOf(progress));
            }

            SeekBarPopupHelper.showPopupAtMiddleSeekBar(this, popupWindow, seekbar);

            shadowValue = value;
        }
    }

    private void restoreSeekBars() {
        int[] values = editSession.getEnhance();
        // The session keeps the values in slot form, and fromSlotValue turns them into seekbar
        // progress; the array order is highlight, midtone, shadow.
        highlightValue = FitAnimationHelper.fromSlotValue(values[0]);
        midtoneValue = FitAnimationHelper.fromSlotValue(values[1]);
        shadowValue = FitAnimationHelper.fromSlotValue(values[2]);

        int[] pValues = { highlightValue, midtoneValue, shadowValue };

        seekBarHighlight.setProgress(pValues[0]);
        seekBarMidtone.setProgress(pValues[1]);
        seekBarShadow.setProgress(pValues[2]);
    }

    final void onHighlightChanged(int value, MiddleSeekBar seekbar) {
        if (highlightValue != value) {
            int progress = seekbar.getProgress() - seekbar.getMax() / 2;

            if (progress > 0) {
                valueText.setText("+" + String.valueOf(progress));
            } else {
                valueText.setText(String.valueOf(progress));
            }

            SeekBarPopupHelper.showPopupAtMiddleSeekBar(this, popupWindow, seekbar);
            highlightValue = value;
        }
    }

    final void runAutoEnhance() {
        new EnhanceApplyTask(this, this, false).execute();
    }

    final void onMidtoneChanged(int value, MiddleSeekBar seekbar) {
        if (midtoneValue != value) {
            int progress = seekbar.getProgress() - seekbar.getMax() / 2;
            if (progress > 0) {
                valueText.setText("+" + String.valueOf(progress));
            } else {
                valueText.setText(String.valueOf(progress));
            }

            SeekBarPopupHelper.showPopupAtMiddleSeekBar(this, popupWindow, seekbar);
            midtoneValue = value;
        }
    }

    private void confirmEnhance() {
        new EnhanceSaveTask(this, this, false).execute();
    }

    private void cancelEnhance() {
        new EnhanceCancelTask(this, this, false).execute();
    }

    final void refreshPreview() {
        handler.post(new EnhanceShowAnimRunnable(this));
    }

    final void dismissPopup() {
        // Does nothing when the popup was never created or is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit transition for every way this screen closes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        if (!isClickLocked) {
            isClickLocked = true;

            int id = v.getId();
            if (id == R.id.effect_apply) {
                confirmEnhance();
            } else if (id == R.id.cancel_enhance) {
                cancelEnhance();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_seekbar_main_layout);

        // 释放内存
        System.gc();

        // 初始化状态
        editSession = EditSessionManager.switchEffect(this, EffectType.ENHANCE);

        // 初始化UI
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.effect_enhance);

        imageView = (ImageView) findViewById(R.id.effectcompare);
        originalBitmap = editSession.getPreviewBitmap();
        // Without a preview there is nothing to adjust, so the screen closes before any seekbar or
        // popup is set up.
        if (originalBitmap == null) {
            ToastUtils.show(this, R.string.materia_delete_message);
            finish();
        } else {
            imageView.setImageBitmap(originalBitmap);
            compareHelper = new LongPressCompareHelper(imageView, editSession);
            compareHelper.setOriginalBitmap(originalBitmap);

            findViewById(R.id.effect_apply).setOnClickListener(this);
            findViewById(R.id.cancel_enhance).setOnClickListener(this);

            // 初始化SeekBar
            EnhanceSeekListener enhanceSeekListener = new EnhanceSeekListener(this);
            seekBarShadow = (MiddleSeekBar) findViewById(R.id.shadow_seekbar);
            seekBarShadow.setOnMiddleSeekBarListener(enhanceSeekListener);

            seekBarHighlight = (MiddleSeekBar) findViewById(R.id.highlight_seekbar);
            seekBarHighlight.setOnMiddleSeekBarListener(enhanceSeekListener);

            seekBarMidtone = (MiddleSeekBar) findViewById(R.id.midtone_seekbar);
            seekBarMidtone.setOnMiddleSeekBarListener(enhanceSeekListener);

            // Runs after the bars are found, since it sets their progress.
            restoreSeekBars();

            // 展示的进度提醒
            View popupContent = getLayoutInflater().inflate(R.layout.popup_seekbar, null);
            valueText = (TextView) popupContent.findViewById(R.id.popup_text);
            popupWindow = new PopupWindow(popupContent, ScreenUtils.dpToPx(this, 28),
                    ScreenUtils.dpToPx(this, 25));

            hideHintView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean superResult = true;

        // Back cancels and consumes the key, Menu is consumed and ignored, and any other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelEnhance();
        } else if (keyCode != KeyEvent.KEYCODE_MENU) {
            superResult = super.onKeyDown(keyCode, event);
        }

        return superResult;
    }

    @Override
    protected void onStart() {
        long availableStorage = StorageUtils.getAvailableStorageKb();

        // A negative amount means no storage, and under 10 * 1024 KB (10 MB) is too little. In
        // these cases, and when no image path is set, the process is killed and super.onStart is
        // never reached.
        if (availableStorage < 0) {
            Log.d("EnhanceActivity", "存储卡不可用！");
            StorageUtils.killCurrentProcess();
        } else if (availableStorage < 10 * 1024) {
            Log.d("EnhanceActivity", "存储卡剩余空间不足！");
            StorageUtils.killCurrentProcess();
        } else if (EditSessionManager.imagePath == null) {
            StorageUtils.killCurrentProcess();
        } else {
            super.onStart();
        }
    }
}
