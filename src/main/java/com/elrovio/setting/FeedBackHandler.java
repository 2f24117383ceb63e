/*
 * Applies feedback submission results on the main thread. Message 4 closes the progress dialog and
 * the screen, and message 3 shows an error toast and closes the dialog.
 */
package com.elrovio.setting;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;

@SuppressLint("HandlerLeak")
class FeedBackHandler extends Handler {

	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 4:
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			activity.finish();
			break;
		case 3:
			ToastUtils.showToast(activity, R.string.feed_back_submit_error);

			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			break;
		}
		// Runs for every message, including the 0 the submit listener sends after each click, so
		// submission is enabled again.
		activity.hasChanges = false;
	}

}
