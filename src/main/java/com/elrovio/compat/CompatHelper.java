package com.elrovio.compat;

import android.os.Build;
import android.view.View;

/**
 * Calls that differ between platform versions.
 */
public class CompatHelper {

    /** Software layers where the platform has layers, so the view's canvas effects draw right. */
    public static void setLayerTypeSafe(View view) {
        // setLayerType exists from API 11. Older platforms draw without layers, so they skip the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /** The string trimmed, or "" for null. */
    public static String getSafeString(String text) {
        return text == null ? "" : text.trim();
    }
}
