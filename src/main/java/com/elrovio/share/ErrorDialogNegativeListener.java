/*
 * Handles the cancel button of the dialog built by ShareErrorDialog. It closes the host activity
 * when finishOnClose is set; otherwise the dialog simply dismisses.
 */
package com.elrovio.share;

import android.app.Activity;
import android.content.DialogInterface;

final class ErrorDialogNegativeListener implements android.content.DialogInterface.OnClickListener {

		final boolean finishOnClose;
		final Activity activity;
		
		ErrorDialogNegativeListener(boolean finishOnClose, Activity activity)
		{
			this.finishOnClose = finishOnClose;
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (finishOnClose) {
				activity.finish();
			}
		}
	}
