/*
 * Hides the clicked view and unchecks the toggle checkbox, which notifies its checked-change
 * listener only if it was checked.
 */
package com.elrovio.edit;

import android.view.View;
import android.view.View.OnClickListener;

class EditHideClickListener implements OnClickListener {
	final EditActivity activity;
	EditHideClickListener(EditActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		v.setVisibility(View.GONE);
		activity.toggleCheckBox.setChecked(false);
	}

}
