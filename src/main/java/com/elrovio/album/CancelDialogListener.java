package com.elrovio.album;

import android.content.DialogInterface;

/**
 * Dismiss dialog on cancel.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    final ImageGridFragment fragment;

    /**
     * Constructs the listener.
     * 
     * @param fragment the owning Fragment
     */
    CancelDialogListener(ImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
