/*
 * Starts the fit animation on the given view while FitAnimationHelper animates imageView to fit
 * the screen from the activity bitmap's width and height, so that bitmap must be non-null.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrovio.edit.effect2.FitAnimationHelper;

class SharpFadeInRunnable implements Runnable {
    final SharpActivity activity;
    final View view;

    SharpFadeInRunnable(SharpActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.editor_fit_animation));
        FitAnimationHelper.animateFitToScreen(this.activity, this.activity.imageView, this.activity.bitmap.getWidth(), this.activity.bitmap.getHeight());
    }
}
