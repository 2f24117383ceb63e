/*
 * Receives the Graph user after a Facebook login. A non-empty display name is stored in
 * SharePreferences and the activity rebuilds its views; a null user or a blank name changes
 * nothing.
 */
package com.elrovio.share;

import android.text.TextUtils;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookLoginCallback implements Request.GraphUserCallback {

	final FacebookActivity activity;
	
	FacebookLoginCallback(FacebookActivity activity) {
		this.activity = activity;
	}
	
  @Override
  public void onCompleted(GraphUser user, Response response) {
      if (user != null && !TextUtils.isEmpty(user.getName())) {
    	  SharePreferences.setFacebookUserName(activity, user.getName());
  		activity.initViews();
      }
  }

}
