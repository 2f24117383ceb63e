/*
 * Calls the activity's processCut when the animation it listens to ends; start and repeat events
 * do nothing, so cut processing never begins mid-animation.
 */
package com.elrovio.edit;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CutAnimationEndListener implements AnimationListener {
	
	final CutActivity activity;
	CutAnimationEndListener(CutActivity activity) { this.activity = activity; }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.processCut();
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
	@Override
	public void onAnimationStart(Animation animation) {}
	
}
