package com.elrovio.pomelo.widget;

public interface OnFilterSelectedListener {
    /**
     * Called when a different filter, or the same one under a different material, is chosen;
     * progress is its stored strength.
     */
    public void onFilterChanged(int filterIndex, int progress, FilterItem item);

    /** The strength slider of the current filter was released at progress (0..100). */
    public void onFilterStrengthChanged(int filterIndex, int progress, FilterItem item);
}
