package com.elrovio.edit;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * When the animation ends, stops and hides the animated view, shows the edit view and sets ready,
 * the flag TiltFadeOutWorker polls before it continues.
 */
class TiltAnimationEndListener implements AnimationListener {
	final TiltActivity activity;

	final View view;
	
	TiltAnimationEndListener(TiltActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation anim) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
		activity.editView.setVisibility(View.VISIBLE);
		
		activity.ready = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
	@Override
	public void onAnimationStart(Animation animation) {}
	
}
