/*
 * Sets a chosen fade value. The session gets setFade(value), has its changed flag cleared and
 * takes originalBitmap. FadeSetValueUiRunnable is then posted and isClickLocked released. Unlike
 * FadeApplyTask, this applies the value whether or not a fade exists and leaves isFaded alone.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class FadeSetValueTask extends LoadingDialog {
    final FadeActivity activity;
    final int value;

    FadeSetValueTask(FadeActivity activity, Context context, boolean isCanceledOnTouchOutside, int value) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void doInBackground() {
        this.activity.editSession.setFade(this.value);
        this.activity.editSession.setChanged(false);
        this.activity.editSession.setBitmap(this.activity.originalBitmap);
        this.activity.handler.post(new FadeSetValueUiRunnable(this));
        this.activity.isClickLocked = false;
    }
}
