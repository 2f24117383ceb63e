/*
 * On confirming the missing-contact reminder, moves focus to the contact field; this listener does
 * not dismiss the dialog itself.
 */
package com.elrovio.setting;

import android.content.DialogInterface;

class FocusContactListener implements DialogInterface.OnClickListener {

	final FeedBackSubmitListener submitter;

	FocusContactListener(FeedBackSubmitListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		submitter.activity.contactEdit.requestFocus();
	}

}
