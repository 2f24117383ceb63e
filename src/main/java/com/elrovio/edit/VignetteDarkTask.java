/*
 * Sets the vignette to the given dark value, logs it, marks the editor unchanged, hands it the
 * bitmap, posts the view update and clears clicking.
 */
package com.elrovio.edit;

import android.content.Context;
import android.util.Log;

import com.elrovio.stat.LoadingDialog;

class VignetteDarkTask extends LoadingDialog {
	
	final VignetteActivity activity;
	final int darkValue;
	
	VignetteDarkTask(VignetteActivity activity, Context context, boolean cancelable, int darkValue) { 
		super(context, cancelable); 
		this.activity = activity;
		this.darkValue = darkValue;
	}
	
	@Override
	public void doInBackground() {
		// Unlike VignetteApplyTask, any current value is overwritten and busy is left unchanged.
		activity.editor.setVignette(darkValue);
		Log.d("dev log", "setDarkValue:" + darkValue);
		activity.editor.setChanged(false);
		activity.editor.setBitmap(activity.bitmap);
		activity.handler.post(new VignetteDarkApplier(this));
		activity.clicking = false;
	}
}
