package com.elrovio.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrovio.pomelo.BaseActivity;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterLoginActivity extends BaseActivity {

	public static boolean isTwitterLoggedIn(Context context)
	{
		final String token = SharePreferences.getTwitterAccessToken(context);
		final String secret = SharePreferences.getTwitterAccessSecret(context);
		return (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(secret));
	}
	
	/**
	 * Returns true only when the token exchange and the user lookup both finish. If showUser
	 * throws, the token and secret are already stored, yet false is returned.
	 */
	public static boolean loginWithVerifier(Context context, String verifier)
	{
		boolean ret = false;
		try {
			AccessToken accessToken = getTwitterInstance(context).getOAuthAccessToken(verifier);
			SharePreferences.setTwitterAccessToken(context, accessToken.getToken());
			SharePreferences.setTwitterAccessSecret(context, accessToken.getTokenSecret());
			
            // Uses the static client directly, which the getTwitterInstance call just above has
            // filled.
            User user = twitter.showUser(accessToken.getUserId());
            if (user != null && !TextUtils.isEmpty(user.getScreenName())) {
            	SharePreferences.setTwitterUserName(context, user.getScreenName());
            }
			
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Empty strings make isTwitterLoggedIn return false, since it tests with TextUtils.isEmpty.
	 */
	public static void clearTwitterCredentials(Context context)
	{
		SharePreferences.setTwitterAccessToken(context, "");
		SharePreferences.setTwitterAccessSecret(context, "");
	}
	
	private static Twitter twitter = null;
	
	/**
	 * Built once and reused. A stored token pair is attached only when both parts are non-empty;
	 * otherwise the client carries just the app credentials.
	 */
	public static Twitter getTwitterInstance(Context context)
	{
		if (twitter == null) {
			ConfigurationBuilder configBuilder = new ConfigurationBuilder();
			configBuilder.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
			configBuilder.setOAuthConsumerSecret(
					"YOUR_TWITTER_CONSUMER_SECRET");
			AccessToken accessToken = null;
			String token = SharePreferences.getTwitterAccessToken(context);;
			String secret = SharePreferences.getTwitterAccessSecret(context);;
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(secret)) {
				accessToken = new AccessToken(token, secret);
			}
			Configuration conf = configBuilder.build();
			twitter = new TwitterFactory(conf).getInstance();
			if (accessToken != null) {
				twitter.setOAuthAccessToken(accessToken);
			}
		}
		return twitter;
	}
	
	public static String getTwitterAuthUrl(Context context)
	{
		// Clearing the cache forces a new client, so the request token below belongs to a fresh
		// instance.
		twitter = null;
		String url = null;
		try {
			RequestToken requestToken = getTwitterInstance(context).getOAuthRequestToken("oauth://pomelo");
			url = requestToken.getAuthenticationURL();
		} catch (TwitterException e) {
			e.printStackTrace();
		}
		return url;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        String activityName = SharePreferences.getTwitterLoginActivityName(this);

        // Falls back to SaveAndShareActivity when no caller name was recorded. CLEAR_TOP with
        // SINGLE_TOP brings the existing instance forward, extras and all, instead of a new one.
        intent.setClassName(this, TextUtils.isEmpty(activityName) ? SaveAndShareActivity.class.getName() : activityName);
    	Uri uri = getIntent().getData();
    	if (uri != null && uri.toString().startsWith("oauth://pomelo")) {
			SharePreferences.setTwitterLoginVerifier(this, uri.getQueryParameter("oauth_verifier"));
            startActivity(intent);
           
    	}
    	finish();
	}
	
}
