/*
 * Dims the fragment's seekbar to 0.2 alpha when its fade animation ends, unless the user is
 * touching it; onFilterSelected later restores full alpha.
 */
package com.elrovio.pomelo.widget;

import android.view.animation.Animation;

class SeekBarAnimationListener implements Animation.AnimationListener {
    final FilterFragment fragment;

    SeekBarAnimationListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationEnd(Animation animation) {
        if (fragment.touching == false) {
            fragment.seekBar.setAlpha(0.2f);
        }
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

    }
}
