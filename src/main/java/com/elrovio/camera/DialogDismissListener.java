/*
 * Handles the dialog button by dismissing the dialog and finishing the activity. It then clears
 * isReady, so the guard in ShowDialogRunnable would let the dialog show again.
 */
package com.elrovio.camera;

import android.view.View;

import com.elrovio.widget.CustomDialog;

class DialogDismissListener implements View.OnClickListener {

    final CustomDialog dialog;
    final ShowDialogRunnable owner;

    DialogDismissListener(ShowDialogRunnable owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.finish();
        owner.activity.isReady = false;
    }
}
