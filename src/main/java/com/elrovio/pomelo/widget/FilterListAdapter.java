/*
 * Supplies the filter strip's rows from the owning list view's filters and reuses a recycled row
 * view when one is passed in. Each row gets an asset icon and the filter name on the filter's
 * color. Once a filter is current, the row also gets a marker and an arrow indicator, both driven
 * by the list view's currentIndex.
 */
package com.elrovio.pomelo.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovio.pomelo.R;
import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.ScreenUtils;

class FilterListAdapter extends BaseAdapter {
    final EditFilterListView listView;

    FilterListAdapter(EditFilterListView v) {
        listView = v;
    }

    @Override
    public int getCount() {
        return listView.filters.size();
    }

    @Override
    public Object getItem(int i) {
        return listView.filters.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        if (ret == null) {
            ret = View.inflate(listView.getContext(), R.layout.effects_filter_item, null);
        }
        FilterItem item = (FilterItem) listView.filters.get(position);
        // The icon path joins the list's materialKey with the item id, so key K and id 5 give
        // real_filter/effects/K/icon/5.
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(listView.getContext(), "real_filter/effects/" + listView.materialKey + "/icon/" + item.getId());
        ((ImageView) ret.findViewById(R.id.mat_thumb)).setImageBitmap(bitmap);
        String name = item.getName();
        TextView nameText = (TextView) ret.findViewById(R.id.filter_name);
        nameText.setText(name);
        nameText.setBackgroundColor(item.getColor());
        View indicatorMarker = ret.findViewById(R.id.filter_current);
        // currentIndex is counted from one against the zero-based row position: currentIndex 3
        // shows the marker on row 2 only, and currentIndex 0 hides it on every row.
        indicatorMarker.setVisibility(listView.currentIndex - 1 == position ? View.VISIBLE : View.GONE);
        // This styling is skipped while no filter is current, so a recycled row keeps the arrow
        // and marker color that were set on it before.
        if (listView.currentIndex > 0) {
            indicatorMarker.setBackgroundColor(item.getColor());
            ImageView indicator = (ImageView)ret.findViewById(R.id.filter_indicator);
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            float density = ScreenUtils.getScreenDensity(listView.getContext());
            // Row 0 gets a left arrow and every other row a right arrow. Both get a width of 30
            // times the screen density, which is 90 px at density 3.
            if (position != 0) {
                indicator.setImageResource(R.drawable.mat_filter_arrow_right);
                params.width = (int) (30 * density);
            } else {
                indicator.setImageResource(R.drawable.mat_filter_arrow_left);
                params.width = (int) (30 * density);
            }
            indicator.setLayoutParams(params);
            // The current row drops its colored name background to transparent, so the marker
            // carries the color on that row.
            if (position + 1 == listView.currentIndex) {
                nameText.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return ret;
    }
}
