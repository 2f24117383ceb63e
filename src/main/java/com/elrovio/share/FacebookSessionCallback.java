/*
 * Reacts to Facebook session changes. An opened session confirms login, requests the user's name
 * through FacebookUserCallback and opens FacebookActivity. A failed login either shows a toast or
 * posts FacebookLoginRetryTask, depending on silent.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import com.elrovio.utils.ToastUtils;

class FacebookSessionCallback implements Session.StatusCallback {
	final ShareBaseActivity activity;
	final boolean silent;

	FacebookSessionCallback(ShareBaseActivity activity, boolean silent) {
		this.activity = activity;
		this.silent = silent;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			ToastUtils.showToast(this.activity, R.string.login_success);
			Request.executeMeRequestAsync(session, new FacebookUserCallback(this));
			// FacebookActivity opens without waiting for the async name request, so the name may
			// not be stored yet.
			this.activity.launchShareActivity(FacebookActivity.class);
		} else if ((session.isClosed()) && (SessionState.CLOSED_LOGIN_FAILED == state)) {
			if (this.silent) {
				ToastUtils.showToast(this.activity, R.string.login_failed);
			} else {
				this.activity.handler.post(new FacebookLoginRetryTask(this));
			}
		}
	}
}
