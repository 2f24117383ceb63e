/*
 * Folder browser for the photo save path. loadFolder lists the visible sub-folders of a path,
 * sorts them, resets the row selection and refreshes the adapter, which reads folderNames and
 * selected. The row-click and create-folder listeners work on these same fields. Browsing starts
 * at the root of external storage, and folder_up climbs one level.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrovio.pomelo.BaseActivity;
import com.elrovio.pomelo.widget.InputDialogBuilder;
import com.elrovio.settings.PictureSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the folder photos are saved in: browse the folders, open one, choose one, or make a new
 * one in the folder shown.
 */
public class ImageSavePathSettingActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = "ImageSavePathSetting";

	Context context;
	/** The folder shown, ending in "/". */
	String currentFolderPath;
	String[] folderNames;
	/** Which row shows its open and choose buttons. */
	boolean[] selected;
	/** The save folder in force, without a trailing "/". */
	String defaultSavePath;
	BaseAdapter adapter = new FolderListAdapter(this);
	private TextView pathView;

	/** Shows the sub-folders of path, which ends in "/". */
	void loadFolder(String path) {
		// Set before listing, so the adapter and the listeners see the new folder even when it
		// turns out empty.
		currentFolderPath = path;
		List<String> names = new ArrayList<String>();
		// listFiles gives null when the path is not a readable directory; the list then stays
		// empty and no rows show.
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File file : files) {
				// Folders whose names start with a dot are left out.
				if (file.isDirectory() && !file.getName().startsWith(".")) {
					names.add(file.getName());
				}
			}
		}
		// Case-insensitive order, e.g. "alpha", "Beta", "camera" rather than capitals first.
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		folderNames = names.toArray(new String[names.size()]);
		// A fresh all-false array with one entry per row, so no row keeps its buttons from the
		// previous folder.
		selected = new boolean[folderNames.length];
		pathView.setText(path);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		} else if (v.getId() == R.id.folder_up) {
			// At the root the parent is null and nothing happens. getPath drops the trailing
			// slash: "/sdcard/DCIM/" gives "/sdcard", which is reloaded as "/sdcard/". Only the
			// root "/" already ends in a slash.
			File parent = new File(currentFolderPath).getParentFile();
			if (parent != null) {
				loadFolder(parent.getPath().endsWith("/") ? parent.getPath() : parent.getPath() + "/");
			}
		} else if (v.getId() == R.id.folder_new) {
			InputDialogBuilder builder = new InputDialogBuilder(this);
			builder.setMessage(R.string.new_folder_hint)
					.setPositiveButton(getString(R.string.ok), new CreateFolderListener(this, builder))
					.setNegativeButton(getString(R.string.cancel), null);
			builder.create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_save_setting);
		context = this;
		defaultSavePath = PictureSettings.getSavePath(this);
		// pathView must exist before loadFolder writes to it, which is why the first load comes
		// last in onCreate.
		pathView = (TextView) findViewById(R.id.folder_path);
		ListView list = (ListView) findViewById(R.id.folder_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new FolderItemClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.folder_up).setOnClickListener(this);
		findViewById(R.id.folder_new).setOnClickListener(this);
		loadFolder(Environment.getExternalStorageDirectory().getPath() + "/");
	}
}
