/*
 * Handles the cancel button of the network error dialog. It finishes the host activity only when
 * asked to. AlertDialog itself closes the dialog on any button press.
 */
package com.elrovio.pomelo.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 网络错误取消监听器
 */
final class NetworkErrorCancelListener implements DialogInterface.OnClickListener {

	final boolean finishActivity;
	final Activity activity;
	
	NetworkErrorCancelListener(final boolean finishActivity, final Activity activity) {
		this.finishActivity = finishActivity;
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	    if (this.finishActivity) {
	    	this.activity.finish();
	    }
	}
	
}
