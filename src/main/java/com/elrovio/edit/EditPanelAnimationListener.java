/*
 * When the panel's slide-up animation ends, resets the bottom margin of the menu that
 * EditCheckedChangeListener stored on the activity; start and repeat events do nothing.
 */
package com.elrovio.edit;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class EditPanelAnimationListener implements AnimationListener {
	final EditCheckedChangeListener owner;
	EditPanelAnimationListener(EditCheckedChangeListener editCheckedChangeListener) { this.owner = editCheckedChangeListener; }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.resetBottomMargin(owner.activity.bottomMenu);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	@Override
	public void onAnimationStart(Animation animation) {	}
	
}
