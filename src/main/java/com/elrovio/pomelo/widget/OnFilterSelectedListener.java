package com.elrovio.pomelo.widget;

public interface OnFilterSelectedListener {
    public void onFilterChanged(int filterIndex, int progress, FilterItem item);
}
