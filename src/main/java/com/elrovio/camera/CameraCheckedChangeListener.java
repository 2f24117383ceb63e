/*
 * Handles two check boxes on the camera screen. The grid box toggles square mode, saves it to
 * prefs and applies it to the preview layout. The flash box toggles the assist line and records it
 * in statSettings.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.widget.CompoundButton;

class CameraCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CameraActivity activity;

    CameraCheckedChangeListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.grid:
                activity.squareMode = isChecked;
                CameraPrefs.saveSquareCamera(activity, activity.squareMode);
                activity.updatePreviewLayout(activity.squareMode, false);
                break;
            case R.id.flash:
                activity.setAssistLineVisible(isChecked);
                activity.statSettings.setAssistLine(isChecked);
                break;
        }
    }
}
