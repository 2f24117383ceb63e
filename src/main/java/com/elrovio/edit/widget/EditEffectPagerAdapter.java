package com.elrovio.edit.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are the view's previewViews array; each page object is the View itself.
 */
class EditEffectPagerAdapter extends PagerAdapter {
    final EditEffectShowView view;

    EditEffectPagerAdapter(EditEffectShowView effectshowview) {
        super();
        view = effectshowview;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // Page count follows previewViews.length; the array must not change length without a
        // notifyDataSetChanged call.
        return view.previewViews.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        viewgroup.addView(view.previewViews[i]);
        return view.previewViews[i];
    }

    @Override
    public boolean isViewFromObject(View view1, Object obj) {
        // This is an identity check, which works because instantiateItem returns the same view it
        // adds.
        return view1 == obj;
    }
}
