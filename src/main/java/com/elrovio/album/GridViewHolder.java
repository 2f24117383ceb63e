package com.elrovio.album;

import android.widget.ImageView;

/**
 * View wrapper for an image.
 */
class GridViewHolder {

    ImageView thumbView;
    ImageView checkMark;
    long requestTime;
    final ImageGridFragment fragment;

    /**
     * Constructs the wrapper.
     * 
     * @param fragment the owning fragment
     */
    GridViewHolder(ImageGridFragment fragment) {
        this.fragment = fragment;
    }
}
