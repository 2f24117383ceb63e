/*
 * Supplies CameraFilterListView's item views from that view's shared filters list, and reads
 * materialKey, showNew and selectedIndex from it on every bind. Each row shows the filter's asset
 * icon and name, tints the title and selection overlay with the filter's color, and may mark one
 * row with a "new" badge. Rows are recycled, so each bind resets the overlay's visibility.
 */
package com.elrovio.pomelo.widget;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovio.pomelo.AppSettings;
import com.elrovio.pomelo.R;
import com.elrovio.utils.BitmapUtils;

class CameraFilterAdapter extends BaseAdapter {
    final CameraFilterListView listView;

    CameraFilterAdapter(CameraFilterListView listView) {
        this.listView = listView;
    }

    public int getCount() {
        return listView.filters.size();
    }

    public Object getItem(int position) {
        return listView.filters.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given; otherwise it inflates the row layout without attaching
     * it to a parent.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(listView.getContext())
                    .inflate(R.layout.list_item_filter, null, false);
        }

        FilterItem filter = (FilterItem) listView.filters.get(position);
        // The icon is read from assets on every bind: key K and filter id 4 give
        // "real_filter/effects/K/icon/4".
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(listView.getContext(),
                "real_filter/effects/" + listView.materialKey + "/icon/" + filter.getId());
        ((ImageView) convertView.findViewById(R.id.content_img)).setImageBitmap(bitmap);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.title_text);
        tvTitle.setText(filter.getName());

        // Badge visibility is only touched while showNew is true. The badge view at position 3 is
        // stored on the list so that hideNewBadge can hide it later.
        if (listView.showNew) {
            if (3 == position
                    && AppSettings.isNeedShowNewFilter(listView.getContext())) {
                listView.newBadge = (ImageView) convertView.findViewById(R.id.new_badge);
                listView.newBadge.setVisibility(View.VISIBLE);
            } else {
                ((ImageView) convertView.findViewById(R.id.new_badge)).setVisibility(View.GONE);
            }
        }

        tvTitle.setBackgroundColor(filter.getColor());
        ImageView imgSelectBox = (ImageView) convertView.findViewById(R.id.selected_overlay);
        // Other rows use INVISIBLE rather than GONE, so the overlay keeps its space when the
        // selection moves.
        if (listView.selectedIndex == position) {
            imgSelectBox.setVisibility(View.VISIBLE);
            imgSelectBox.setBackgroundColor(filter.getColor());
            imgSelectBox.setAlpha(0.85f);
        } else {
            imgSelectBox.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
