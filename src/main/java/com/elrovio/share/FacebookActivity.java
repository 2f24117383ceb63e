/*
 * Posts the prepared share picture and the typed message to the signed-in user's Facebook photos
 * through the Facebook SDK, using the share screen that ShareActivityFrame builds. On creation it
 * asks for the current user with the cached session. A share runs only when that session is open
 * and a usable bitmap was loaded.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.utils.ScreenUtils;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

public class FacebookActivity extends ShareActivityFrame {

	@Override
	protected void initViews() {
		labelView.setText(SharePreferences.getFacebookUserName(this));
		Drawable drawable = getResources().getDrawable(R.drawable.logo_facebook);
		// Bounds must be set because setCompoundDrawables draws with them; 40dp at density 1.5
		// gives a 60 by 60 pixel icon.
		drawable.setBounds(0, 0, (int) (ScreenUtils.getScreenDensity(this) * 40), (int) (ScreenUtils.getScreenDensity(this) * 40));
		labelView.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	protected void shareWithText(String text, String picturePath) {
		Session session = Session.openActiveSessionFromCache(this);
		if (session == null || !session.isOpened()) {
			return;
		}

		if (shareBitmap == null || shareBitmap.isRecycled()) {
			return;
		}

		final Dialog progressDialog = DialogFactory.createProgressDialog(this, null, true);
		progressDialog.show();
		Bundle params = new Bundle(2);
		// Uploads the in-memory shareBitmap, so the picturePath argument is not read here.
		params.putParcelable("picture", shareBitmap);
		params.putString("message", text);
		new Request(Session.getActiveSession(), "me/photos", params, HttpMethod.POST,
			new FacebookRequestCallback(this, progressDialog, session)).executeAsync();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Request.executeMeRequestAsync(Session.openActiveSessionFromCache(this), new FacebookLoginCallback(this));
	}

}
