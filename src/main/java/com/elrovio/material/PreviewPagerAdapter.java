/*
 * Pager adapter that shows one center-cropped preview image for each entry in the activity's
 * filter list, loaded from the material's image asset folder by the filter item's id. Each page's
 * key object is the ImageView itself, which is why isViewFromObject compares by identity and
 * destroyItem removes the object directly.
 */
package com.elrovio.material;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrovio.pomelo.widget.FilterItem;
import com.elrovio.utils.BitmapUtils;

class PreviewPagerAdapter extends PagerAdapter {

	final MaterialDownloadActivity activity;

	PreviewPagerAdapter(MaterialDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.filterList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ImageView iv = new ImageView(activity);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setImageBitmap(BitmapUtils.loadAssetBitmap(activity, "real_filter/effects/" + activity.material.getName() + "/image/"
				+ ((FilterItem) activity.filterList.get(position)).getId()));
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
