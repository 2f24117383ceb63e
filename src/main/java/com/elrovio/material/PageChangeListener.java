/*
 * Keeps the activity's filter list following the preview pager: selecting a page selects the same
 * position in the list, and the scroll callbacks do nothing.
 */
package com.elrovio.material;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MaterialDownloadActivity activity;

	PageChangeListener(MaterialDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// keep the filter list in sync with the selected page
		activity.filterListView.setSelection(pos);
	}
}
