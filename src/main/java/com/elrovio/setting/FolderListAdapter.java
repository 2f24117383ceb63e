/*
 * Feeds the save-path folder list from the activity's folderNames array; a null array gives an
 * empty list.
 */
package com.elrovio.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrovio.pomelo.R;

class FolderListAdapter extends BaseAdapter {

	final ImageSavePathSettingActivity activity;

	FolderListAdapter(ImageSavePathSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.folderNames != null ? activity.folderNames.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not looked up, because each holder reads the activity's state by
		// position directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row and holder are built on every call, running initViews and then bind, so
		// convertView is not used.
		View view = LayoutInflater.from(activity.context).inflate(R.layout.image_save_setting_item, null);
		FolderItemHolder holder = new FolderItemHolder(activity);
		holder.initViews(view);
		holder.bind(position);
		return view;
	}

}
