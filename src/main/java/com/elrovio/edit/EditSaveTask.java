/*
 * Save task for EditActivity: the edit session renders the final image with true, with debug log
 * lines before and after, then EditSaveDoneRunnable is posted to the handler.
 */
package com.elrovio.edit;

import android.content.Context;
import android.util.Log;

import com.elrovio.stat.LoadingDialog;

class EditSaveTask extends LoadingDialog {
    final EditActivity activity;

    EditSaveTask(EditActivity activity, Context context, boolean isCanceledOnTouchOutside) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        Log.d("lz log", "click save");
        this.activity.editSession.renderFinal(true);
        Log.d("lz log", "click save end");
        // The post follows renderFinal, so if renderFinal throws, EditSaveDoneRunnable is never
        // posted.
        this.activity.handler.post(new EditSaveDoneRunnable(this));
    }
}
