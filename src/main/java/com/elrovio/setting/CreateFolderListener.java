/*
 * Creates a subfolder, named by the dialog's input, inside the save-path screen's current folder,
 * then reloads that folder's listing so the new entry appears. Empty input, an existing name or a
 * failed mkdir each produce a toast instead.
 */
package com.elrovio.setting;

import android.content.DialogInterface;
import android.util.Log;

import com.elrovio.pomelo.R;
import com.elrovio.pomelo.widget.InputDialogBuilder;
import com.elrovio.utils.ToastUtils;

import java.io.File;

class CreateFolderListener implements DialogInterface.OnClickListener {

	final InputDialogBuilder folderDialog;
	final ImageSavePathSettingActivity activity;

	CreateFolderListener(ImageSavePathSettingActivity activity, InputDialogBuilder folderDialog) {
		this.activity = activity;
		this.folderDialog = folderDialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		String folderName = folderDialog.getInput();

		Log.d(ImageSavePathSettingActivity.TAG, folderName);

		try {
			if (folderName == null || folderName.equals("")) {
				ToastUtils.showToast(activity.context, R.string.empty);
			} else {
				// The name is appended directly to currentFolderPath, so that path is expected to
				// end with a separator, as the paths built in FolderItemActionListener do.
				File newFolder = new File(activity.currentFolderPath + folderName);
				if (newFolder != null && !newFolder.exists()) {
					if (newFolder.mkdir()) {
						activity.loadFolder(activity.currentFolderPath);
					} else {
						ToastUtils.showToast(activity.context,
								String.format(activity.getResources().getString(R.string.create_folder_failed, "|\\/:*?\"<>")));
					}
				} else {
					ToastUtils.showToast(activity.context, R.string.exists);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.w(ImageSavePathSettingActivity.TAG, e);
		}

	}

}
