/*
 * Starts the reveal animation on the given view and fits the activity's image view to the screen
 * using the activity bitmap's width and height, so that bitmap must be non-null.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrovio.edit.effect2.FitAnimationHelper;

class VignetteRevealRunnable implements Runnable {
	
	final VignetteActivity activity;
	final View view;
	
	VignetteRevealRunnable(VignetteActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void run() {
		view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.reveal));
		FitAnimationHelper.animateFitToScreen(activity, activity.imageView, activity.bitmap.getWidth(), activity.bitmap.getHeight());
	}
}
