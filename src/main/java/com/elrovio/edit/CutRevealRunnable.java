package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Starts the reveal animation and plays the enter animation, sized from the bitmap's dimensions.
 */
class CutRevealRunnable implements Runnable {
	
	final CutActivity activity;
	final View view;
	final ImageView imageView;
	final Bitmap bitmap;
	
	CutRevealRunnable(CutActivity activity, View view, ImageView imageView, Bitmap bitmap) {
		this.activity = activity;
		this.view = view;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.reveal));
		// Both dimensions are read, so the bitmap must not be recycled.
		activity.playEnterAnimation(activity, imageView, bitmap.getWidth(), bitmap.getHeight());
	}
}
