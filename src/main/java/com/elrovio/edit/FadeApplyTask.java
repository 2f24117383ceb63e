/*
 * Applies a default fade only when the session has none: setFade(6), isFaded set, changed flag
 * cleared, originalBitmap handed to the session and FadeApplyUiRunnable posted.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class FadeApplyTask extends LoadingDialog {
    final FadeActivity activity;

    FadeApplyTask(FadeActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        // When a fade already exists, nothing is set or posted, but isClickLocked is still
        // released below.
        if (!this.activity.editSession.hasFade()) {
            this.activity.editSession.setFade(6);
            this.activity.isFaded = true;
            this.activity.editSession.setChanged(false);
            this.activity.editSession.setBitmap(this.activity.originalBitmap);
            this.activity.handler.post(new FadeApplyUiRunnable(this));
        }
        this.activity.isClickLocked = false;
    }
}
