/*
 * Runs in the background, started by ShareWeiboAuthListener. It fetches the Weibo user's name
 * using the token's c() and b() values and keeps it as activity.extraText. It stores the name in
 * SharePreferences when non-null, then opens WeiboActivity.
 */
package com.elrovio.share;

import android.util.Log;

import com.elrovio.weibo.WeiboUserClient;
import com.sina.weibo.sdk.a.a_2;

class WeiboUserInfoTask implements Runnable {
	final WeiboUserClient userInfo;
	final a_2 token;
	final ShareWeiboAuthListener parent;

	WeiboUserInfoTask(ShareWeiboAuthListener parent, WeiboUserClient userInfo, a_2 token) {
		this.parent = parent;
		this.userInfo = userInfo;
		this.token = token;
	}

	@Override
	public void run() {
		this.parent.activity.extraText = this.userInfo.fetchUserName(this.token.c(), this.token.b());
		if (this.parent.activity.extraText != null) {
			Log.d("tk log", new StringBuilder().append("weiboUserName：").append(this.parent.activity.extraText).toString());
			SharePreferences.setWeiboUserName(this.parent.activity, this.parent.activity.extraText);
		}
		// This runs whether or not a name came back, so a failed fetch still opens WeiboActivity,
		// with extraText null.
		this.parent.activity.launchShareActivity(WeiboActivity.class);
	}
}
