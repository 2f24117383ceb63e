/*
 * Pairs an image's content Uri with its file path, as built by MediaQuery.getImagesInBucket.
 */
package com.elrovio.album.media;

import android.net.Uri;

public class ImageItem {

	private Uri uri;
	private String path;
	
	
	public Uri getUri() {
		return uri;
	}
	public void setUri(Uri uri) {
		this.uri = uri;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getPath() {
		return path;
	}
    

}
