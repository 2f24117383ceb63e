/*
 * Once an animation ends, sets the view's left margin to 1 dp, converted to pixels for the screen
 * density, and reapplies the layout params; start and repeat events do nothing.
 */
package com.elrovio.setting;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.elrovio.utils.ScreenUtils;

class DefaultMarginAnimationListener implements Animation.AnimationListener {

	final Activity activity;
	final View view;

	DefaultMarginAnimationListener(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The cast requires the view's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

		params.leftMargin = ScreenUtils.dpToPx(activity, 1.0F);

		view.setLayoutParams(params);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
