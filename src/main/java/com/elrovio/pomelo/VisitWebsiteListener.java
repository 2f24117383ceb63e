/*
 * Dialog button listener that opens a fixed web address in a viewing app and then exits this app.
 * If starting the viewer throws, the app stays open and shows an "open failed" toast.
 */
package com.elrovio.pomelo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class VisitWebsiteListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	VisitWebsiteListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.photo-app.example/zh-cn/"));
			activity.startActivity(intent);
			// Reached only after startActivity returns, so a failed launch never exits the app.
			activity.exitApp();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(activity, R.string.open_failed, Toast.LENGTH_LONG).show();
		}
	}

}
