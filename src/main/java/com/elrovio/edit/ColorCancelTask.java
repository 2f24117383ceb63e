package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.elrovio.stat.LoadingDialog;
import com.flurry.android.FlurryAgent;

class ColorCancelTask extends LoadingDialog {
	final ColorActivity activity;
	ColorCancelTask(ColorActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;		
	}

	@Override
	public void doInBackground() {
		// If any step throws, the exception is printed and the steps after it do not run.
		try {
			FlurryAgent.logEvent(activity.getString(R.string.color_cancel));
			activity.editor.restore(activity.tracking);
			activity.postDelayedTask();
			activity.applyProgressDelayed(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
