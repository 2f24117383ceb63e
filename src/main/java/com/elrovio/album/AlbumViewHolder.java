package com.elrovio.album;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row views so a recycled row skips findViewById.
 */
class AlbumViewHolder {
	
	ImageView thumb;
	TextView title;
	// Time of the latest bind; thumbnail results from older binds are dropped.
	long loadTime;
	final AlbumListFragment owner;
	
	AlbumViewHolder(AlbumListFragment fragment) {
		super();
		owner = fragment;
	}
}
