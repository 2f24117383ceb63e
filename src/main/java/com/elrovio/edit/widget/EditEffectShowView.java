/*
 * ViewPager that creates two ImageViews and attaches an EditEffectPagerAdapter built with this
 * view.
 */
package com.elrovio.edit.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EditEffectShowView extends ViewPager {

    ImageView[] previewViews = new ImageView[2];
    private Handler handler = new Handler();
    /**
     * Field initializers run before the constructor body, so the adapter is built while
     * previewViews still holds nulls. setAdapter is called only after initViews has filled the
     * array.
     */
    private PagerAdapter pagerAdapter = new EditEffectPagerAdapter(this);

    public EditEffectShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        for (int i = 0; i < previewViews.length; i++) {
            previewViews[i] = new ImageView(getContext());
        }
        setAdapter(pagerAdapter);
    }
}
