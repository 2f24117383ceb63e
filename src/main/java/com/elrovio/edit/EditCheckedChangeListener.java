/*
 * Expands or collapses the edit panel when the toggle checkbox changes. Checking hides the filter
 * seek bar, sets panel alpha to 0.96, disables the edit and share title buttons, shows the bottom
 * icon layout and slides the panel up; unchecking re-enables the buttons, hides the layout and
 * slides it down. Both slides last 150 ms and carry an end listener, and the toggle icon always
 * switches to match.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;

import com.elrovio.utils.ScreenUtils;

class EditCheckedChangeListener implements OnCheckedChangeListener {
	
	final EditActivity activity;
	EditCheckedChangeListener(EditActivity activity) { this.activity = activity; }
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A toggle during the filter animation is ignored, and the checkbox is put back.
		if (activity.filterFragment.isAnimating()) {
			buttonView.setChecked(!isChecked);
			return;
		}
		
		// bottomMenu is stored on the activity because EditPanelAnimationListener reads it when
		// the slide ends.
		activity.bottomMenu = activity.findViewById(R.id.edit_panel);
		// The slide distance is 50 dp in pixels, for example 150 px at density 3.
		int delta = ScreenUtils.dpToPx(activity, 50.0f);
		if (isChecked) {
			activity.filterFragment.hideSeekBar();
			activity.bottomMenu.setAlpha(0.96f);
			activity.findViewById(R.id.title_bar_edit_btn).setEnabled(false);
			activity.findViewById(R.id.title_bar_share_btn).setEnabled(false);
			activity.findViewById(R.id.edit_icon_bottom_layout).setVisibility(View.VISIBLE);
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -delta);
			translateAnimation.setDuration(150);
			// Fill is enabled with fill-before off, so the offset is not applied before the start;
			// with no fill-after the view returns to its layout position at the end.
			translateAnimation.setFillEnabled(true);
			translateAnimation.setFillBefore(false);
			translateAnimation.setAnimationListener(new EditPanelAnimationListener(EditCheckedChangeListener.this));
			activity.bottomMenu.startAnimation(translateAnimation);
		} else {
			activity.findViewById(R.id.title_bar_edit_btn).setEnabled(true);
			activity.findViewById(R.id.title_bar_share_btn).setEnabled(true);
			activity.findViewById(R.id.edit_icon_bottom_layout).setVisibility(View.GONE);
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, delta);
			translateAnimation.setDuration(150);
			translateAnimation.setFillEnabled(true);
			translateAnimation.setFillBefore(false);
			translateAnimation.setAnimationListener(new EditAnimationEndListener(EditCheckedChangeListener.this));
			activity.bottomMenu.startAnimation(translateAnimation);
		}
		((ImageView) activity.findViewById(R.id.edit_bottom_panel_toggle)).setImageResource(isChecked ? R.drawable.topic_contract_icon
				: R.drawable.topic_expand_icon);
	}
}
