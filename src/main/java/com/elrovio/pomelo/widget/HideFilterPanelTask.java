/*
 * Runs after a strength drag ends and fades the seek bar only if no new touch has begun and the
 * bar is still shown.
 */
package com.elrovio.pomelo.widget;

class HideFilterPanelTask implements Runnable {

    final FilterSeekBarListener        listener;

    HideFilterPanelTask(FilterSeekBarListener seekBarListener) {
        this.listener = seekBarListener;
    }

    @Override
    public void run() {
        if (!listener.fragment.touching && listener.fragment.seekBar.isShown()) {
            listener.fragment.fadeSeekBar();
        }
    }
}
