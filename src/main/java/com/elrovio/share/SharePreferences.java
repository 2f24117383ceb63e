/*
 * Static accessors over one lazily built PreferenceStore that hold share-related values: Facebook
 * and Weibo display names, Twitter login state and an album share path. Each value sits under its
 * own fixed key. The Facebook, Weibo and album getters fall back to an empty string, while the
 * Twitter getters fall back to null, so callers such as isTwitterLoggedIn test with
 * TextUtils.isEmpty to cover both.
 */
package com.elrovio.share;

import android.content.Context;

import com.elrovio.utils.PreferenceStore;

public class SharePreferences {

	public static String getFacebookUserName(Context context)
	{
		return getPreferences(context).getString("FACEBOOK_USER_NAME", "");
	}
	
	public static void setFacebookUserName(Context context, String name)
	{
		getPreferences(context).putString("FACEBOOK_USER_NAME", name);
	}

	public static String getTwitterLoginActivityName(Context context)
	{
		// Names the activity that TwitterLoginActivity returns to after the OAuth redirect; null
		// or empty makes it fall back to SaveAndShareActivity.
		return getPreferences(context).getString("CALL_TWITTER_LOGIN_ACTIVITY_NAME", null);
	}
	
	public static void setTwitterLoginActivityName(Context context, String name)
	{
		getPreferences(context).putString("CALL_TWITTER_LOGIN_ACTIVITY_NAME", name);
	}
	
	public static String getTwitterLoginVerifier(Context context)
	{
		return getPreferences(context).getString("TWITTER_LOGIN_VERIFIER", null);
	}
	
	public static void setTwitterLoginVerifier(Context context, String verifier)
	{
		getPreferences(context).putString("TWITTER_LOGIN_VERIFIER", verifier);
	}

	public static String getTwitterAccessToken(Context context)
	{
		return getPreferences(context).getString("TWITTER_ACCESS_TOKEN", null);
	}
	
	public static void setTwitterAccessToken(Context context, String token)
	{
		getPreferences(context).putString("TWITTER_ACCESS_TOKEN", token);
	}
	
	public static String getTwitterAccessSecret(Context context)
	{
		return getPreferences(context).getString("TWITTER_ACCESS_SECRET", null);
	}
	
	public static void setTwitterAccessSecret(Context context, String secret)
	{
		getPreferences(context).putString("TWITTER_ACCESS_SECRET", secret);
	}
	
	public static String getTwitterUserName(Context context)
	{
		return getPreferences(context).getString("TWITTER_USER_NAME", null);
	}
	
	public static void setTwitterUserName(Context context, String screenName)
	{
		getPreferences(context).putString("TWITTER_USER_NAME", screenName);
	}
	
	
	public static String getWeiboUserName(Context context)
	{
		return getPreferences(context).getString("WEIBO_USER_NAME", "");
	}
	public static void setWeiboUserName(Context context, String userName)
	{
		getPreferences(context).putString("WEIBO_USER_NAME", userName);
	}
	public static String getAlbumSharePath(Context context){
		return getPreferences(context).getString("ALBUM_SHARE_PATH", "");
	}
	public static void setAlbumSharePath(Context context, String path){
		getPreferences(context).putString("ALBUM_SHARE_PATH", path);
	}

	/**
	 * Shared by every accessor for the life of the class, and opened under this class's name.
	 */
	private static PreferenceStore preferences = null;
	
	/**
	 * Synchronized so concurrent first calls build only one store. The context of the first call
	 * is the one used, and later contexts are ignored.
	 */
	private static synchronized PreferenceStore getPreferences(Context context)
	{
		if (preferences == null) {
			preferences = new PreferenceStore(context, SharePreferences.class.getName());
		}
		return preferences;
	}
}
