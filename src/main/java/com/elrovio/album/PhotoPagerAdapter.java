/*
 * Pager adapter over the viewer fragment's photos list. Each page is a new ImageView whose bitmap
 * is decoded in the background by LoadBitmapRunnable. Page views are added to and removed from the
 * ViewPager directly, and the view itself serves as the page key.
 */
package com.elrovio.album;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.elrovio.utils.ThreadUtils;

class PhotoPagerAdapter extends PagerAdapter {

	final PhotoViewerFragment owner;
	
	PhotoPagerAdapter(PhotoViewerFragment fragment) {

		super();
		owner = fragment;
	}
	
	@Override
	public int getCount() {

		return owner.photos.size();
	}
	
	@Override
	public Object instantiateItem(View view, int position) {

        ImageView imageView = new ImageView(owner.getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(owner.clickListener);
        // The decode starts before the view is attached, and the image appears later when
        // ShowBitmapRunnable runs.
        ThreadUtils.runInBackground(new LoadBitmapRunnable(this, position, imageView));
        ((ViewPager) view).addView(imageView);
        return imageView;
	}
	
	@Override
	public void destroyItem(View view, int position, Object object) {

		((ViewPager) view).removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}
}
