/*
 * Handles taps on the filter strip. It ignores position 0 and any tap while the list is locked,
 * records the tapped position as currentIndex, reports filters[position - 1] to the filter
 * callback and invalidates the adapter so the rows redraw.
 */
package com.elrovio.pomelo.widget;

import android.view.View;

import com.elrovio.widget.HorizontalAdapterView;
import com.elrovio.widget.HorizontalItemClickListener;

class FilterItemClickListener implements HorizontalItemClickListener {
    final EditFilterListView listView;

    FilterItemClickListener(EditFilterListView v) {
        listView = v;
    }

    @Override
    public void onItemClick(HorizontalAdapterView parent, View view, int position, long id) {
        if (position != 0 && !listView.locked) {
            // A second tap on the item that is already current, with currentIndex above 1, sets
            // selectedPosition to that item, and any other tap clears it to -1. For example, with
            // current 3, tapping 3 gives 3 and tapping 4 gives -1.
            if (listView.currentIndex > 1)  {
                if (listView.currentIndex == position) {
                    listView.selectedPosition = position;
                } else {
                    listView.selectedPosition = -1;
                }
            } else {
                listView.selectedPosition = -1;
            }
            listView.currentIndex = position;
            if (listView.filterChangeListener != null && position > 0) {
                FilterItem choice = (FilterItem) listView.filters.get(position - 1);
                // status is true only after such a repeat tap, because selectedPosition is then
                // above 1.
                listView.filterChangeListener.onFilterSelected(position - 1,  listView.selectedPosition > 0, choice);
            }
            listView.adapter.notifyDataSetInvalidated();
        }
    }

}
