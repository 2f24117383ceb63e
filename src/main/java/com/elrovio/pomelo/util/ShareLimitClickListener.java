/*
 * Handles the main button of the update dialog. It logs an analytics event, closes the dialog and
 * asks the system to view the update URL.
 */
package com.elrovio.pomelo.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elrovio.pomelo.R;
import com.elrovio.push.PushConfig;
import com.flurry.android.FlurryAgent;

/**
 * 更新对话框按钮点击监听器
 */
final class ShareLimitClickListener implements View.OnClickListener {

	final PushConfig info;
	final Context context;
	final Dialog dialog;

	ShareLimitClickListener(Context context, Dialog dialog, PushConfig info) {
		this.context = context;
		this.dialog = dialog;
		this.info = info;
	}

	@Override
	public void onClick(final View v) {
		FlurryAgent.logEvent(context.getString(R.string.flurry_fb_follow));

		// The dialog is dismissed before the URL is handled, so it closes even when the view
		// attempt fails.
		this.dialog.dismiss();
	   	
        // The toast does not end the method. The view intent below is still tried with the empty
        // URL.
        if (TextUtils.isEmpty(info.getUrl())) {
    	   Toast.makeText(this.context, R.string.share_tips, Toast.LENGTH_LONG).show();
        }
        try {
	    	final Intent intent = new Intent();
	    	intent.setAction(Intent.ACTION_VIEW);
	    	intent.setData(Uri.parse(info.getUrl()));
	    	// If no activity can handle the URI, the exception is printed and a not-found toast is
	    	// shown.
	    	this.context.startActivity(intent);
        } catch (Exception e) {
        	e.printStackTrace();
		    Toast.makeText(this.context, R.string.sns_app_not_found, Toast.LENGTH_LONG).show();
        }
	}

}
