/*
 * Builds and shows an error dialog whose message depends on a numeric error code. Its settings and
 * cancel buttons are wired to the two ErrorDialog listeners, and both buttons finish the activity
 * when finishOnClose is true.
 */
package com.elrovio.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.elrovio.pomelo.R;

public class ShareErrorDialog {

	/**
	 * Shorthand that leaves the activity open after either button.
	 */
	public static void showErrorDialog(Activity activity, int errorCode) {
		showErrorDialog(activity, errorCode, false);
	}

	public static void showErrorDialog(Activity activity, int errorCode, boolean finishOnClose) {
		try {
			String title = activity.getString(R.string.dialog_title_share);
			// Codes -5, -2, -3 and -4 replace the default share title. For example, -2 yields the
			// share_network_error text followed directly by the activity_not_found text, with no
			// separator.
			if (errorCode == -5) {
				title = activity.getString(R.string.dialog_title_uncomplete);
			} else if (errorCode == -2) {
				title = activity.getString(R.string.share_network_error);
			} else if (errorCode == -3) {
				title = activity.getString(R.string.share_sdk_update);
			} else if (errorCode == -4) {
				title = activity.getString(R.string.share_login_expired);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(title + activity.getString(R.string.activity_not_found))
					.setPositiveButton(R.string.setting, new ErrorDialogPositiveListener(finishOnClose,
									activity, errorCode));
			
			builder.setNegativeButton(R.string.cancel, new ErrorDialogNegativeListener(finishOnClose, activity));
			
			TextView titleView = new TextView(activity);
			titleView.setText(R.string.dialog_title_error);
			titleView.setTextSize(20f);
			titleView.setTextColor(Color.BLACK);
			titleView.setGravity(Gravity.CENTER);
			builder.setCustomTitle(titleView);

			AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
