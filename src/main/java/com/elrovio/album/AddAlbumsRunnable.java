/*
 * Runs on the UI thread to append one loaded batch of albums to the fragment's list and refresh
 * its adapter.
 */
package com.elrovio.album;

import java.util.List;

class AddAlbumsRunnable implements Runnable {

	final AlbumLoadListener listener;
	final List albums;
	
	AddAlbumsRunnable(AlbumLoadListener loadListener, List list) {
		super();
		listener = loadListener;
		albums = list;
	}
	
	@Override
	public void run() {

        listener.owner.albums.addAll(albums);
        listener.owner.adapter.notifyDataSetChanged();
    }
}
