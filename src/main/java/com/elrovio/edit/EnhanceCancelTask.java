/*
 * Cancels the enhance edit: the session is restored with the activity's isBusy flag, the preview
 * is refreshed and scheduleApply is called with 0. An analytics event is then logged;
 * EnhanceSaveTask passes -1 to scheduleApply instead.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.elrovio.stat.LoadingDialog;

class EnhanceCancelTask extends LoadingDialog {
    final EnhanceActivity activity;

    EnhanceCancelTask(EnhanceActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        // All steps share one try, so an exception stops the remaining steps and is only printed;
        // isClickLocked is not changed in this task.
        try {
            this.activity.editSession.restore(this.activity.isBusy);
            this.activity.refreshPreview();
            this.activity.scheduleApply(0);
            FlurryAgent.logEvent(this.activity.getString(R.string.download_to_preview));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
