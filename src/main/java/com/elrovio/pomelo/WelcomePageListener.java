/*
 * Watches the welcome pager. Once the second page starts scrolling into place, it hides the bottom
 * panel and asks the activity to show the guide.
 */
package com.elrovio.pomelo;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Welcome 页面滚动监听器
 */
class WelcomePageListener implements ViewPager.OnPageChangeListener {
	
	final WelcomeActivity activity;
	
	WelcomePageListener(final WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(final int state) {
		// 忽略
	}
	
	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// The ViewPager calls onPageScrolled repeatedly during a scroll. Every callback with
		// position 1 repeats the hide and postShowGuide calls.
		if (position == 1) {
			this.activity.findViewById(R.id.welcome_down_panel).setVisibility(View.GONE);
			this.activity.postShowGuide();
		}
	}
	
	@Override
	public void onPageSelected(final int position) {
		// 忽略
	}
	
}
