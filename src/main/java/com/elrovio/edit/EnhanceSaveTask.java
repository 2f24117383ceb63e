/*
 * Commits the enhance edit: the session renders its result, the preview is refreshed and
 * scheduleApply is called with -1. Analytics events then record the save and the getEnhance
 * values, formatted with Arrays.toString.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.stat.LoadingDialog;

class EnhanceSaveTask extends LoadingDialog {
    final EnhanceActivity activity;

    EnhanceSaveTask(EnhanceActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        try {
            // Rendering runs first, so a throw here skips the preview refresh, the schedule and
            // both analytics events.
            this.activity.editSession.renderResult();
            this.activity.refreshPreview();
            this.activity.scheduleApply(-1);
            FlurryAgent.logEvent(this.activity.getString(R.string.save_to_preview));
            FlurryLogger.logStringEvent(this.activity, this.activity.getString(R.string.save_time_header), java.util.Arrays.toString(this.activity.editSession.getEnhance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isClickLocked is released outside the try, so it is cleared whether or not a step threw.
        this.activity.isClickLocked = false;
    }
}
