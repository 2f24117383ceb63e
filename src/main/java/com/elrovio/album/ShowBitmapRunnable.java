/*
 * Runs on the UI thread after LoadBitmapRunnable. It shows a load-error toast if decoding failed,
 * then puts either the decoded bitmap or a placeholder drawable into the page's ImageView.
 */
package com.elrovio.album;

import com.elrovio.pomelo.R;
import android.app.Activity;

import com.elrovio.utils.ToastUtils;

class ShowBitmapRunnable implements Runnable {

	final LoadBitmapRunnable task;
	final Activity activity;
	
	ShowBitmapRunnable(LoadBitmapRunnable loadTask, Activity hostActivity) {

        super();
        task = loadTask;
        activity = hostActivity;
    }

	@Override
	public void run() {

        if (task.errorCode != 0)
            ToastUtils.showToast(activity, R.string.load_error);
        // A null bitmap gets the placeholder, whether or not an error was recorded.
        if (task.bitmap == null) {
            task.imageView.setImageResource(R.drawable.action_menu_showonly_hover_continer);
        } else {
            task.imageView.setImageBitmap(task.bitmap);
        }
    }
}
