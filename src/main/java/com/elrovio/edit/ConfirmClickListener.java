/*
 * Dialog button listener that ignores which button was pressed and always calls EditActivity's
 * returnToMain.
 */
package com.elrovio.edit;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    ConfirmClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.returnToMain();
    }
}
