/*
 * UI-thread half of FetchLoginUrlTask: it closes the waiting dialog, then opens the fetched URL,
 * or shows login_failed when the URL is null or empty.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.elrovio.utils.ToastUtils;

class PostLoginUrlTask implements Runnable {
	final FetchLoginUrlTask parent;
	final String url;

	PostLoginUrlTask(FetchLoginUrlTask parent, String url) {
		this.parent = parent;
		this.url = url;
	}

	@Override
	public void run() {
		// If the dialog is null or was already dismissed, the URL is dropped and nothing opens.
		if ((this.parent.dialog != null) && (this.parent.dialog.isShowing())) {
			this.parent.dialog.dismiss();
			if (!TextUtils.isEmpty(this.url)) {
				this.parent.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
			} else {
				ToastUtils.showToast(this.parent.activity, R.string.login_failed);
				Log.e("tk", "login_failed");
			}
		}
	}
}
