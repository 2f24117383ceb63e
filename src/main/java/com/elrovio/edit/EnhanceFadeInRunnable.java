/*
 * Starts the fit animation on the given view while FitAnimationHelper animates imageView to fit
 * the screen, using the width and height of originalBitmap. originalBitmap must therefore be set
 * before this runs.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrovio.edit.effect2.FitAnimationHelper;

class EnhanceFadeInRunnable implements Runnable {
    final EnhanceActivity activity;
    final View view;

    EnhanceFadeInRunnable(EnhanceActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.editor_fit_animation));
        FitAnimationHelper.animateFitToScreen(this.activity, this.activity.imageView, this.activity.originalBitmap.getWidth(), this.activity.originalBitmap.getHeight());
    }
}
