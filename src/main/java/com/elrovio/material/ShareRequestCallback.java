/*
 * Handles the result of the Facebook share request. It clears the activity's login-in-progress
 * flag, dismisses the given progress dialog if it is still showing, and shows a success or failure
 * toast. On success it also unlocks the material through the activity and logs the unlock to
 * Flurry.
 */
package com.elrovio.material;

import android.app.Dialog;

import com.elrovio.pomelo.R;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.utils.ToastUtils;
import com.facebook.Request;
import com.facebook.Response;

class ShareRequestCallback implements Request.Callback {

	final MaterialDownloadActivity activity;
	final Dialog dialog;

	ShareRequestCallback(MaterialDownloadActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCompleted(final Response response) {
		activity.isLoginInProgress = false;

		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

		ToastUtils.showToast(activity, (response.getError() == null ? R.string.common_share_complete : R.string.common_share_failed));

		// The material unlocks only after the share succeeds; a failed share leaves the material
		// as it was.
		if (response.getError() == null) {
			activity.onUnlockedByShare();
			FlurryLogger.logFacebookUnlock(activity, activity.getString(R.string.flurry_material_center_share_to_facebook_success));
		}
	}
}
