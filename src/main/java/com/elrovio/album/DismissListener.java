package com.elrovio.album;

import android.content.DialogInterface;

/**
 * Listener for the message dialog that dismisses the dialog.
 */
class DismissListener implements DialogInterface.OnClickListener {

    final ImageGridFragment fragment;

    /**
     * Constructs the listener.
     * 
     * @param fragment the owning fragment
     */
    DismissListener(ImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
