/*
 * Applies EnhanceActivity's three tone values. Highlight, midtone and shadow are each mapped
 * through FitAnimationHelper.toSlotValue and passed to setEnhance in that order. The session then
 * takes the original bitmap, and the view update runs on the UI thread through
 * EnhanceApplyUiRunnable.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.edit.effect2.FitAnimationHelper;
import com.elrovio.stat.LoadingDialog;

class EnhanceApplyTask extends LoadingDialog {
    final EnhanceActivity activity;

    EnhanceApplyTask(EnhanceActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        int h = FitAnimationHelper.toSlotValue(this.activity.highlightValue);
        int m = FitAnimationHelper.toSlotValue(this.activity.midtoneValue);
        int d = FitAnimationHelper.toSlotValue(this.activity.shadowValue);
        this.activity.editSession.setEnhance(h, m, d);
        this.activity.editSession.setChanged(false);
        // isBusy is set before the bitmap is applied; EnhanceCancelTask passes it to restore, so a
        // later cancel restores with true.
        this.activity.isBusy = true;
        this.activity.editSession.setBitmap(this.activity.originalBitmap);
        this.activity.runOnUiThread(new EnhanceApplyUiRunnable(this));
        // isClickLocked is released last, after the UI runnable has been queued.
        this.activity.isClickLocked = false;
    }
}
