package com.elrovio.pomelo.widget;

import android.view.View;

import com.elrovio.widget.HorizontalAdapterView;
import com.elrovio.widget.HorizontalItemClickListener;

/**
 * Handles taps on the camera filter strip. It ignores a tap while selection is disabled or when
 * the row is already selected. Otherwise it reports the filter to the list's change listener, then
 * records the new index and redraws so the adapter moves the selection overlay.
 */
class CameraFilterItemClickListener implements HorizontalItemClickListener {
    final CameraFilterListView listView;

    CameraFilterItemClickListener(CameraFilterListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(HorizontalAdapterView horizontalAdapterView,
                            View view, int position, long l) {
        if (listView.canSelect == false
                || listView.selectedIndex == position) {
            return;
        }

        if (listView.filterChangeListener != null) {
            FilterItem item = (FilterItem) listView.filters.get(position);
            listView.filterChangeListener.onFilterChosen(position, item);
        }

        listView.selectedIndex = position;
        listView.adapter.notifyDataSetChanged();
    }

}
