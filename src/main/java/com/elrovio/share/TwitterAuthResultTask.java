/*
 * UI-thread half of TwitterAuthTask: closes the waiting dialog if it is showing, then on success
 * confirms login and opens TwitterActivity, or else shows login_failed. Unlike PostLoginUrlTask,
 * it acts even when the dialog was already dismissed.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;

class TwitterAuthResultTask implements Runnable {
	final TwitterAuthTask parent;
	final boolean success;

	TwitterAuthResultTask(TwitterAuthTask parent, boolean success) {
		this.parent = parent;
		this.success = success;
	}

	@Override
	public void run() {
		if ((this.parent.dialog != null) && (this.parent.dialog.isShowing())) {
			this.parent.dialog.dismiss();
		}
		if (this.success) {
			ToastUtils.showToast(this.parent.activity, R.string.login_success);
			this.parent.activity.launchShareActivity(TwitterActivity.class);
		} else {
			ToastUtils.showToast(this.parent.activity, R.string.login_failed);
		}
	}
}
