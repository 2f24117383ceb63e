/*
 * Handles the feedback screen's back button. It copies both text fields into the activity, closes
 * at once when no content was typed, and otherwise asks for confirmation: ExitConfirmListener
 * finishes the screen, and CancelExitListener keeps it open.
 */
package com.elrovio.setting;

import android.view.View;

import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.AppHelper;
import com.flurry.android.FlurryAgent;

class FeedBackBackListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackBackListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.content = activity.contentEdit.getText().toString();
		activity.contact = activity.contactEdit.getText().toString();

		// Without a trim, whitespace-only content counts as text here, so it still triggers the
		// confirmation.
		if (activity.content == null || activity.content.equalsIgnoreCase("")) {

			activity.finish();

			FlurryAgent.logEvent(activity.getString(R.string.flurry_setting_feedback_back));
		} else {

			AppHelper.showChoiceDialog(activity, null, activity.getString(R.string.back_remind),
					activity.getString(R.string.confirm), new ExitConfirmListener(this),
					activity.getString(R.string.cancel), new CancelExitListener(this), null);
		}
	}

}
