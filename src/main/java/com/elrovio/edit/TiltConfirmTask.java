/*
 * Commits the tilt edit, copies the activity's radii into the editor with fixed offsets,
 * refreshes, schedules progress -1 and logs the chosen mode.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.elrovio.stat.FlurryLogger;
import com.elrovio.stat.LoadingDialog;
import com.flurry.android.FlurryAgent;

class TiltConfirmTask extends LoadingDialog {
	final TiltActivity activity;
	TiltConfirmTask(TiltActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		try {
			activity.editView.commit();
			// Outer radius gets +1 and inner +5, so radii of 100 and 40 become 101 and 45.
			activity.editor.setTiltOuterRadius(activity.outerRadius + 1);
			activity.editor.setTiltInnerRadius(activity.innerRadius + 5);
			activity.refreshView();
			activity.scheduleProgress(-1);
			FlurryAgent.logEvent(activity.getString(R.string.selective_blur));
			// Mode 1 is logged with the tilt_circle label, any other mode with tilt_line.
			FlurryLogger.logStringEvent(activity, activity.getString(R.string.blur_label), activity.getString(activity.editor.getTiltMode() == 1 ? R.string.tilt_circle : R.string.tilt_line));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
