/*
 * Sets a chosen sharpness. The editor gets setSharp(value) as a float, has its changed flag
 * cleared and takes the activity's bitmap. SharpSetValueUiRunnable is then posted and clicking
 * released. Unlike SharpApplyTask, this checks no hasSharp and leaves busy alone.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class SharpSetValueTask extends LoadingDialog {
    final SharpActivity activity;
    final float value;

    SharpSetValueTask(SharpActivity activity, Context context, boolean isCanceledOnTouchOutside, float value) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void doInBackground() {
        this.activity.editor.setSharp(this.value);
        this.activity.editor.setChanged(false);
        this.activity.editor.setBitmap(this.activity.bitmap);
        this.activity.handler.post(new SharpSetValueUiRunnable(this));
        this.activity.clicking = false;
    }
}
