/*
 * Opens WebActivity, passing the "action_parameter" extra from MainActivity's launch intent on as
 * the "url" extra.
 */
package com.elrovio.pomelo;

import android.content.Intent;

class OpenWebPageTask implements Runnable {
	final MainActivity activity;

	OpenWebPageTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(activity, WebActivity.class);
		intent.putExtra("url", activity.getIntent().getStringExtra("action_parameter"));
		activity.startActivity(intent);
	}

}
