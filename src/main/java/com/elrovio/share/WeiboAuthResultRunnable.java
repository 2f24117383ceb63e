/*
 * Runs on the UI thread after a share error. It dismisses the progress dialog, then restarts
 * authorization through loadPreview when success is true, or shows share_failed otherwise.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;

class WeiboAuthResultRunnable implements Runnable {

	final WeiboActivity activity;
	final boolean success;
	
	WeiboAuthResultRunnable(WeiboActivity activity, boolean success)
	{
		this.activity = activity;
		this.success = success;
	}
	
	@Override
	public void run() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (success) {
            activity.loadPreview();
        } else {
            ToastUtils.showToast(activity, R.string.share_failed);
        }
	}

}
