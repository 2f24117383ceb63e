/*
 * Handles the settings button of the network error dialog. It optionally finishes the host
 * activity, then opens a system settings screen chosen from the error code and the API level.
 */
package com.elrovio.pomelo.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

/**
 * 网络错误设置监听器
 */
final class NetworkErrorSettingsListener implements DialogInterface.OnClickListener {

	final boolean finishActivity;
	final Activity activity;
	final int errorCode;

	NetworkErrorSettingsListener(final boolean finishActivity, final Activity activity, final int code) {
		this.finishActivity = finishActivity;
		this.activity = activity;
		this.errorCode = code;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	    // finish runs before the settings screen is launched, so with the flag set the host
	    // activity does not stay open behind settings.
	    if (this.finishActivity) {
	    	this.activity.finish();
	    }
	    // Code -5 always opens APN settings. For other codes, API 10 and below opens wireless
	    // settings and newer releases open the main settings, so -2 on API 19 gives the main
	    // settings.
	    if (this.errorCode == -5) {
	        this.activity.startActivityForResult(new Intent("android.settings.APN_SETTINGS"), 0);
	    } else if (Build.VERSION.SDK_INT <= 10) {
	        this.activity.startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
	    } else {
	        this.activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
	    }
	}

}
