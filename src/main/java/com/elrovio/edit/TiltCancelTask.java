/*
 * Discards the tilt edit: cancels the edit view, refreshes, schedules progress 0 and logs; an
 * exception is printed and skips the steps after it.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.elrovio.stat.LoadingDialog;
import com.flurry.android.FlurryAgent;

class TiltCancelTask extends LoadingDialog {
	final TiltActivity activity;
	TiltCancelTask(TiltActivity activity, Context context, boolean cancelable) { 
		super(context, cancelable); 
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		try {
			activity.editView.cancel();
			activity.refreshView();
			activity.scheduleProgress(0);
			FlurryAgent.logEvent(activity.getString(R.string.tilt_cancel));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
