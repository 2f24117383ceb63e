/*
 * Callback handed to the album loader. It reports cancellation from the fragment's busy flag and
 * forwards each non-null batch to the UI thread, dropping it when the fragment has no activity.
 */
package com.elrovio.album;

import android.app.Activity;

import com.elrovio.album.media.AlbumLoadCallback;

import java.util.List;

class AlbumLoadListener implements AlbumLoadCallback {

	final AlbumListFragment owner;
	
	AlbumLoadListener(AlbumListFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public boolean isCancelled() {
		return owner.busy;
	}

	@Override
	public void onAlbumsLoaded(List albumInfoList) {
        if (albumInfoList == null)
            return;
        Activity activity = owner.getActivity();
        if (activity != null)
            activity.runOnUiThread(new AddAlbumsRunnable(this, albumInfoList));
    }
}
