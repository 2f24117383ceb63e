/*
 * Applies the outcome of opening the camera. Success marks it opened, replays the zoom bar and
 * allows filter selection. Failure records the failed state and shows the error.
 */
package com.elrovio.camera;

class CameraOpenResultRunnable implements Runnable {

    final CameraActivity activity;
    final boolean opened;

    CameraOpenResultRunnable(CameraActivity activity, boolean opened) {
        this.activity = activity;
        this.opened = opened;
    }

    @Override
    public void run() {
        if (opened) {
            activity.cameraState = CameraState.CAMERA_OPENED;
            int progress = activity.zoomSeekBar.getProgress();
            if (0 != progress) {
                // Setting two different values makes the bar see its stored progress set again;
                // for example, 60 becomes 30 and then 60.
                activity.zoomSeekBar.setProgress(progress / 2);
                activity.zoomSeekBar.setProgress(progress);
            }

            activity.filterListView.setCanSelected(true);
        } else {
            if (activity.cameraState == CameraState.CAMERA_OPENING) {
                activity.cameraState = CameraState.CAMERA_OPEN_FIAL;
            }
            activity.showCameraError();
        }
    }
}
