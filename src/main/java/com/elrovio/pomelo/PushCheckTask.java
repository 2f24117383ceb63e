/*
 * Loads push settings for the current language and, when they are found, records the DoPoster
 * flag. It then posts one dialog to the UI thread. The results are stored in MainActivity's
 * pendingSoftwarePush and pendingPush fields, which the show tasks read later.
 */
package com.elrovio.pomelo;

import android.util.Log;

import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.push.PushConfigLoader;

class PushCheckTask implements Runnable {
	final MainActivity activity;
	
	PushCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.d("debug log","LanguageUtil.getShowLanguage(MainActivity.this):"+LocaleUtils.getLanguageCode(activity));
		// The language code from LocaleUtils selects which push entry is loaded from the all-push
		// address.
		activity.pendingSoftwarePush = new PushConfigLoader().loadPushByKey(
				activity, AppSettings.getAllPushUrl(activity),
				LocaleUtils.getLanguageCode(activity));
		if (activity.pendingSoftwarePush != null) {
				Log.d("debug log","Switch:"+activity.pendingSoftwarePush.isVibrate()+","+activity.pendingSoftwarePush.isAutoCancel());
				// The flag is set true only when both vibrate and auto-cancel are on; any other
				// combination sets it false.
				if(activity.pendingSoftwarePush.isVibrate() && activity.pendingSoftwarePush.isAutoCancel()){
					AppSettings.setNeedShowDoPoster(activity, true);
				}else{
					AppSettings.setNeedShowDoPoster(activity, false);
				}
		}
		
		// A silent software push shows its own dialog and skips the update push. A missing
		// software push takes the update-push path.
		if (activity.pendingSoftwarePush != null
				&& activity.pendingSoftwarePush.isSilent()) {
			activity.runOnUiThread(new ShowPushDialogTask(this));
		} else {
			activity.pendingPush = new PushConfigLoader()
					.loadUpdatePush(activity, AppSettings.getPushUrl(activity));
			// Nothing is shown when no update push is found.
			if (activity.pendingPush != null) {
				activity.runOnUiThread(new ShowPosterTask(this));
			}
		}
	}
}
