package com.elrovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of views filled from an adapter, with a tap listener and a selected position.
 */
public abstract class HorizontalAdapterView extends ViewGroup {

    private HorizontalItemClickListener onItemClickListener;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public HorizontalAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(HorizontalItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Tells the listener that the item at position was tapped; false when there is none. */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        // The click sound plays only when a listener takes the tap.
        playSoundEffect(android.view.SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * The position is stored as given, without a range check; subclasses decide what it points at.
     */
    public void setSelection(int position) {
        selectedPosition = position;
    }
}
