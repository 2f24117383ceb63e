/*
 * Handles the Weibo authorization callback bundle. When a() of the value built from it returns
 * true, the value is saved with WeiboTokenStore and userName becomes extraText. WeiboUserInfoTask
 * is then started in the background to fetch the name and open WeiboActivity. Otherwise only the
 * returned code is logged.
 */
package com.elrovio.share;

import android.os.Bundle;
import android.util.Log;

import com.elrovio.weibo.WeiboTokenStore;
import com.elrovio.weibo.WeiboUserClient;
import com.elrovio.utils.ThreadUtils;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.b.c_2;

class ShareWeiboAuthListener implements d {
	final ShareBaseActivity activity;

	ShareWeiboAuthListener(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		Log.d("tk log", "AuthListener onCancel");
	}

	@Override
	public void a(c_2 exception) {
	}

	@Override
	public void a(Bundle bundle) {
		Log.d("tk log", "AuthListener onComplete" + bundle.toString());
		a_2 accessToken = a_2.a(bundle);
		if (accessToken.a()) {
			WeiboTokenStore.saveToken(this.activity, accessToken);
			// This is a first value only; WeiboUserInfoTask later overwrites extraText with the
			// fetched name, even when that is null.
			this.activity.extraText = bundle.getString("userName");
			WeiboUserClient weiboUser = new WeiboUserClient(accessToken);
			ThreadUtils.runInBackground(new WeiboUserInfoTask(this, weiboUser, accessToken));
		} else {
			// Defaults to an empty string when the bundle has no code entry.
			String code = bundle.getString("code", "");
			Log.d("tk log", new StringBuilder().append("weibo error code:").append(code).toString());
		}
	}
}
