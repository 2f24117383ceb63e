/*
 * Cancels the fade edit: an analytics event is logged, the session is restored using isFaded, the
 * fade preview is refreshed and scheduleValueUpdate is called with 0. FadeSaveTask passes -1
 * instead.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.elrovio.stat.LoadingDialog;

class FadeCancelTask extends LoadingDialog {
    final FadeActivity activity;

    FadeCancelTask(FadeActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        try {
            FlurryAgent.logEvent(this.activity.getString(R.string.fade_cancel));
            this.activity.editSession.restore(this.activity.isFaded);
            this.activity.refreshFadePreview();
            this.activity.scheduleValueUpdate(0);
        } catch (Exception e) {
            // isClickLocked is released only when a step throws; on success this task leaves it
            // set.
            e.printStackTrace();
            this.activity.isClickLocked = false;
        }
    }
}
