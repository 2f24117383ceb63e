/*
 * Cancels the sharpen edit: an analytics event is logged, the editor is restored using busy, the
 * preview is updated and scheduleProgress is called with 0. An exception is printed and skips the
 * rest; clicking is not changed in this task.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.elrovio.stat.LoadingDialog;

class SharpCancelTask extends LoadingDialog {
    final SharpActivity activity;

    SharpCancelTask(SharpActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        try {
            FlurryAgent.logEvent(this.activity.getString(R.string.sharp_cancel));
            this.activity.editor.restore(this.activity.busy);
            this.activity.updatePreview();
            this.activity.scheduleProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
