/*
 * Commits the rotation: the current seek progress is applied, the editor renders its result and
 * the view refreshes. scheduleAnimation is then called with -1 and an analytics event is logged.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.elrovio.stat.LoadingDialog;

class RotateSaveTask extends LoadingDialog {
    final RotateActivity activity;

    RotateSaveTask(RotateActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        try {
            // Seek progress is applied before rendering; an exception skips all remaining steps,
            // and only in that case is clicking cleared here.
            this.activity.applySeekProgress();
            this.activity.editor.renderResult();
            this.activity.refreshView();
            this.activity.scheduleAnimation(-1);
            FlurryAgent.logEvent(this.activity.getString(R.string.rotate_save));
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.clicking = false;
        }
    }
}
