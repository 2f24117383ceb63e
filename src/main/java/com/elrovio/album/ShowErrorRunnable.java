/*
 * Shows the album load error as a toast on the UI thread, using the string resource id that
 * LoadAlbumTask stored in errorCode.
 */
package com.elrovio.album;

import android.app.Activity;

import com.elrovio.utils.ToastUtils;

class ShowErrorRunnable implements Runnable {

	final LoadAlbumTask task;
	final Activity activity;

	ShowErrorRunnable(LoadAlbumTask loadTask, Activity hostActivity) {

        super();
        task = loadTask;
        activity = hostActivity;
    }
	
	@Override
	public void run() {

        ToastUtils.showToast(activity, task.errorCode);
    }
}
