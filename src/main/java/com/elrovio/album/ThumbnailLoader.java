package com.elrovio.album;

import android.graphics.Bitmap;
import com.elrovio.pomelo.R;

import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.ImageRequest;

/**
 * Image request for loading the thumbnail for an image.
 */
class ThumbnailLoader extends ImageRequest {

    final ImageGridAdapter adapter;
    final GridViewHolder holder;
    final long stamp;

    /**
     * Constructs the request.
     * 
     * @param adapter the containing adapter
     * @param key the image key
     * @param holder the grid view holder
     * @param stamp the timestamp of the request
     */
    ThumbnailLoader(ImageGridAdapter adapter, String key, GridViewHolder holder, long stamp) {
        super(key);
        this.adapter = adapter;
        this.holder = holder;
        this.stamp = stamp;
    }

    @Override
    public Bitmap loadBitmap(String key) {
        // Scales to the fragment's thumbnail width in both dimensions.
        return BitmapUtils.decodeFileScaled(key, adapter.fragment.thumbWidth, adapter.fragment.thumbWidth);
    }

    @Override
    public void deliverBitmap(String key, Bitmap bitmap) {
        synchronized (holder) {
            // A newer request on the same holder means the view was reused, so this bitmap is
            // discarded.
            if (stamp != holder.requestTime) {
                return;
            }
        }
        if (bitmap != null) {
            holder.thumbView.setImageBitmap(bitmap);
        } else {
            // A failed decode shows a fallback image.
            holder.thumbView.setImageResource(R.drawable.empty_photo);
        }
    }
}
