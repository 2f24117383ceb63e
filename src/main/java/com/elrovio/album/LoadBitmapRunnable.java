/*
 * Background job that decodes one pager photo, scaled to the viewer's maxSize in both dimensions,
 * then posts ShowBitmapRunnable to the UI thread to show it in the page's ImageView. The bitmap
 * and errorCode fields are written here and read by ShowBitmapRunnable. A failure leaves bitmap
 * null and sets errorCode to a string resource id.
 */
package com.elrovio.album;

import com.elrovio.pomelo.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elrovio.album.media.ImageItem;
import com.elrovio.utils.BitmapUtils;

class LoadBitmapRunnable implements Runnable {

	final PhotoPagerAdapter adapter;
	final int position;
	final ImageView imageView;
	Bitmap bitmap;
	int errorCode;
	
	LoadBitmapRunnable(PhotoPagerAdapter pagerAdapter, int index, ImageView view) {

        super();
        adapter = pagerAdapter;
        position = index;
        imageView = view;
        bitmap = null;
        errorCode = 0;
    }

	@Override
	public void run() {

        try {
            bitmap = BitmapUtils.decodeFileScaled(((ImageItem) adapter.owner.photos.get(position)).getPath(), adapter.owner.maxSize, adapter.owner.maxSize);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            errorCode = R.string.outofmemroyerror;
        } catch (Exception exception) {
            exception.printStackTrace();
            errorCode = R.string.load_error;
        }

        // When the fragment is detached nothing is posted and the decoded bitmap is dropped.
        Activity activity = adapter.owner.getActivity();
        if (activity != null)
            activity.runOnUiThread(new ShowBitmapRunnable(this, activity));
    }
}
