/*
 * Dialog handler that shares to Weixin when the activity reports it is supported. Otherwise it
 * shows a toast made by inserting the Weixin name into the not-installed message and logs a failed
 * unlock to Flurry.
 */
package com.elrovio.material;

import android.content.DialogInterface;

import com.elrovio.pomelo.R;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.utils.ToastUtils;

class ShareClickListener implements DialogInterface.OnClickListener {

	final MaterialDownloadActivity activity;

	ShareClickListener(MaterialDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (activity.isWeixinSupported())
			activity.sendToWeixin();
		else {
			ToastUtils.showToastText(activity, String.format(activity.getString(R.string.common_share_weixin_uninstalled),
					activity.getString(R.string.common_weixin)));
			FlurryLogger.logWeChatUnlock(activity, activity.getString(R.string.flurry_material_center_share_to_weixin_failed));
		}
	}
}
