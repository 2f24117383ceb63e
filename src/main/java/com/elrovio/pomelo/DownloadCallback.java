/*
 * Receives the result of an update check, closes any progress dialog that is still showing, and
 * moves the visible reaction onto the activity's UI thread. A found update is shown through
 * ResultDisplayTask. A failure shows a toast only when the check was not silent.
 */
package com.elrovio.pomelo;

import android.app.ProgressDialog;

import com.elrovio.update.UpdateCallback;
import com.elrovio.push.PushConfig;

class DownloadCallback implements UpdateCallback {
	final MainActivity activity;
    final ProgressDialog progressDialog;
    /**
     * When true, a failed check shows nothing to the user.
     */
    final boolean silent;
    final String locale;
    
    DownloadCallback(MainActivity activity, ProgressDialog progressDialog, boolean silent, String locale) {
    	this.activity = activity;
        this.progressDialog = progressDialog;
        this.silent = silent;
        this.locale = locale;
    }

    @Override
    public void onUpdateFound(PushConfig update) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The update and this callback are handed to ResultDisplayTask, which runs on the UI
        // thread.
        activity.runOnUiThread(new ResultDisplayTask(this,update));
    }

    @Override
    public void onUpdateFailed(String error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!silent) {
            activity.runOnUiThread(new ShowToastTask(this));
        }
    }
}
