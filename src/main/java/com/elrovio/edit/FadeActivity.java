/*
 * Sets the fade strength of the shared session, switched to EffectType.FADE, with one seekbar. On
 * create it shows the preview, sets up long-press compare and runs FadeApplyTask. Releasing the
 * bar converts its progress with toSlotValue and runs FadeSetValueTask. Apply runs the save task,
 * while Cancel and the back key run the cancel task.
 */
package com.elrovio.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.effect2.FitAnimationHelper;
import com.elrovio.edit.effect2.LongPressCompareHelper;
import com.elrovio.edit.effect2.SeekBarPopupHelper;
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.pomelo.R;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ToastUtils;
import com.mt.mtxx.session.EditSessionManager;

public class FadeActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private SeekBar fadeSeekBar;
    private TextView valueText = null;
    ImageView imageView = null;
    Bitmap originalBitmap;
    private PopupWindow popupWindow = null;
    EffectManager editSession;
    LongPressCompareHelper effectPreview;
    /**
     * Set once onStopTrackingTouch has sent a value.
     */
    boolean isFaded = false;
    /**
     * Taken before FadeApplyTask on load and by each tap or bar release; nothing in this class
     * clears it.
     */
    boolean isClickLocked = false;
    Handler handler = new Handler();

    /**
     * 初始化UI资源
     */
    private void initFadeViews() {
        fadeSeekBar = (SeekBar) findViewById(R.id.effect_seekbar);
        // Progress is set before the listener is attached, so this first value does not call
        // onProgressChanged while valueText is still null.
        fadeSeekBar.setProgress(FitAnimationHelper.fromSlotValue(editSession.getFade()));
        fadeSeekBar.setOnSeekBarChangeListener(this);

        imageView = (ImageView) findViewById(R.id.effectcompare);

        // 更改标题名字
        TextView titleName = (TextView) findViewById(R.id.title);
        titleName.setText(R.string.fade_adjust);

        // 应用、取消按钮
        findViewById(R.id.cancel_enhance).setOnClickListener(this);
        findViewById(R.id.effect_apply).setOnClickListener(this);

        // 初始化提示UI
        View popupContent = getLayoutInflater().inflate(R.layout.popup_seekbar, null);
        valueText = (TextView) popupContent.findViewById(R.id.popup_text);
        // A 28 by 25 dp popup that shows the current progress.
        popupWindow = new PopupWindow(popupContent, ScreenUtils.dpToPx(this, 28), ScreenUtils.dpToPx(
                this, 25));
    }

    /**
     * Posts FadeFinishRunnable with the value 150 ms later; earlier posts are kept.
     */
    final void scheduleValueUpdate(int value) {
        Runnable work = new FadeFinishRunnable(this, value);
        handler.postDelayed(work, 150L);
    }

    /**
     * 加载淡影效果图片
     */
    private void loadFadeBitmap() {
        originalBitmap = editSession.getPreviewBitmap();
        // Without a preview the screen closes and no task is started.
        if (originalBitmap == null) {
            ToastUtils.show(this, R.string.materia_delete_message);
            finish();
        } else {
            imageView.setImageBitmap(originalBitmap);
            effectPreview = new LongPressCompareHelper(imageView, editSession);
            effectPreview.setOriginalBitmap(originalBitmap);

            hideHintView();

            // Locked before the first apply task, so taps and bar releases are ignored from this
            // point.
            isClickLocked = true;
            new FadeApplyTask(this, this, false).execute();
        }
    }

    private void hideHintView() {
        final View helpView = findViewById(R.id.help_view);
        helpView.setVisibility(View.INVISIBLE);

        handler.postDelayed(new FadeInRunnable(this, helpView), 100);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void confirmFade() {
        new FadeSaveTask(this, this, false).execute();
    }

    private void cancelFade() {
        new FadeCancelTask(this, this, false).execute();
    }

    final void refreshFadePreview() {
        handler.post(new FadeShowAnimRunnable(this));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // The cancel task finishes the screen once it has restored the picture.
        cancelFade();
    }

    @Override
    public void onClick(View view) {
        if (!isClickLocked) {
            isClickLocked = true;

            switch (view.getId()) {
                case R.id.cancel_enhance:
                    cancelFade();
                    break;
                case R.id.effect_apply:
                    confirmFade();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_fade_layout);

        // 释放内存
        System.gc();

        // 初始化状态
        editSession = EditSessionManager.switchEffect(this, EffectType.FADE);
        initFadeViews();

        loadFadeBitmap();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the raw progress rather than a signed offset, for every change, including changes
        // the user did not make.
        valueText.setText(String.valueOf(progress));
        SeekBarPopupHelper.showPopupAtSeekBar(this, popupWindow, seekBar);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release while locked sends nothing, but the popup is still dismissed below.
        if (!isClickLocked) {
            isClickLocked = true;

            int progress = seekBar.getProgress();
            // The bar position is turned into the session's slot form, the counterpart of the
            // fromSlotValue call in initFadeViews.
            progress = FitAnimationHelper.toSlotValue(progress);

            isFaded = true;
            new FadeSetValueTask(this, this, false, progress).execute();
        }
        dismissPopup();
    }
}
