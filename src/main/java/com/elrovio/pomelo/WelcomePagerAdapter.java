/*
 * Supplies exactly two pages to the welcome pager: the inflated welcome layout and an empty View.
 */
package com.elrovio.pomelo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Welcome 页面适配器
 */
class WelcomePagerAdapter extends PagerAdapter {

	final WelcomeActivity activity;
	
	private View[] views;
	
	public WelcomePagerAdapter(final WelcomeActivity activity) {
		// Both views are built once here and reused. instantiateItem and destroyItem only attach
		// and detach these same objects.
		this.views = new View[2];
		this.activity = activity;
		this.views[0] = this.activity.getLayoutInflater().inflate(R.layout.pg_welcome_page, null);
		this.views[1] = new View(this.activity);
	}
	
	@Override
	public int getCount() {
		return this.views.length;
	}
	
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		container.addView(this.views[position]);
		// The page key is the view itself, so the identity check in isViewFromObject matches it.
		return this.views[position];
	}
	
	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView(this.views[position]);
	}
	
	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}
	
}
