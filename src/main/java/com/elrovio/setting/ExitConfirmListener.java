/*
 * On confirming the leave-feedback prompt, closes the dialog, finishes the feedback activity and
 * logs the same Flurry back event used when no text was entered.
 */
package com.elrovio.setting;

import android.content.DialogInterface;

import com.elrovio.pomelo.R;
import com.flurry.android.FlurryAgent;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final FeedBackBackListener owner;

	ExitConfirmListener(FeedBackBackListener owner) {

		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		owner.activity.finish();

		FlurryAgent.logEvent(owner.activity.getString(R.string.flurry_setting_feedback_back));
	}

}
