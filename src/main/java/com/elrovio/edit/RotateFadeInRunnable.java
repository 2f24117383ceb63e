/*
 * Starts the fit animation on the given view and calls the activity's animateIn for imageView. The
 * size comes from the bitmap passed in at construction rather than one read from the activity.
 * That bitmap must be non-null, since its width and height are read when this runs.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class RotateFadeInRunnable implements Runnable {
    final RotateActivity activity;
    final Bitmap bitmap;
    final ImageView imageView;
    final View view;

    RotateFadeInRunnable(RotateActivity activity, View view, ImageView imageView, Bitmap bitmap) {
        this.activity = activity;
        this.view = view;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.view.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.editor_fit_animation));
        this.activity.animateIn(this.activity, this.imageView, this.bitmap.getWidth(), this.bitmap.getHeight());
    }
}
