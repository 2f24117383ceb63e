/*
 * Dims the ratio container to half opacity once the hide animation finishes; start and repeat do
 * nothing.
 */
package com.elrovio.camera;

import android.view.animation.Animation;

class HideBottomBarAnimationListener implements Animation.AnimationListener {

    final HideBottomBarRunnable task;

    HideBottomBarAnimationListener(HideBottomBarRunnable task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Alpha 0.5 matches the value ShowBottomBarAnimationListener sets at its start.
        task.activity.ratioContainer.setAlpha(0.5f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
