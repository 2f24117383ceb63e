/*
 * Turns on preview mode in the tilt edit view with setPreview(true), then clears the activity's
 * pending flag, so pending drops only after that call returns.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class TiltPreviewTask extends LoadingDialog {
    final TiltActivity activity;

    TiltPreviewTask(TiltActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        this.activity.editView.setPreview(true);
        this.activity.pending = false;
    }
}
