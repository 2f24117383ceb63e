/*
 * Runnable that fades the given view in and asks FitAnimationHelper to fit ColorActivity's image
 * view to its bitmap's width and height. The activity's bitmap must be non-null when it runs.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrovio.edit.effect2.FitAnimationHelper;

class ViewAnimationTask implements Runnable {
    
    final View view;
    final ColorActivity activity;
    
    ViewAnimationTask(ColorActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        FitAnimationHelper.animateFitToScreen(activity, activity.imageView,
                activity.bitmap.getWidth(), activity.bitmap.getHeight());
    }
    
}
