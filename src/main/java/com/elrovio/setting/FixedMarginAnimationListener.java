/*
 * Once an animation ends, sets the view's left margin to the pixel value given to the constructor
 * and reapplies the layout params, so the view settles at that offset; start and repeat events do
 * nothing.
 */
package com.elrovio.setting;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class FixedMarginAnimationListener implements Animation.AnimationListener {

	final Activity activity;
	final View view;
	final int margin;

	FixedMarginAnimationListener(Activity activity, View view, int margin) {
		this.activity = activity;
		this.view = view;
		this.margin = margin;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

		params.leftMargin = margin;

		view.setLayoutParams(params);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
