/*
 * Reports a finished TweetTask on the UI thread, but only while its progress dialog is still
 * showing.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;
import com.flurry.android.FlurryAgent;

class TweetResultRunnable implements Runnable {

		final TweetTask task;

		TweetResultRunnable(TweetTask task) {
			this.task = task;
		}

		@Override
		public void run() {
			if (task.dialog != null && task.dialog.isShowing()) {
				task.dialog.dismiss();
				// Codes 0 and 2 close the activity with a success or login-failure toast. Code 1,
				// or any other value, only shows share_failed and leaves the activity open.
				if (task.resultCode == 0) {
					ToastUtils.showToast(task.activity, R.string.share_success);
					FlurryAgent.logEvent(task.activity.getString(R.string.flurry_label_twitter_share_realize));
					task.activity.finish();
					
				} else if (task.resultCode == 2) {
					ToastUtils.showToast(task.activity, R.string.login_fail);
					task.activity.finish();
				} else {
					ToastUtils.showToast(task.activity, R.string.share_failed);
				}
			}
		}

	}
