package com.elrovio.widget;

import android.content.Context;

import com.elrovio.pomelo.widget.StyledDialog;

/**
 * A dialog that can't be cancelled: back and touches outside leave it up.
 */
public class CustomDialog extends StyledDialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        // Dialog honours an outside touch only while cancelable, so this one call covers both back
        // and outside touches.
        setCancelable(false);
    }
}
