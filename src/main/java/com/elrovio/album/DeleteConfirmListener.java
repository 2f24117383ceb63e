/*
 * Handles the confirm button of the delete dialog: it deletes the current photo's file, removes it
 * from the media store and reloads the photos.
 */
package com.elrovio.album;

import com.elrovio.pomelo.R;
import android.content.DialogInterface;
import android.util.Log;

import com.elrovio.album.media.ImageItem;
import com.elrovio.album.media.MediaQuery;
import com.elrovio.utils.ToastUtils;

import java.io.File;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	final PhotoViewerFragment owner;
	
	DeleteConfirmListener(PhotoViewerFragment fragment) {

		super();
		owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Clearing busy lets the viewer accept clicks again.
		owner.busy = false;
        File file = new File(((ImageItem) owner.photos.get(owner.currentIndex)).getPath());
        if (file.exists()) {

        	file.delete();
        	MediaQuery.deleteImageByPath(owner.getActivity(), ((ImageItem) owner.photos.get(owner.currentIndex)).getPath());
        	owner.loadPhotos();
        	Log.d("album log", "mDataSize" + owner.dataSize);
        	// loadPhotos finishes in the background, so dataSize still holds the count from before
        	// the reload; a count of 1 means the last photo was just deleted.
        	if (owner.dataSize - 1 == 0)
        		ToastUtils.showToast(owner.getActivity(), R.string.no_photo);
        } else {

        	ToastUtils.showToast(owner.getActivity(), R.string.no_image);
        }
    }
}
