/*
 * Reacts to Facebook session changes on the share-accounts screen. An opened session logs a Flurry
 * event, marks the Facebook button as logged in and requests the user's name. A failed login
 * either shows an error toast or starts login again.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.flurry.android.FlurryAgent;

class FacebookSessionCallback implements Session.StatusCallback {

	final ShareAccountsSettingActivity activity;
	final boolean showErrorOnFail;

	FacebookSessionCallback(ShareAccountsSettingActivity activity, boolean showErrorOnFail) {
		this.activity = activity;
		this.showErrorOnFail = showErrorOnFail;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {

			FlurryAgent.logEvent(activity.getString(R.string.flurry_setting_account_facebook));
			ToastUtils.showToast(activity, R.string.facebook_login_success);

			activity.setButtonState(activity.facebookButton, R.string.login, R.drawable.account_setting_check, activity.accountText,
					"");
			// The button is first set with an empty name; FacebookUserCallback fills the name in
			// once this request returns.
			Request.executeMeRequestAsync(session, new FacebookUserCallback(this));
		} else if (session.isClosed() && SessionState.CLOSED_LOGIN_FAILED == state) {

			if (showErrorOnFail) {
				ToastUtils.showToast(activity, R.string.facebook_login_failed);
			} else {
				// Posted through the handler so the retry, which passes true, runs after this
				// callback returns.
				activity.handler.post(new ReloadRunnable(this));
			}
		}

	}

}
