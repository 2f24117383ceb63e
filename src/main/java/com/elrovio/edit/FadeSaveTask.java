/*
 * Commits the fade edit: the session renders its result, and analytics record the save plus
 * getFade through logIndexEvent. The fade preview is then refreshed and scheduleValueUpdate is
 * called with -1.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.stat.LoadingDialog;

class FadeSaveTask extends LoadingDialog {
    final FadeActivity activity;

    FadeSaveTask(FadeActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        try {
            // If rendering throws, nothing is logged or scheduled, and the catch is the only place
            // this task releases isClickLocked.
            this.activity.editSession.renderResult();
            FlurryAgent.logEvent(this.activity.getString(R.string.fade_save));
            FlurryLogger.logIndexEvent(this.activity, this.activity.getString(R.string.save_time_header), this.activity.editSession.getFade());
            this.activity.refreshFadePreview();
            this.activity.scheduleValueUpdate(-1);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.isClickLocked = false;
        }
    }
}
