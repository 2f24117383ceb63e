/*
 * Starts the reveal animation on the given view and runs the activity's animateIn on the image
 * view with the bitmap's size; the bitmap must be non-null.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class TiltRevealRunnable implements Runnable {
	final TiltActivity activity;

	final View view;
	final ImageView imageView;
	final Bitmap bitmap;
	
	TiltRevealRunnable(TiltActivity activity, View view, ImageView imageView, Bitmap bitmap) {
		this.activity = activity;
		this.view = view;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.reveal));
		activity.animateIn(activity, imageView, bitmap.getWidth(), bitmap.getHeight());
	}
}
