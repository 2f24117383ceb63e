package com.elrovio.edit;

import com.elrovio.pomelo.widget.FilterItem;
import com.elrovio.pomelo.widget.OnFilterSelectedListener;

/**
 * Selections that arrive while a filter is applying are dropped, not queued.
 */
class EditSeekListener implements OnFilterSelectedListener {
	final EditActivity activity;
	EditSeekListener(EditActivity activity) { this.activity = activity; }
	
	@Override
	public void onFilterChanged(int index, int materialId, FilterItem stateProgress) {
		if (!activity.isBusy) {
			activity.onMaterialSelected(materialId, stateProgress);
		}
	}

	@Override
	public void onFilterStrengthChanged(int index, int progress, FilterItem item) {
		if (!activity.isBusy) {
			activity.onMaterialSelected(progress, item);
		}
	}
}
