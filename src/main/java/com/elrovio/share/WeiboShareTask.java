/*
 * Runs the Weibo share call with the activity's current imagePath, substituting the share_mt
 * string when the text is null or empty. Results arrive on a new WeiboShareCallback.
 */
package com.elrovio.share;

import android.text.TextUtils;

import com.elrovio.pomelo.R;
import com.elrovio.weibo.WeiboShareClient;

class WeiboShareTask implements Runnable {

	final WeiboActivity activity;
	final WeiboShareClient weiboClient;
	final String shareText;
	
	WeiboShareTask(WeiboActivity activity, WeiboShareClient weiboClient,
			String shareText)
	{
		this.activity = activity;
		this.weiboClient = weiboClient;
		this.shareText = shareText;
	}
	
	@Override
	public void run() {
		String text = TextUtils.isEmpty(shareText) ? activity.getString(R.string.share_mt) : shareText;
		weiboClient.share(text, activity.imagePath, null, null, new WeiboShareCallback(this));
	}

}
