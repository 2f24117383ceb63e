/*
 * Serves the show view's previewViews array as ViewPager pages. Each page's key object is the view
 * itself, so instantiateItem attaches and returns it, isViewFromObject is an identity test, and
 * destroyItem detaches it again. The page count is read from the array on every call.
 */
package com.elrovio.edit.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class EditEffectPagerAdapter extends PagerAdapter {
    final EditEffectShowView view;

    EditEffectPagerAdapter(EditEffectShowView showView) {
        super();
        view = showView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return view.previewViews.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(view.previewViews[position]);
        return view.previewViews[position];
    }

    @Override
    public boolean isViewFromObject(View page, Object object) {
        return page == object;
    }
}
