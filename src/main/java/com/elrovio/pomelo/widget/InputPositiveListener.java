/*
 * On a positive-button click, calls the builder's positive listener with BUTTON_POSITIVE if one is
 * set, then always dismisses the dialog.
 */
package com.elrovio.pomelo.widget;

import android.content.DialogInterface;
import android.view.View;

class InputPositiveListener implements View.OnClickListener {

    final InputDialogBuilder builder;
    final InputDialog        dialog;

    InputPositiveListener(InputDialogBuilder builder, InputDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so setPositiveButton still takes effect after
        // create.
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}
