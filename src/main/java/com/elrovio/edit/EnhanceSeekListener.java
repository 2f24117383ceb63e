/*
 * Listener for EnhanceActivity's three MiddleSeekBars. Any progress change dismisses the popup
 * and, when isClickLocked is clear, locks it and calls runAutoEnhance. A confirmed value is routed
 * by comparing the bar's identity with seekBarShadow, seekBarHighlight and seekBarMidtone.
 */
package com.elrovio.edit;

import com.elrovio.edit.widget.MiddleSeekBar;
import com.elrovio.edit.widget.MiddleSeekBarListener;

class EnhanceSeekListener implements MiddleSeekBarListener {
    final EnhanceActivity activity;

    EnhanceSeekListener(EnhanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(MiddleSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(MiddleSeekBar seekBar, int progress) {
        this.activity.dismissPopup();
        // Because the lock is checked and then set, a burst of progress changes calls
        // runAutoEnhance once until isClickLocked is cleared again, as EnhanceApplyTask and
        // EnhanceSaveTask do.
        if (!this.activity.isClickLocked) {
            this.activity.isClickLocked = true;
            this.activity.runAutoEnhance();
        }
    }

    @Override
    public void onProgressConfirmed(MiddleSeekBar seekBar, int progress) {
        // A bar matching none of the three fields is ignored.
        if (seekBar == this.activity.seekBarShadow) {
            this.activity.onShadowChanged(progress, seekBar);
        } else if (seekBar == this.activity.seekBarHighlight) {
            this.activity.onHighlightChanged(progress, seekBar);
        } else if (seekBar == this.activity.seekBarMidtone) {
            this.activity.onMidtoneChanged(progress, seekBar);
        }
    }
}
