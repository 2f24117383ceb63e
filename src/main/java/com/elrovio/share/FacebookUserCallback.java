/*
 * Stores the Facebook user's name in SharePreferences when the request returns a user; a null user
 * leaves any stored name unchanged.
 */
package com.elrovio.share;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements Request.GraphUserCallback {
	final FacebookSessionCallback parent;

	FacebookUserCallback(FacebookSessionCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user != null) {
			SharePreferences.setFacebookUserName(this.parent.activity, user.getName());
		}
	}
}
