/*
 * Completes a Weibo share on the UI thread: it dismisses the progress dialog if still shown, logs
 * the raw response, shows share_success and closes the activity.
 */
package com.elrovio.share;

import android.util.Log;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;

class WeiboCompleteRunnable implements Runnable {

	final WeiboActivity activity;
	final String response;
	
	WeiboCompleteRunnable(WeiboActivity activity, String response)
	{
		this.activity = activity;
		this.response = response;
	}
	
	@Override
	public void run() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
		Log.d("lz log","微博onComplete response"+response);
        ToastUtils.showToast(activity, R.string.share_success);
        activity.finish();
	}

}
