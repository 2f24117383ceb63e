/*
 * Connects a MiddleSeekBar to RotateActivity's rotate view. Touch start calls
 * setLinePaintVShow(true); each progress change dismisses the hint popup and calls it with false.
 * A confirmed value is shown as a signed offset in the hint popup and passed to rotateBy as a
 * rotation.
 */
package com.elrovio.edit;

import com.elrovio.edit.effect2.SeekBarPopupHelper;
import com.elrovio.edit.widget.MiddleSeekBar;
import com.elrovio.edit.widget.MiddleSeekBarListener;

class RotateSeekListener implements MiddleSeekBarListener {
    final RotateActivity activity;

    RotateSeekListener(RotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(MiddleSeekBar seekBar) {
        this.activity.rotateView.setLinePaintVShow(true);
    }

    @Override
    public void onProgressChanged(MiddleSeekBar seekBar, int progress) {
        if (this.activity.hintPopup != null && this.activity.hintPopup.isShowing()) {
            this.activity.hintPopup.dismiss();
        }
        this.activity.rotateView.setLinePaintVShow(false);
    }

    @Override
    public void onProgressConfirmed(MiddleSeekBar seekBar, int progress) {
        // The offset is measured from the bar's middle using integer division. With max 90 and
        // progress 60, curAngle is 60 - 45 = 15 and the hint reads "+15"; zero and negative values
        // show without a plus sign.
        int curAngle = progress - (seekBar.getMax() / 2);
        if (curAngle > 0) {
            this.activity.hintText.setText("+" + String.valueOf(curAngle));
        } else {
            this.activity.hintText.setText(String.valueOf(curAngle));
        }
        SeekBarPopupHelper.showPopupAtMiddleSeekBar(this.activity, this.activity.hintPopup, seekBar);
        // mode is the same offset with its sign flipped, -15 in that example. The previous
        // rotateMode is kept in seekOffset, rotateBy receives the previous and new values, and the
        // new value becomes rotateMode.
        int mode = (seekBar.getMax() / 2) - progress;
        this.activity.seekOffset = this.activity.rotateMode;
        this.activity.rotateView.rotateBy(this.activity.rotateMode, mode);
        this.activity.rotateMode = mode;
    }
}
