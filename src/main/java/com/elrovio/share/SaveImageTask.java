/*
 * Background step that ShareClickListener starts when the share file is missing. It copies the
 * image at savedPicPath into that file. It then posts PostSaveCompleteTask to the UI thread to
 * close the dialog and repeat the click.
 */
package com.elrovio.share;

import android.app.Dialog;
import android.view.View;

import com.elrovio.utils.FileUtils;

import java.io.File;

class SaveImageTask implements Runnable {
	final ShareClickListener parent;
	final File file;
	final Dialog dialog;
	final View view;

	SaveImageTask(ShareClickListener parent, File file, Dialog dialog, View view) {
		this.parent = parent;
		this.file = file;
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void run() {
		FileUtils.copyFile(new File(this.parent.activity.savedPicPath), this.file);
		this.parent.activity.runOnUiThread(new PostSaveCompleteTask(this));
	}
}
