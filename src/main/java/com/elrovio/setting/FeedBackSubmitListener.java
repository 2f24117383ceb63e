/*
 * Validates and submits feedback when the send button is tapped. It reads both fields, checks the
 * network, prompts for missing content or contact, and otherwise shows a progress dialog and posts
 * the form asynchronously to the feedback URL. The reply reaches FeedBackResponseCallback, which
 * messages FeedBackHandler to close the screen or report an error. hasChanges blocks a second tap
 * while a click is being processed.
 */
package com.elrovio.setting;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.elrovio.http.NetUtils;
import com.elrovio.http.RequestManager;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.AppHelper;
import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.share.ShareErrorDialog;
import com.elrovio.utils.AppVersions;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class FeedBackSubmitListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// hasChanges is set before any work and is cleared when FeedBackHandler handles a message.
		if (activity.hasChanges)
			return;

		activity.hasChanges = true;
		try {

			activity.content = activity.contentEdit.getText().toString();
			activity.contact = activity.contactEdit.getText().toString();

			int type = NetUtils.getNetworkType(activity);

			// any other network state shows an error dialog instead of submitting
			if (type != 1 && type != -5) {

				ShareErrorDialog.showErrorDialog(activity, type);

			} else {

				// The content is trimmed, so whitespace-only content counts as empty here, unlike
				// in the back-button check.
				if (activity.content == null || activity.content.trim().equalsIgnoreCase("")) {

					AppHelper.showChoiceDialog(activity, null,
							activity.getString(R.string.content_null_remind), activity.getString(R.string.confirm),
							new ClearContactListener(this), null, null, null);

				} else {

					if (TextUtils.isEmpty(activity.contact)) {

						AppHelper.showChoiceDialog(activity, null,
								activity.getString(R.string.text_contact_method),
								activity.getString(R.string.confirm), new FocusContactListener(this), null, null, null);

					} else {

						FlurryAgent.logEvent(activity.getString(R.string.flurry_setting_feedback));

						activity.dialog = DialogFactory.createProgressDialog(activity,
								activity.getString(R.string.submitting), true);
						activity.dialog.show();

						// The version is built as name.code, then "-operator" and "-SIM operator"
						// are appended when present; for example, name 2.1, code 35 and operator X
						// give 2.1.35-X.
						String version = AppVersions.getVersionName(activity.getApplicationContext()) + "."
								+ AppVersions.getVersionCode(activity.getApplicationContext());

						HashMap<String, String> paramMap = new HashMap<String, String>();
						paramMap.put("soft", "pomelo_android");

						if (!TextUtils.isEmpty(activity.networkOperatorName)) {
							version += ("-" + activity.networkOperatorName);
						}

						if (!TextUtils.isEmpty(activity.simOperator)) {

							version += ("-" + activity.simOperator);
						}

						paramMap.put("version", version);
						paramMap.put("hardware", android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL);
						paramMap.put("content", activity.content);
						paramMap.put("os", Build.VERSION.RELEASE);
						paramMap.put("contact", activity.contact);
						RequestManager.getInstance().requestAsync(activity.feedbackUrl, paramMap, null,
								new FeedBackResponseCallback(this));
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Posts message 0 whichever branch ran or threw, so FeedBackHandler clears hasChanges.
			activity.handler.sendEmptyMessage(0);
		}
	}

}
