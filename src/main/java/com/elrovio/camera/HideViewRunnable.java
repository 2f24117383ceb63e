/*
 * Hides the zoom container and removes it from layout, as View.GONE does.
 */
package com.elrovio.camera;

import android.view.View;

class HideViewRunnable implements Runnable {

    final CameraActivity activity;

    HideViewRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.zoomContainer.setVisibility(View.GONE);
    }

}
