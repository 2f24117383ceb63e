/*
 * Applies a default vignette of 30 only when none is set, then posts the bitmap to the views;
 * clicking is cleared either way.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class VignetteApplyTask extends LoadingDialog {

	final VignetteActivity activity;

	VignetteApplyTask(VignetteActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}

	@Override
	public void doInBackground() {
		if (activity.editor.getVignette() == 0) {

			activity.editor.setVignette(30);
			activity.editor.setChanged(false);
			// busy is set only on this default path, and VignetteCancelTask passes it to restore.
			activity.busy = true;
			activity.editor.setBitmap(activity.bitmap);
			activity.handler.post(new VignetteBitmapApplier(this));
		}
		activity.clicking = false;
	}
}
