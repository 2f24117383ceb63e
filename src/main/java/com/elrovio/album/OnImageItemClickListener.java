/*
 * Callback through which the grid reports an accepted image and its list position.
 */
package com.elrovio.album;

import com.elrovio.album.media.ImageItem;

public interface OnImageItemClickListener {

    void onImageItemSelected(ImageItem item, int position);
}
