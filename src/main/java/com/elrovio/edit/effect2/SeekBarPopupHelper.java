/*
 * Places a popup above a seek bar, with its x offset at the thumb. A popup that is already showing
 * is moved with update; otherwise it is shown as a drop-down anchored to the bar.
 */
package com.elrovio.edit.effect2;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.elrovio.edit.widget.MiddleSeekBar;
import com.elrovio.utils.ScreenUtils;

public class SeekBarPopupHelper {

    public static void showPopupAtSeekBar(Context context, PopupWindow mPopup, SeekBar seekBar) {
        // The value is in pixels: 25 times the density, so 50 at density 2.
        int mPopupOffsetDp = (int) (25 * ScreenUtils.getScreenDensity(context));

        int thumbPos = seekBar.getProgress();
        float totalAvailableOffset = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // For example, progress 50 of max 100 on a 400 px track gives offset 200 past the left
        // padding. A max of 0
        // yields NaN or infinity before the int cast.
        int offset = seekBar.getPaddingLeft() + (int) (((float) thumbPos / seekBar.getMax()) * totalAvailableOffset);

        if (mPopup.isShowing()) {
            // A drop-down sits below the anchor, so this y offset lifts the popup to 25 dp above
            // the bar's top. For example, -(50 + 40) = -90 for a 40 px bar at density 2. Width and
            // height of -1 keep the current size.
            mPopup.update(seekBar, offset, -(mPopupOffsetDp + seekBar.getHeight()), -1, -1);
        } else {
            mPopup.showAsDropDown(seekBar, offset, -(mPopupOffsetDp + seekBar.getHeight()));
        }
    }

    public static void showPopupAtMiddleSeekBar(Context context, PopupWindow mPopup, MiddleSeekBar middleSeekBar) {
        int mPopupOffsetDp = (int) (25 * ScreenUtils.getScreenDensity(context));
        if (mPopup.isShowing()) {
            // getThumbOffset returns the thumb's left edge and already leaves the thumb width out
            // of its span, unlike the plain SeekBar offset above.
            mPopup.update(middleSeekBar, (int) middleSeekBar.getThumbOffset(), -(mPopupOffsetDp + middleSeekBar.getHeight()), -1, -1);
        } else {
            mPopup.showAsDropDown(middleSeekBar, (int) middleSeekBar.getThumbOffset(), -(mPopupOffsetDp + middleSeekBar.getHeight()));
        }
    }
}
