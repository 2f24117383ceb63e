package com.elrovio.widget;

import android.view.View;

/**
 * Called when an item of a {@link HorizontalAdapterView} is tapped.
 */
public interface HorizontalItemClickListener {

    /**
     * The position counts header views first. HorizontalListView passes the position as id as
     * well.
     */
    void onItemClick(HorizontalAdapterView parent, View view, int position, long id);
}
