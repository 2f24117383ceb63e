/*
 * Runs doInBackground on a new BackgroundTaskThread while an indeterminate ProgressDialog with
 * black message text is shown. The thread dismisses the dialog once the work returns or throws.
 * Call execute from a thread that can show dialogs, such as the UI thread.
 */
package com.elrovio.stat;

import com.elrovio.pomelo.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 自定义可显示后台加载进度的任务，继承此类并实现doInBackground方法
 */
public abstract class BackgroundTask {

	/**
	 * Held weakly so a pending task does not keep the context alive.
	 */
	private WeakReference contextRef;
	private String title, message;

	public BackgroundTask(final Context context, final String title, final String message) {
		contextRef = new WeakReference<Context>(context);

		this.title = title;
		this.message = message;
	}

	public abstract void doInBackground();

	public void execute() {
		ProgressDialog dialog = ProgressDialog.show((Context) contextRef.get(), title, message, true);
		TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
		messageText.setTextColor(((Context) contextRef.get()).getResources().getColor(android.R.color.black));
		new BackgroundTaskThread(this, dialog).start();
	}

}
