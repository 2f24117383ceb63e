/*
 * Toggles which folder row is expanded in the save-path list. Tapping the open row collapses it;
 * tapping another row clears every flag and then expands only that row. The adapter is refreshed
 * so the rows redraw.
 */
package com.elrovio.setting;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;

import java.io.File;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

	final ImageSavePathSettingActivity activity;

	FolderItemClickListener(ImageSavePathSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {


			if (activity.selected[position]) {
				activity.selected[position] = false;
			} else {
				// 如果不可读不可写,则提示用户 并且不赋值
				String readPath = activity.currentFolderPath + activity.folderNames[position] + "/";
				File file = new File(readPath);
				// A folder is refused only when it is neither writable nor readable, so either
				// permission is enough to expand it.
				if (!file.canWrite() && !file.canRead()) {
					ToastUtils.showToast(activity.context, R.string.path_can_read);
					return;
				}
				for (int i = 0; i < activity.folderNames.length; i++) {
					activity.selected[i] = false;
				}
				activity.selected[position] = true;
			}

			activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			Log.w(ImageSavePathSettingActivity.TAG, e);
		}
	}

}
