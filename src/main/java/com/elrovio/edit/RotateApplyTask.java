/*
 * LoadingDialog task whose background step is a single call to RotateActivity.applyResult with
 * true.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class RotateApplyTask extends LoadingDialog {
    final RotateActivity activity;

    RotateApplyTask(RotateActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        this.activity.applyResult(true);
    }
}
