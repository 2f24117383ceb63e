/*
 * Plays the bottom_show animation on the ratio container when ratioBarHidden is false, and
 * ShowBottomBarAnimationListener finishes the move.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ShowBottomBarRunnable implements Runnable {

    final CameraActivity activity;

    ShowBottomBarRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.ratioBarHidden) {
            Animation show = AnimationUtils.loadAnimation(activity, R.anim.bottom_show);
            show.setAnimationListener(new ShowBottomBarAnimationListener(this));
            // Any running animation on the container is cleared first, so the new one starts from
            // the container's current layout.
            activity.ratioContainer.clearAnimation();
            activity.ratioContainer.startAnimation(show);
        }
    }
}
