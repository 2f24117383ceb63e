/*
 * Receives the Weibo SDK authorization callbacks for WeiboActivity. When the token built from the
 * result bundle passes token.a(), it is saved and a background WeiboUserNameTask looks up the user
 * name.
 */
package com.elrovio.share;

import android.os.Bundle;
import android.util.Log;

import com.elrovio.utils.ThreadUtils;
import com.elrovio.weibo.WeiboAuthHelper;
import com.elrovio.weibo.WeiboShareClient;

class WeiboAuthListener implements com.sina.weibo.sdk.a.d {
	
	final WeiboActivity activity;
	/**
	 * Shared with WeiboUserNameTask, which overwrites it off the UI thread before
	 * WeiboUserNamePostRunnable reads it on the handler.
	 */
	String userName;
	WeiboAuthListener(WeiboActivity activity)
	{
		this.activity = activity;
		this.userName = "";
	}
	
	
	@Override
	public void a() {
		Log.d("lz log","AuthListener onCancel");
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c_2 e) {
	}

	@Override
	public void a(Bundle values) {
		Log.d("lz log","AuthListener onComplete");
		com.sina.weibo.sdk.a.a_2 token = com.sina.weibo.sdk.a.a_2.a(values);
		if (token.a()) {
			WeiboAuthHelper.saveAuth(activity, token);
			userName = values.getString("userName");
			final WeiboShareClient weiboClient = new WeiboShareClient(token);
			ThreadUtils.runInBackground(new WeiboUserNameTask(this, weiboClient, token));
		} else {
            // Otherwise only the bundle's code value is logged, and the activity gets no callback.
            String code = values.getString("code", "");
            Log.d("lz log","weibo error code:" + code);
        }
	}
	
}
