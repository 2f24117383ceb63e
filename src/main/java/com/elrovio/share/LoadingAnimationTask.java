/*
 * Shows the finished-save screen for the host's activity: the preview, the header text and the
 * check animation. When AppSettings asks for the praise dialog and the app has run long enough, it
 * also shows the share tip dialog. It touches views, so it must run on the UI thread.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrovio.pomelo.AppSettings;

class LoadingAnimationTask implements Runnable {
	final SaveAndShareRunnable host;

	LoadingAnimationTask(SaveAndShareRunnable host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.activity.picturePreview.setVisibility(View.VISIBLE);
		// With the save complete, the bars and share buttons that setupViews hid show.
		host.activity.findViewById(R.id.rl_top_bar).setVisibility(View.VISIBLE);
		host.activity.findViewById(R.id.btn_share_to).setVisibility(View.VISIBLE);
		host.activity.findViewById(R.id.rl_share).setVisibility(View.VISIBLE);
		host.activity.titleText.setText(R.string.save_to_phone_complete_header);
		host.activity.findViewById(R.id.share_done_animation).setAnimation(
				AnimationUtils.loadAnimation(host.activity,
						R.anim.share_done_check));
		host.activity.findViewById(R.id.share_done_animation).setVisibility(
				View.VISIBLE);
		if (AppSettings.isNeedShowPraiseDialog(host.activity)) {
			long appStartTime = AppSettings
					.getAppStartTime(host.activity);
			long curTime = System.currentTimeMillis();
			// The millisecond difference is divided as a long before widening, so only whole
			// seconds remain. 239999 ms gives 239 s, which is 3 minutes and shows no dialog;
			// 240000 ms gives 4 minutes and shows it.
			double timeInterval = (curTime - appStartTime) / 1000;
			int timeMinutes = (int) (timeInterval / 60);
			if (timeMinutes > 3) {
				host.activity.showShareTipDialog();
			}
		}
	}
}
