/*
 * Plays the bottom_hide animation on the ratio container, and HideBottomBarAnimationListener dims
 * the container when it ends. ZoomTouchListener posts this two seconds after a lift in square
 * mode.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class HideBottomBarRunnable implements Runnable {

    final CameraActivity activity;

    HideBottomBarRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation hide = AnimationUtils.loadAnimation(activity, R.anim.bottom_hide);
        hide.setAnimationListener(new HideBottomBarAnimationListener(this));
        activity.ratioContainer.startAnimation(hide);
    }
}
