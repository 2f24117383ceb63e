/*
 * On a negative-button click, calls the builder's negative listener with BUTTON_NEGATIVE if one is
 * set, then always dismisses the dialog.
 */
package com.elrovio.pomelo.widget;

import android.content.DialogInterface;
import android.view.View;

class SimpleNegativeListener implements View.OnClickListener {

    final SimpleDialogBuilder        builder;
    final StyledDialog dialog;

    SimpleNegativeListener(SimpleDialogBuilder builder, StyledDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so setNegativeButton still takes effect after
        // create.
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
