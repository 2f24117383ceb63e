package com.elrovio.pomelo.widget;

/**
 * Receives the picked filter's zero-based index, its repeat-tap status and its item.
 */
public interface FilterSelectCallback {
    void onFilterSelected(int index, boolean status, FilterItem item);
}
