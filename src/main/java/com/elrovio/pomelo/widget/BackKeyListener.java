package com.elrovio.pomelo.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that keeps a non-cancelable SpannableDialog open on back.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    final SpannableDialogBuilder builder;

    BackKeyListener(SpannableDialogBuilder builder) {
        this.builder = builder;
    }

    // Consumes the back key so a non-cancelable dialog stays open.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
