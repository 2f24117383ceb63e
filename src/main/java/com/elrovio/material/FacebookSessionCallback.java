/*
 * Reacts to Facebook session changes for the download activity. When the session opens, it logs a
 * Flurry event, shows a success toast, fetches the user's name asynchronously and asks the
 * activity to post the photo. A failed login clears the activity's login flag and then, depending
 * on showErrorToast, either shows a failure toast or posts a retry. Other closed states, and
 * states that are neither opened nor closed, are ignored.
 */
package com.elrovio.material;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.flurry.android.FlurryAgent;

class FacebookSessionCallback implements Session.StatusCallback {

	final MaterialDownloadActivity activity;
	final boolean showErrorToast;

	FacebookSessionCallback(MaterialDownloadActivity activity, boolean showErrorToast) {
		this.activity = activity;
		this.showErrorToast = showErrorToast;
	}

	@Override
	public void call(final Session session, final SessionState state, final Exception exception) {
		if (session.isOpened()) {
			FlurryAgent.logEvent(activity.getString(R.string.flurry_material_center_fb_session_opened));
			ToastUtils.showToast(activity, R.string.common_login_success);
			Request.executeMeRequestAsync(session, new FacebookUserCallback(this));
			activity.postPhotoToFacebook();
		} else if (session.isClosed()) {
			if (SessionState.CLOSED_LOGIN_FAILED == state) {
				activity.isLoginInProgress = false;

				if (showErrorToast)
					ToastUtils.showToast(activity, R.string.common_login_failed);
				else
					activity.handler.post(new LoginRetryTask(this));
			}
		}
	}
}
