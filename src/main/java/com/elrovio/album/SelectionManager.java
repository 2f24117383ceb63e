package com.elrovio.album;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Process-wide store of selected image URIs, capped at nine.
 */
public class SelectionManager {

    /**
     * Not synchronized, so it is only safe to use from one thread.
     */
    private ArrayList selectedUris = new ArrayList(9);

    private static SelectionManager INSTANCE = new SelectionManager();

    /**
     * Gets the singleton instance.
     * 
     * @return the SelectionManager
     */
    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checks whether a given URI is selected.
     * 
     * @param uri the URI to check
     * @return true if the URI is selected, false otherwise
     */
    public boolean isSelected(Uri uri) {
        return selectedUris.contains(uri);
    }

    /**
     * Gets the number of URIs currently selected.
     * 
     * @return the number of URIs currently selected
     */
    public int getSelectedCount() {
        return selectedUris.size();
    }

    /**
     * Checks whether another selection can still be made.
     * 
     * @return true if another selection can still be made, false if the limit
     *         has been reached
     */
    public boolean canSelectMore() {
        // Nine is the limit; the tenth selection is refused.
        return getSelectedCount() < 9;
    }

    /**
     * Clears the selections.
     */
    public void clearSelection() {
        selectedUris.clear();
    }
}
