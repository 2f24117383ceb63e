/*
 * Supplies grid cells for the owning fragment's images list and reads that list through the
 * fragment on every call. Each cell shows a cached bitmap at once, or starts an asynchronous
 * ThumbnailLoader stamped with the request time, plus a check mark taken from SelectionManager.
 */
package com.elrovio.album;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrovio.album.media.ImageItem;
import com.elrovio.pomelo.R;
import com.elrovio.utils.AsyncBitmapLoader;
import com.elrovio.utils.ScreenUtils;

/**
 * Adapter that supplies the thumbnail view for each of the image items,
 * rendered as an image with a selection mark.
 */
class ImageGridAdapter extends BaseAdapter {

	final ImageGridFragment fragment;
	private int thumbSize = 0;
	private RelativeLayout.LayoutParams itemParams;

	/**
	 * Constructs the adapter.
	 * 
	 * @param fragment
	 *            the owning fragment
	 */
	public ImageGridAdapter(ImageGridFragment fragment) {
		super();
		this.fragment = fragment;
		// Cells are a quarter of the screen width tall; for example, a 1080-pixel-wide screen
		// gives 270-pixel cells.
		thumbSize = ScreenUtils.getScreenWidth(fragment.getActivity()) / 4;
		itemParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, thumbSize);
	}

	@Override
	public int getCount() {
		// Returns zero when images is null, so the grid shows empty.
		return fragment.images != null ? fragment.images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return fragment.images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;
        GridViewHolder holder;
        // A new cell is inflated and its holder stored as the view's tag; a recycled cell reuses
        // the holder it already carries.
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(fragment.getActivity());
            v = vi.inflate(R.layout.album_grid_item, null);   
            holder = new GridViewHolder(fragment);
            holder.checkMark = (ImageView) v.findViewById(R.id.check);
            holder.thumbView = (ImageView) v.findViewById(R.id.picture);
            holder.thumbView.setLayoutParams(itemParams);
            holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (GridViewHolder) v.getTag();
        }

        // A recycled cell may have a different height, so the shared params are applied again when
        // it differs.
        if (holder.thumbView.getLayoutParams().height != thumbSize) {
            holder.thumbView.setLayoutParams(itemParams);
        }

        // The new requestTime is stamped under the holder lock. ThumbnailLoader compares its stamp
        // under the same lock and drops a late bitmap once this cell has been bound to another
        // item.
        synchronized (holder) {
            Bitmap preview = AsyncBitmapLoader.getCachedBitmap(((ImageItem) fragment.images.get(position)).getPath());
            long time = System.currentTimeMillis();
            holder.requestTime = time;
            if (preview != null) {
                holder.thumbView.setImageBitmap(preview);
            } else {
                long stamp = holder.requestTime;
                AsyncBitmapLoader.load(new ThumbnailLoader(this, ((ImageItem) fragment.images.get(position)).getPath(), holder, stamp));
            }
        }
        // check selected items
        if (position < fragment.images.size()) {
            // The mark follows SelectionManager by the item's URI, so notifyDataSetChanged after
            // any selection change redraws the marks.
            if (SelectionManager.getInstance().isSelected(((ImageItem) fragment.images.get(position)).getUri())) {
                holder.checkMark.setVisibility(View.VISIBLE);
            } else {
                holder.checkMark.setVisibility(View.GONE);
            }
        }

		return v;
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
