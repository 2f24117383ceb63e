/*
 * Dialog button handler that opens the link_page string with a VIEW intent. Any exception from
 * starting it, such as no app handling the URI, is printed and reported with the
 * network_unavailable toast.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elrovio.utils.ToastUtils;

class OpenLinkClickListener implements android.content.DialogInterface.OnClickListener {
	final SaveAndShareActivity activity;

	OpenLinkClickListener(SaveAndShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse(activity.getString(R.string.link_page))));
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(activity, R.string.network_unavailable);
		}
		// This sits after the try block, so the dialog closes whether or not the link opened.
		dialog.dismiss();
	}
}
