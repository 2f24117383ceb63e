/*
 * Image request for one album-row thumbnail. loadBitmap decodes the file scaled to the adapter's
 * thumbSize. deliverBitmap shows the result only if the row's holder still carries the bind stamp
 * taken when the request was queued.
 */
package com.elrovio.album;

import com.elrovio.pomelo.R;
import android.graphics.Bitmap;

import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.ImageRequest;

class ThumbnailLoadTask extends ImageRequest {

	final AlbumAdapter adapter;
	final AlbumViewHolder holder;
	final long loadTime;

	ThumbnailLoadTask(AlbumAdapter albumAdapter, String path, AlbumViewHolder viewHolder,
			long time) {

        super(path);
        adapter = albumAdapter;
        holder = viewHolder;
        loadTime = time;
    }

	@Override
	public void deliverBitmap(String path, Bitmap bitmap) {
		
        synchronized (holder) {
        	// The holder was rebound after this request started.
        	if (loadTime != holder.loadTime)
        		return;
        }
        // A null result shows the placeholder drawable rather than leaving the row without a new
        // image.
        if (bitmap != null)
        	holder.thumb.setImageBitmap(bitmap);
        else
        	holder.thumb.setImageResource(R.drawable.action_menu_showonly_hover_continer);
    }
    
	@Override
	public Bitmap loadBitmap(String path) {

        return BitmapUtils.decodeFileScaled(path, adapter.thumbSize, adapter.thumbSize);
    }
}
