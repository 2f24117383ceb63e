/*
 * Receives album lists from MediaQuery.loadAlbums and lets it stop early.
 */
package com.elrovio.album.media;

import java.util.List;

public interface AlbumLoadCallback {

	/**
	 * The last call of a scan can pass null.
	 */
	void onAlbumsLoaded(List<AlbumInfo> albums);
	
	boolean isCancelled();
}
