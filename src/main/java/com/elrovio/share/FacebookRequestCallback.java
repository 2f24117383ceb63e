/*
 * Handles a Facebook share response: it dismisses the progress dialog, then shows a toast, and
 * closes the activity on success or when the session has closed.
 */
package com.elrovio.share;

import android.app.Dialog;

import com.appsflyer.AppsFlyerLib;
import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.flurry.android.FlurryAgent;

class FacebookRequestCallback implements Request.Callback {

	final FacebookActivity activity;
	final Dialog dialog;
	final Session session;
	
	FacebookRequestCallback(FacebookActivity activity, Dialog dialog, Session session) {
		this.activity = activity;
		this.dialog = dialog;
		this.session = session;
	}
	
	@Override
	public void onCompleted(Response response) {
		// If the dialog was already dismissed, the response is dropped entirely, so no toast or
		// finish happens.
		if ((dialog != null) && dialog.isShowing()) {
			dialog.dismiss();
			if (response.getError() == null) {
	            ToastUtils.showToast(activity, R.string.share_success);
	            activity.finish();
	            FlurryAgent.logEvent(activity.getString(R.string.flurry_label_facebook_share_realize));
				AppsFlyerLib.a(activity.getApplicationContext(), activity.getString(R.string.af_login), "");
			} else {
				
				// A closed session ends the screen with a login-failure toast. An open one only
				// shows share_failed and leaves the activity running.
				if(session.isClosed()){
					ToastUtils.showToast(activity, R.string.login_fail);
					activity.finish();
				}else {
					ToastUtils.showToast(activity, R.string.share_failed);
				}
				
			}
		}
	}

}
