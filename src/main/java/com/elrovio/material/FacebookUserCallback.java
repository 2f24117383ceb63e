/*
 * Receives the result of the me-request started when a Facebook session opens and stores the
 * user's name in share preferences, skipping a null user or an empty name.
 */
package com.elrovio.material;

import android.text.TextUtils;

import com.elrovio.share.SharePreferences;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements Request.GraphUserCallback {

	final FacebookSessionCallback callback;

	FacebookUserCallback(FacebookSessionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCompleted(final GraphUser user, final Response response) {
		if (user != null && !TextUtils.isEmpty(user.getName()))
			SharePreferences.setFacebookUserName(callback.activity, user.getName());
	}
}
