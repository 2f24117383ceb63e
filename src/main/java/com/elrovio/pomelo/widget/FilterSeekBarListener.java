/*
 * Drives the filter fragment's strength seek bar. While the user drags, it shows the value in a
 * popup and locks both lists. On release it stores the progress, notifies the filter listener,
 * schedules the bar to fade and unlocks the lists.
 */
package com.elrovio.pomelo.widget;

import android.widget.SeekBar;

import com.elrovio.edit.effect2.SeekBarPopupHelper;

class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final FilterFragment        fragment;

    FilterSeekBarListener(FilterFragment mFilterFragment) {
        this.fragment = mFilterFragment;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the tip text and popup; setProgress calls from code leave
        // them unchanged.
        if (fromUser) {
            fragment.tipText.setText(String.valueOf(progress));
            SeekBarPopupHelper.showPopupAtSeekBar(fragment.getActivity(), fragment.tipPopup, seekBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Clearing the fade animation and locking both lists keep the bar and the selection fixed
        // during the drag. filterLocked also makes the toggle button ignore clicks.
        fragment.suppressAutoFade = true;
        fragment.touching = true;
        fragment.seekBar.clearAnimation();
        fragment.seekBar.setAlpha(1.0f);
        fragment.materialList.setLockState(true);
        fragment.filterList.setLockState(true);
        fragment.filterLocked = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // progressMap is keyed by material position and holds an int array indexed by filter
        // position. For example, material 2 with filter 4 writes to progressMap.get(2)[4].
        if (fragment.filterListener != null) {
            ((int[]) fragment.progressMap.get(fragment.materialList.getSelectedItemPosition()))[fragment.filterList
                    .getSelectedItemPosition()] = seekBar.getProgress();
            fragment.filterListener.onFilterStrengthChanged(fragment.filterList.getSelectedItemPosition(), seekBar.getProgress(), fragment.filterList.getCurrentFilter());
            fragment.touching = false;
            // touching is cleared before the task is posted, so after 1.5 s the bar fades unless a
            // new drag has started.
            fragment.handler.postDelayed(new HideFilterPanelTask(this), 1500L);
        }

        if (fragment.tipPopup != null && fragment.tipPopup.isShowing()) {
            fragment.tipPopup.dismiss();
        }

        // Unlocking runs whether or not a filter listener is set, so every drag releases the
        // lists.
        fragment.materialList.setLockState(false);
        fragment.filterList.setLockState(false);
        fragment.filterLocked = false;
    }
}
