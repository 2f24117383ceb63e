/*
 * When the user confirms the empty-content reminder, closes the dialog, clears the feedback
 * content field and puts the cursor back there for typing.
 */
package com.elrovio.setting;

import android.content.DialogInterface;

class ClearContactListener implements DialogInterface.OnClickListener {
	final FeedBackSubmitListener submitter;

	ClearContactListener(FeedBackSubmitListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		submitter.activity.contentEdit.setText("");
		submitter.activity.contentEdit.requestFocus();
	}

}
