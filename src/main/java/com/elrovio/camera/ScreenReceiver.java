package com.elrovio.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Releases the camera when the screen goes off and tells the screen when it comes back.
 */
class ScreenReceiver extends BroadcastReceiver {

    final BaseCameraActivity activity;

    ScreenReceiver(BaseCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than screen off or screen on is ignored.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            activity.onCameraReady();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            activity.onCameraReleased();
        }
    }
}
