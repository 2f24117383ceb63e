/*
 * Starts the fade_it animation on the view with id menu each time it runs, using only the stored
 * activity.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.view.animation.AnimationUtils;

class ColorFadeInRunnable implements Runnable {
	
	final ColorActivity activity;
	
	ColorFadeInRunnable(ColorActivity ac) { this.activity = ac; }
	
	@Override
	public void run() {
		activity.findViewById(R.id.menu)
			.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_it));
	}
}
