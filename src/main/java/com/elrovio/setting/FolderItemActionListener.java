/*
 * Handles the open and change buttons of an expanded folder row. Open moves the save-path screen
 * into that folder if it is readable. Change stores the folder as the picture save path if it is
 * writable, then closes the screen.
 */
package com.elrovio.setting;

import android.util.Log;
import android.view.View;

import com.elrovio.pomelo.R;
import com.elrovio.settings.PictureSettings;
import com.elrovio.utils.ToastUtils;

import java.io.File;

class FolderItemActionListener implements View.OnClickListener {
	final FolderItemHolder holder;

	FolderItemActionListener(FolderItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The path is built with a trailing slash, so loadFolder gets a path that child names can
		// be appended to directly.
		String path = holder.activity.currentFolderPath + holder.activity.folderNames[holder.position] + "/";
		Log.i(ImageSavePathSettingActivity.TAG, path);
		File file = new File(path);

		switch (v.getId()) {
		case R.id.folder_open_btn:
			if (!file.canRead()) {
				ToastUtils.showToast(holder.activity.context, R.string.path_can_read);
			} else {
				holder.activity.loadFolder(path);
			}
			break;

		case R.id.folder_change_btn:
			if (!file.canWrite()) {
				ToastUtils.showToast(holder.activity.context, R.string.path_can_read);
			} else {

				// The trailing slash is dropped before saving and in the toast, so /sdcard/Pics/
				// is stored as /sdcard/Pics.
				PictureSettings.setSavePath(holder.activity.context, path.substring(0, path.length() - 1));
				ToastUtils.showToast(holder.activity.context,
						holder.activity.getResources().getString(R.string.setting_changed)
								+ path.substring(0, path.length() - 1));
				holder.activity.finish();
			}
			break;

		default:
			break;
		}

	}
}
