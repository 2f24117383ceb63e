/*
 * Sends both filter selection and strength changes to the same onFilterSelected call, dropping
 * them rather than queuing them while the activity's isBusy flag is true.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.widget.FilterItem;
import com.elrovio.pomelo.widget.OnFilterSelectedListener;

class EditFilterListener implements OnFilterSelectedListener {
	final EditActivity activity;
	EditFilterListener(EditActivity activity) { this.activity = activity; }
	
	@Override
	public void onFilterChanged(int index, int progress, FilterItem item) {
		if (!activity.isBusy) {
			activity.onFilterSelected(progress, item);
		}
	}

	@Override
	public void onFilterStrengthChanged(int index, int progress, FilterItem item) {
		if (!activity.isBusy) {
			activity.onFilterSelected(progress, item);
		}
	}
}
