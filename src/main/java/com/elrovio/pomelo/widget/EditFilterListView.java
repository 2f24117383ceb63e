/*
 * Horizontal list of a material's filters with one header row in front, so list positions run one
 * ahead of filter indexes. setFilters loads a new material's filters only when the material key
 * changes, and currentIndex keeps the current row as a list position. getSelectedItemPosition and
 * getCurrentFilter convert that position back to a filter index. setSelection sends programmatic
 * choices through the same click listener as taps.
 */
package com.elrovio.pomelo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.elrovio.pomelo.R;
import com.elrovio.widget.HorizontalItemClickListener;
import com.elrovio.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class EditFilterListView extends HorizontalListView {
    String materialKey;

    List filters = new ArrayList();
    int selectedPosition = -1;
    /**
     * This is a list position that counts the header: 1 means filter index 0.
     */
    int currentIndex = 1;
    boolean locked = false;

    BaseAdapter adapter = new FilterListAdapter(this);
    private HorizontalItemClickListener itemClickListener
            = new FilterItemClickListener(this);
    FilterSelectCallback filterChangeListener;

    public EditFilterListView(Context context) {
        super(context);
        init();
    }

    public EditFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditFilterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        addHeaderView(inflate(getContext(),
                R.layout.list_item_header_filter_edit, null));
        setAdapter(adapter);
        setOnItemClickListener(itemClickListener);
    }

    /**
     * Returns early on an empty list, an empty key or the key already shown, so picking the same
     * material again keeps its filters and current row. The filters are copied into this view's
     * own list. Example: materialPosition 2 gives currentIndex 3, which is filter index 2; -1
     * gives currentIndex 0 and a filter index of -1.
     */
    public void setFilters(int materialPosition, List filters, String materialKey) {
        if (filters == null
                || filters.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(materialKey)
                || materialKey.equals(this.materialKey)) {
            return;
        } else {
            this.materialKey = materialKey;
        }

        this.filters.clear();
        this.filters.addAll(filters);
        selectedPosition = -1;
        currentIndex = materialPosition + 1;
        adapter.notifyDataSetChanged();

        // Scrolls back to the start through the parent's method, skipping the overridden
        // setSelection, so no click is simulated.
        super.setSelection(0);
    }

    public FilterItem getCurrentFilter() {
        return (FilterItem) filters.get(currentIndex - 1);
    }

    @Override
    public int getSelectedItemPosition() {
        return currentIndex - 1;
    }

    public int getSize() {
        return filters.size();
    }

    public void setLockState(boolean locked) {
        this.locked = locked;
    }

    public void setOnChangeFilter(FilterSelectCallback listener) {
        filterChangeListener = listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);

        // Shifts past the header, so filter 0 becomes list position 1; that value is passed as
        // both the position and the id.
        position = position + 1;
        itemClickListener.onItemClick(this,
                getChildAt(position), position, position);
    }
}
