/*
 * Runs 1.5 seconds after FilterFragment shows its seekbar, and starts the fade only when the bar
 * is untouched, fading isn't suppressed and the bar is still shown.
 */
package com.elrovio.pomelo.widget;

class AutoHideSeekBarRunnable implements Runnable {
    final FilterFragment fragment;

    AutoHideSeekBarRunnable(FilterFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (fragment.touching == false
                && fragment.suppressAutoFade == false
                && fragment.seekBar.isShown()) {
            fragment.fadeSeekBar();
        }
    }
}
