package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.widget.CompoundButton;

/**
 * Handles the full screen and grid check boxes.
 */
class CameraCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CameraActivity activity;

    CameraCheckedChangeListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.camera_check_box_full_screen:
                // The new mode is saved to prefs before the layout is rebuilt, so what is stored
                // matches what is shown.
                activity.fullScreenMode = isChecked;
                CameraPrefs.saveSquareCamera(activity, activity.fullScreenMode);
                activity.refreshLayout(activity.fullScreenMode, false);
                break;
            case R.id.camera_check_box_grid:
                activity.setGridEnabled2(isChecked);
                activity.statistics.setGridUsed(isChecked);
                break;
        }
    }
}
