/*
 * Background job that looks up the images in the viewer's bucket and posts them through
 * UpdatePhotosRunnable, which also closes the progress dialog.
 */
package com.elrovio.album;

import android.app.Activity;
import android.app.ProgressDialog;

import com.elrovio.album.media.MediaQuery;

import java.util.List;

class LoadPhotosRunnable implements Runnable {

	final PhotoViewerFragment owner;
	final ProgressDialog dialog;
	final PhotoPagerAdapter adapter;
	
	LoadPhotosRunnable(PhotoViewerFragment fragment, ProgressDialog progressDialog,
			PhotoPagerAdapter pagerAdapter) {
		
		super();
		owner = fragment;
		dialog = progressDialog;
		adapter = pagerAdapter;
	}
	
	@Override
	public void run() {

		// With neither an id nor a path there is nothing to load, so only the dialog is closed.
		if (owner.bucketId == null && owner.bucketPath == null) {

			if (dialog.isShowing())
				dialog.dismiss();
		} else {

			// A bucket given only by its folder path is first resolved to an id, and the id is
			// kept on the fragment for later loads.
			if (owner.bucketId == null && owner.bucketPath != null)
				owner.bucketId = MediaQuery.getBucketIdForDir(owner.bucketPath, owner.getActivity());
			List list = MediaQuery.getImagesInBucket(owner.getActivity(), owner.bucketId);
			Activity activity = owner.getActivity();
			if (activity != null)
				activity.runOnUiThread(new UpdatePhotosRunnable(this, list));
		}
	}
}
