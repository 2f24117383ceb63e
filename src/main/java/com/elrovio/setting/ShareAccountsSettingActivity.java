/*
 * Facebook account screen. onCreate restores a cached Facebook session and, when it is open, shows
 * the login text, a check mark and the stored user name. Tapping the button builds an off-screen
 * LoginButton that asks for publish_actions and clicks it in code. FacebookSessionCallback then
 * receives the session state, along with whether web login was used.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrovio.pomelo.BaseActivity;
import com.elrovio.share.SharePreferences;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.widget.LoginButton;

import java.util.Arrays;

/**
 * The share accounts: logs in to Facebook and shows the account's name.
 */
public class ShareAccountsSettingActivity extends BaseActivity implements View.OnClickListener {

	Button facebookButton;
	TextView accountText;
	/**
	 * Created along with the activity, so it posts to the UI thread.
	 */
	Handler handler = new Handler();

	/** Shows the button's state and, beside it, the account's name. */
	void setButtonState(Button button, int textRes, int drawableRes, TextView nameView, String name) {
		button.setText(textRes);
		// Only the right-hand drawable is set; 0 leaves the other three sides empty.
		button.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
		nameView.setText(name);
	}

	/** suppressSso true logs in on the web; false through the Facebook app. */
	void loginWithFacebook(boolean suppressSso) {
		// The button is never added to a layout; it only drives the login flow through callClick.
		LoginButton loginButton = new LoginButton(this);
		loginButton.setPublishPermissions(Arrays.asList(new String[] {"publish_actions"}));
		loginButton.setLoginBehavior(suppressSso ? SessionLoginBehavior.SUPPRESS_SSO : SessionLoginBehavior.SSO_ONLY);
		// The flag is also passed to the callback, so it knows which login path produced the
		// state.
		loginButton.setSessionStatusCallback(new FacebookSessionCallback(this, suppressSso));
		loginButton.callClick();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		} else if (v.getId() == R.id.btn_facebook_login) {
			// A tap always starts with the app login, because suppressSso is false.
			loginWithFacebook(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_account_login);
		facebookButton = (Button) findViewById(R.id.btn_facebook_login);
		accountText = (TextView) findViewById(R.id.tv_facebook_name);
		facebookButton.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		// Reopens a session saved in the cache without showing any UI; the result is null when
		// there is none.
		Session session = Session.openActiveSessionFromCache(this);
		if (session != null && session.isOpened()) {
			setButtonState(facebookButton, R.string.login, R.drawable.account_setting_check, accountText,
					SharePreferences.getFacebookUserName(this));
		}
	}
}
