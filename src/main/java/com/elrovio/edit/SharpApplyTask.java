/*
 * Applies a default sharpness only when the editor has none: setSharp(0.5), changed flag cleared,
 * busy set, the bitmap handed to the editor and SharpApplyUiRunnable posted.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class SharpApplyTask extends LoadingDialog {
    final SharpActivity activity;

    SharpApplyTask(SharpActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        // When sharpness already exists, nothing changes and nothing is posted, but clicking is
        // still released below.
        if (!this.activity.editor.hasSharp()) {
            this.activity.editor.setSharp(0.5f);
            this.activity.editor.setChanged(false);
            // Cancel restores and re-renders only when busy is set, as for the other tools.
            this.activity.busy = true;
            this.activity.editor.setBitmap(this.activity.bitmap);
            this.activity.handler.post(new SharpApplyUiRunnable(this));
        }
        this.activity.clicking = false;
    }
}
