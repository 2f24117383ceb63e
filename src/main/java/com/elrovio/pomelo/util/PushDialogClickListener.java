/*
 * Handles the main button of a push dialog. It opens the message's URL in the way its action code
 * selects, then dismisses the dialog.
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
import com.elrovio.pomelo.WebActivity;
import com.elrovio.push.PushConfig;

/**
 * 推送对话框按钮点击监听器
 */
final class PushDialogClickListener implements View.OnClickListener {
	final PushConfig message;
	final Context context;
	final Dialog dialog;
	

	PushDialogClickListener(final PushConfig message, final Context context, final Dialog dialog) {
		this.message=message;
		this.context=context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		// An empty URL only shows a toast and closes the dialog.
		if (TextUtils.isEmpty(message.getUrl())) {
		   Toast.makeText(context, R.string.share_tips, Toast.LENGTH_LONG).show();
		   dialog.dismiss();
		   return;
		}
		final Intent intent = new Intent();

		// Action 1 opens the URL in the in-app WebActivity. Actions 2 and 3 hand it to the system
		// as ACTION_VIEW. Any other value opens nothing.
		switch (message.getAction()) {
		case 1://web
		{
			intent.setClass(context, WebActivity.class);
			intent.putExtra("url", message.getUrl());
			context.startActivity(intent);
			break;
		}
		case 2:
		case 3:
		{
			try {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(message.getUrl()));
				// If no app can handle the URI, the exception is caught and a toast is shown, and
				// the dialog is still dismissed below.
				context.startActivity(intent);
			} catch (final Exception e) {
				e.printStackTrace();
				Toast.makeText(context, R.string.sns_app_not_found, Toast.LENGTH_LONG).show();
			}
			break;
		}
		default: {
			break;
		}

		}
		// Every path dismisses the dialog. The empty-URL case does so above, before returning.
		dialog.dismiss();
	}
}
