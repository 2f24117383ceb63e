/*
 * Animation listener for RotateActivity that acts only at the end of the animation, when it calls
 * prepareImage; the start and repeat callbacks do nothing.
 */
package com.elrovio.edit;

import android.view.animation.Animation;

class RotateAnimEndListener implements Animation.AnimationListener {
    final RotateActivity activity;

    RotateAnimEndListener(RotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.prepareImage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
