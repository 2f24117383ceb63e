/*
 * Renders a filter: sets effect strength from the level, the effect level from the item, renders
 * the preview, then hands display to EditFilterApplyRunnable through runOnUiThread.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.pomelo.widget.FilterItem;

class EditFilterTask extends com.elrovio.stat.LoadingDialog {
	final com.elrovio.edit.EditActivity activity;
	final int level;
	final FilterItem item;
	EditFilterTask(EditActivity activity, Context context, boolean cancelable, int level, FilterItem item) {
		super(context, cancelable);
		this.activity = activity;
		this.level = level;
		this.item = item;
	}

	@Override
	public void doInBackground() {
		// level is divided by 100, so 75 becomes 0.75.
		activity.editSession.setEffectStrength(level / 100.0f);
		activity.editSession.setEffectLevel(item.getStrength());
		activity.editSession.render(true);
		activity.runOnUiThread(new EditFilterApplyRunnable(this));
	}
}
