/*
 * Applies the tilt edit through editView.apply, passing on finishOnSuccess from the constructor.
 * It leaves editView.alpha at 0, then sends a Message with what 4098 to the activity's handler;
 * TiltHandler handles that code.
 */
package com.elrovio.edit;

import android.content.Context;
import android.os.Message;

import com.elrovio.stat.LoadingDialog;

class TiltApplyTask extends LoadingDialog {
	final TiltActivity activity;
	final boolean finishOnSuccess;
	TiltApplyTask(TiltActivity activity, Context context, boolean cancelable, boolean finishOnSuccess)
 {
		super(context, cancelable);
		this.activity = activity;
		this.finishOnSuccess = finishOnSuccess;
	}

	@Override
	public void doInBackground() {

		// apply runs before the alpha changes and the message, so the handler is notified only
		// after apply returns.
		activity.editView.apply(finishOnSuccess);
		
		if (activity.editView.alpha == 255) {
			activity.editView.alpha--;
		}
		
		activity.editView.alpha = 0;
		if (activity.editView.alpha < 0)
			activity.editView.alpha = 0;

		Message msg = new Message();
		msg.what = 4098;
		activity.handler.sendMessage(msg);
	}
}
