/*
 * Holds one folder row's views and fills them from the save-path screen's shared state.
 * folderNames gives the title, selected decides whether the action-button container shows, and a
 * check icon marks the folder whose full path equals defaultSavePath. initViews must run before
 * bind, since bind uses the views it looks up.
 */
package com.elrovio.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovio.pomelo.R;

class FolderItemHolder {
	final ImageSavePathSettingActivity activity;
	private TextView titleView;

	private ImageView checkIcon;

	private LinearLayout container;

	private FolderItemActionListener listener;

	/**
	 * Set in bind and read by FolderItemActionListener to know which folder the buttons act on.
	 */
	int position;

	public FolderItemHolder(ImageSavePathSettingActivity activity) {
		this.activity = activity;
		listener = new FolderItemActionListener(this);
	}

	protected void bind(int position) {
		this.position = position;
		titleView.setText(activity.folderNames[position]);
		if (activity.selected[position]) {
			container.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.GONE);
		}

		if ((activity.currentFolderPath + activity.folderNames[position]).equals(activity.defaultSavePath)) {
			checkIcon.setVisibility(View.VISIBLE);
		} else {
			checkIcon.setVisibility(View.GONE);
		}
	}

	protected void initViews(View view) {
		titleView = (TextView) (view.findViewById(R.id.folder_title));
		checkIcon = (ImageView) (view.findViewById(R.id.folder_check_icon));

		container = (LinearLayout) (view.findViewById(R.id.folder_container));

		view.findViewById(R.id.folder_open_btn).setOnClickListener(listener);
		view.findViewById(R.id.folder_change_btn).setOnClickListener(listener);
	}
}
