/*
 * Plain dialog that only passes a context and a theme resource to Dialog.
 */
package com.elrovio.pomelo.widget;

import android.app.Dialog;
import android.content.Context;

public class StyledDialog extends Dialog {

    public StyledDialog(Context context, int theme) {
        super(context, theme);
    }
}
