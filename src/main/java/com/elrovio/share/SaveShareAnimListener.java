/*
 * Sets the activity's hasPendingAction flag when the saved-success fade-out ends, which lets
 * SaveAndShareRunnable stop polling and post its next task. Start and repeat events are ignored.
 */
package com.elrovio.share;

import android.view.animation.Animation;

class SaveShareAnimListener implements Animation.AnimationListener {

		final SaveShareAnimRunnable task;

		SaveShareAnimListener(SaveShareAnimRunnable task) {
			this.task = task;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			task.activity.hasPendingAction = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
