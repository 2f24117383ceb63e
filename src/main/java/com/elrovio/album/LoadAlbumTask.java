/*
 * Background job that queries albums through MediaQuery, with results delivered through
 * AlbumLoadListener. An exception or out-of-memory error is caught and turned into a string
 * resource id, which ShowErrorRunnable shows as a toast on the UI thread.
 */
package com.elrovio.album;

import com.elrovio.pomelo.R;
import android.app.Activity;

import com.elrovio.album.media.MediaQuery;

class LoadAlbumTask implements Runnable {

	final AlbumListFragment owner;
	int errorCode;

	LoadAlbumTask(AlbumListFragment fragment) {

        super();
        owner = fragment;
        errorCode = 0;
    }

	@Override
	public void run() {

        Activity activity = owner.getActivity();
        // Loading is skipped when the fragment is detached, since there is no context to query
        // with and no UI thread to post to.
        if (activity == null)
            return;
        try {
            MediaQuery.loadAlbums(owner.getActivity(), new AlbumLoadListener(owner));
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = R.string.throw_exception;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            errorCode = R.string.outofmemroyerror;
        }
        if (errorCode != 0)
            activity.runOnUiThread(new ShowErrorRunnable(this, activity));
        return;
    }
}
