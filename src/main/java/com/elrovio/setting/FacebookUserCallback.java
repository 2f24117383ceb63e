/*
 * Receives the Facebook Graph user for an opened session, stores the user's name in shared
 * preferences and shows it beside the Facebook button on the share-accounts screen.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import com.elrovio.share.SharePreferences;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements Request.GraphUserCallback {
	final FacebookSessionCallback owner;

	FacebookUserCallback(FacebookSessionCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		// A null user leaves the stored name and the button text unchanged.
		if (user != null) {
			SharePreferences.setFacebookUserName(owner.activity, user.getName());
			owner.activity.setButtonState(owner.activity.facebookButton, R.string.login,
					R.drawable.account_setting_check, owner.activity.accountText, user.getName());
		}

	}

}
