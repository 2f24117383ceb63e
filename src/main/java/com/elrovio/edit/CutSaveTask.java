package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

/**
 * Applies the cut with the flag set to true on the background thread of the loading dialog.
 */
class CutSaveTask extends LoadingDialog {
	final CutActivity activity;
	CutSaveTask(CutActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}
	
	@Override
	public void doInBackground() {
		activity.applyCut(true);
	}
}
