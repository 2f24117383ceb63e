/*
 * Callback that receives the index and item of a newly chosen camera filter.
 */
package com.elrovio.pomelo.widget;

public interface OnCameraFilterChangeListener {
    public void onFilterChosen(int index, FilterItem filter);
}
