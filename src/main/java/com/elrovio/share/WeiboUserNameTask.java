/*
 * Fetches the Weibo user name using the token's c() and b() values and stores it in the listener
 * and in SharePreferences. It then posts WeiboUserNamePostRunnable to the activity's handler to
 * display it.
 */
package com.elrovio.share;

import android.util.Log;

import com.elrovio.weibo.WeiboShareClient;

class WeiboUserNameTask implements Runnable {

	final WeiboAuthListener listener;
	final WeiboShareClient weiboClient;
	final com.sina.weibo.sdk.a.a_2 token;
	
	WeiboUserNameTask(WeiboAuthListener listener, WeiboShareClient weiboClient, com.sina.weibo.sdk.a.a_2 token) {
		this.listener = listener;
		this.weiboClient = weiboClient;
		this.token = token;
	}
	
	@Override
	public void run() {
		listener.userName = weiboClient.getUserName(token.c(), token.b());
		// A null result ends the task silently, leaving the saved preference and the label
		// unchanged.
		if (listener.userName != null) {
			Log.d("lz log","weiboUserName："+listener.userName);
			SharePreferences.setWeiboUserName(listener.activity, listener.userName);
			listener.activity.handler.post(new WeiboUserNamePostRunnable(this));
		}
	}

}
