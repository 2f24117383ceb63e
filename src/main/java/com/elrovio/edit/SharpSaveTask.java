/*
 * Commits the sharpen edit: the editor renders its result, and analytics record the save plus
 * getSharp through logCounterEvent. The preview is then updated and scheduleProgress is called
 * with -1.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.stat.LoadingDialog;

class SharpSaveTask extends LoadingDialog {
    final SharpActivity activity;

    SharpSaveTask(SharpActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        try {
            // Rendering runs before the analytics calls, so a failed render logs neither event.
            this.activity.editor.renderResult();
            FlurryAgent.logEvent(this.activity.getString(R.string.sharp_save));
            FlurryLogger.logCounterEvent(this.activity, this.activity.getString(R.string.save_time_header), this.activity.editor.getSharp());
            this.activity.updatePreview();
            this.activity.scheduleProgress(-1);
        } catch (Exception e) {
            // An exception skips the later steps, so no result is scheduled; the page takes taps again.
            e.printStackTrace();
            this.activity.clicking = false;
        }
    }
}
