/*
 * Shows the metering and focus indicators at the last touch-down point and applies metering and
 * focus there, each only when the camera supports it. Each supported indicator replays the
 * metering_show animation on every run.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FocusIndicatorRunnable implements Runnable {

    final CameraActivity activity;

    FocusIndicatorRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only a run where neither indicator is visible yet makes them visible and records their
        // use in statSettings.
        boolean firstShow = activity.focusIndicator.getVisibility() != View.VISIBLE &&
                activity.meteringIndicator.getVisibility() != View.VISIBLE;

        if (activity.camera.isMeteringSupported()) {
            if (firstShow) {
                activity.meteringIndicator.setVisibility(View.VISIBLE);
                activity.statSettings.setUsedMetering(true);
            }
            activity.setMeteringArea(activity.touchDownPoint.x, activity.touchDownPoint.y);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.metering_show);
            activity.meteringIndicator.startAnimation(anim);
        }
        // Focus areas need a positive getMaxNumFocusAreas as well as autofocus support; with zero,
        // focusAt is never called.
        if (activity.camera.getParameters().getMaxNumFocusAreas() > 0 && activity.camera.isAutoFocusSupported()) {
            if (firstShow) {
                activity.focusIndicator.setVisibility(View.VISIBLE);
                activity.statSettings.setUsedFocus(true);
            }
            activity.focusAt(activity.touchDownPoint.x, activity.touchDownPoint.y);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.metering_show);
            activity.focusIndicator.startAnimation(anim);
        }
    }
}
