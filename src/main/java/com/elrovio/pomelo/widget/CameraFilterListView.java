/*
 * Horizontal strip of camera filters whose package-private fields are shared state:
 * CameraFilterAdapter reads them and CameraFilterItemClickListener writes them. setFilters swaps
 * in a list and selects the first item. A selection, whether by tap or by setSelection, updates
 * selectedIndex, refreshes the adapter and tells the OnCameraFilterChangeListener.
 */
package com.elrovio.pomelo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrovio.pomelo.AppSettings;
import com.elrovio.widget.HorizontalItemClickListener;
import com.elrovio.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class CameraFilterListView extends HorizontalListView {
    String materialKey;

    /**
     * setFilters replaces this by reference and does not copy it.
     */
    List filters = new ArrayList();
    /**
     * Stays -1 until something is selected, so no overlay is drawn.
     */
    int selectedIndex = -1;
    boolean showNew = true;
    boolean canSelect = true;

    BaseAdapter adapter = new CameraFilterAdapter(this);
    private HorizontalItemClickListener itemClickListener
            = new CameraFilterItemClickListener(this);
    ImageView newBadge;
    OnCameraFilterChangeListener filterChangeListener;

    public CameraFilterListView(Context context) {
        super(context);
        init();
    }

    public CameraFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraFilterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setAdapter(adapter);
        setOnItemClickListener(itemClickListener);
    }

    /**
     * setSelection(0) reads filters.get(0) when a listener is set, so the list must not be empty
     * in that case.
     */
    public void setFilters(List filters, String materialKey) {
        this.filters = filters;
        this.materialKey = materialKey;
        adapter.notifyDataSetChanged();
        setSelection(0);
    }

    /**
     * Does nothing until the adapter has bound the badge row; the stored setting keeps later binds
     * from showing the badge again.
     */
    public void hideNewBadge() {
        if (newBadge != null) {
            newBadge.setVisibility(GONE);
            AppSettings.setNeedShowNewFilter(getContext(), false);
        }
    }

    public List getFilters() {

        return filters;
    }

    public void setCanSelected(boolean can) {
        canSelect = can;
    }

    public void setNeedShowNew(boolean show) {
        showNew = show;
    }

    public void setOnChangeFilter(OnCameraFilterChangeListener listener) {
        this.filterChangeListener = listener;
    }

    /**
     * Unlike a tap, this ignores canSelect and notifies the listener even when the position is
     * already selected.
     */
    @Override
    public void setSelection(int position) {
        selectedIndex = position;
        adapter.notifyDataSetChanged();

        super.setSelection(position);
        if (filterChangeListener != null) {

            FilterItem item = (FilterItem) filters.get(position);
            filterChangeListener.onFilterChosen(position, item);
        }
    }
}
