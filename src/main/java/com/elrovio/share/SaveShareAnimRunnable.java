/*
 * Reveals the post-save controls with their entry animations and fades out the saved-success
 * image. The end of that fade, reported through SaveShareAnimListener, is what unblocks
 * SaveAndShareRunnable.
 */
package com.elrovio.share;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elrovio.pomelo.AppSettings;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.LocaleUtils;

class SaveShareAnimRunnable implements Runnable {

		final SaveAndShareActivity activity;
		final View view;
		
		SaveShareAnimRunnable(SaveAndShareActivity activity, View view) {
			this.activity = activity;
			this.view = view;
		}
		
		@Override
		public void run() {
			activity.findViewById(R.id.logo_layout).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_save_done).setAnimation(
					AnimationUtils.loadAnimation(activity, R.anim.share_btn_fade_in));
			activity.findViewById(R.id.btn_save_done).setVisibility(View.VISIBLE);
			// The view passed in is shown only for Chinese locales when AppSettings says the
			// poster entry should appear; otherwise it keeps its current visibility.
			if(LocaleUtils.isChinese()  && AppSettings.isNeedShowDoPoster(activity)) {
				view.setAnimation(AnimationUtils.loadAnimation(activity,
						R.anim.share_btn_fade_in));
				view.setVisibility(View.VISIBLE);
			}
			activity.findViewById(R.id.btn_save_more).setAnimation(
					AnimationUtils.loadAnimation(activity, R.anim.share_btn_slide_left_in));
			activity.findViewById(R.id.btn_save_more).setVisibility(View.VISIBLE);
			Animation alphaAnim = AnimationUtils.loadAnimation(activity, R.anim.alpha_out);
			// Without this listener hasPendingAction is never set, and SaveAndShareRunnable keeps
			// polling until the activity finishes.
			alphaAnim.setAnimationListener(new SaveShareAnimListener(this));
			activity.findViewById(R.id.iv_saved_success)
					.startAnimation(alphaAnim);
			activity.findViewById(R.id.iv_saved_success).setVisibility(
					View.VISIBLE);
		}

	}
