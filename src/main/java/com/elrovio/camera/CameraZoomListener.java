/*
 * Turns zoom bar events into camera zoom calls. Drag start stops smooth zoom, drag end starts it,
 * and each progress change sets the zoom directly. On devices flagged by isCameraZoomDragBug,
 * smooth zoom is instead started and stopped inside each progress change. Targets treat progress
 * as a percentage of the max zoom from prefs, or of the camera's own max when prefs give 0.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;

class CameraZoomListener implements ZoomBarListener {

    final CameraActivity activity;

    CameraZoomListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoomDragEnd(CameraZoomSeekBar seekBar) {
        activity.cancelFocusHide();
        if (CameraPrefs.isFlashOrZoomCancelFocus(activity)) {
            activity.camera.getCamera().cancelAutoFocus();
        }
        if (!CameraPrefs.isCameraZoomDragBug(activity.getApplicationContext())) {
            if (activity.camera.isZoomSupported()) {
                try {
                    int i;
                    int maxZoom = CameraPrefs.getMaxZoom(activity);
                    if (maxZoom == 0) {
                        i = activity.camera.getParameters().getMaxZoom();
                    } else {
                        i = maxZoom;
                    }
                    // Example: progress 40 with max zoom 30 gives 0.4 × 30 = 12. The cast
                    // truncates, so progress 50 with max 25 also gives 12.
                    int zoom = (int) ((((float) seekBar.getProgress()) / 100.0f) * ((float) i));
                    activity.camera.startSmoothZoom(zoom);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onZoomProgressChanged(CameraZoomSeekBar seekBar, int progress) {
        // Front cameras without zoom support return at once and skip delayHideZoom.
        if (activity.camera.isFrontCamera() && !activity.camera.isZoomSupported()) {
            return;
        }

        try {
            int maxZoom = CameraPrefs.getMaxZoom(activity);
            if (maxZoom == 0) {
                maxZoom = activity.camera.getParameters().getMaxZoom();
            }
            if (CameraPrefs.isCameraZoomDragBug(activity.getApplicationContext())) {
                activity.camera.startSmoothZoom((int) ((((float) progress) / 100.0f) * ((float) maxZoom)));
            }

            int zoom = (int) (((float) maxZoom) * (((float) progress) / 100.0f));
            activity.camera.setZoom(zoom);
            // On Mi2 devices, mi2SurfaceFlag records whether the zoom level reached 11 or more.
            if (activity.isMi2Device()) {
                if (zoom >= 11) {
                    activity.mi2SurfaceFlag = true;
                } else {
                    activity.mi2SurfaceFlag = false;
                }
            }
            if (CameraPrefs.isCameraZoomDragBug(activity.getApplicationContext())) {
                activity.camera.stopSmoothZoom();
            }

        } catch (Exception exception) {
            // A failure from the parameters or zoom calls is reported by toast, and the bar's hide
            // timer still runs afterwards.
            exception.printStackTrace();
            ToastUtils.showShort(activity.getBaseContext(), R.string.camera_zoom_error);
        }

        activity.delayHideZoom();
    }

    @Override
    public void onZoomDragStart(CameraZoomSeekBar seekBar) {
        // Flagged devices skip this step, because their smooth zoom is already stopped inside each
        // progress change.
        if (!CameraPrefs.isCameraZoomDragBug(activity.getApplicationContext())) {
            if (activity.camera.isZoomSupported()) {
                try {
                    activity.camera.stopSmoothZoom();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
