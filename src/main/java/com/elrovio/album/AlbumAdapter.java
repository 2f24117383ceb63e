/*
 * Supplies the rows of the album list, each showing an album's display name and a thumbnail of its
 * first image. Row views are recycled, and an AlbumViewHolder is kept in each view's tag. A
 * thumbnail comes from the shared bitmap cache when it is there. Otherwise a ThumbnailLoadTask is
 * queued, stamped with the holder's bind time, so a result that arrives after the row was rebound
 * is dropped. The album list is owned by the fragment and read through its albums field.
 */
package com.elrovio.album;

import com.elrovio.pomelo.R;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovio.album.media.AlbumInfo;
import com.elrovio.utils.AsyncBitmapLoader;
import com.elrovio.utils.ScreenUtils;

import java.io.File;

class AlbumAdapter extends BaseAdapter {

	final AlbumListFragment owner;
	int thumbSize = 0;

	public AlbumAdapter(AlbumListFragment fragment) {

        super();
        thumbSize = 0;
        owner = fragment;
        // ThumbnailLoadTask uses this screen height as both the width and height limit when
        // decoding, so it is a pixel bound rather than a row size.
        thumbSize = ScreenUtils.getScreenHeight(fragment.getActivity());
    }

	@Override
    public int getCount() {

		// Reports zero while the fragment has no list yet.
		return owner.albums != null ? owner.albums.size() : 0;
    }
    
	@Override
    public Object getItem(int i) {

		return owner.albums.get(i);
    }
    
	@Override
    public long getItemId(int i) {
        return i;
    }
    
	@Override
    public int getItemViewType(int i) {
        return 0;
    }
    
	@Override
    public View getView(int i, View view, ViewGroup parent) {
        AlbumViewHolder albumViewHolder;
        // With no view to recycle, a row is inflated and its holder is stored as the tag;
        // otherwise the tagged holder is reused.
        if (view == null) {

        	view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.albums_item, null);
            albumViewHolder = new AlbumViewHolder(owner);
            albumViewHolder.thumb = (ImageView) view.findViewById(R.id.thumbnail);
            albumViewHolder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            albumViewHolder.title = (TextView) view.findViewById(R.id.album_list_item_title);
            view.setTag(albumViewHolder);
        } else {
            albumViewHolder = (AlbumViewHolder) view.getTag();
        }
        albumViewHolder.title.setText(((AlbumInfo) owner.albums.get(i)).getDisplayName());
        // Derives a missing folder and date from the first image, the same rule refreshIfModified
        // uses.
        if (((AlbumInfo) owner.albums.get(i)).getFolder() == null) {

        	File file = new File(((AlbumInfo) owner.albums.get(i)).getFirstImagePath());
        	((AlbumInfo) owner.albums.get(i)).setFolder(file.getParent());
        	((AlbumInfo) owner.albums.get(i)).setDate(file.lastModified());
        }
        // Locking the holder keeps this stamp update and the stamp check in
        // ThumbnailLoadTask.deliverBitmap from interleaving.
        synchronized (albumViewHolder) {
        	
        	Bitmap bitmap = AsyncBitmapLoader.getCachedBitmap(((AlbumInfo) owner.albums.get(i)).getFirstImagePath());
        	// Each bind takes a new stamp, so a task queued for an earlier bind of this recycled
        	// row fails its check and leaves the image alone.
        	albumViewHolder.loadTime = System.currentTimeMillis();
        	if (bitmap != null) {
        		albumViewHolder.thumb.setImageBitmap(bitmap);
        	} else {
        		long tempTime = albumViewHolder.loadTime;
        		AsyncBitmapLoader.load(new ThumbnailLoadTask(this, ((AlbumInfo) owner.albums.get(i)).getFirstImagePath(),
						albumViewHolder, tempTime));
        	}
        	return view;
        }
    }
    
	@Override
    public int getViewTypeCount() {
        return 2;
    }
    
	@Override
    public boolean hasStableIds() {
        return true;
    }
}
