/*
 * Applies a colour value to the activity's editor in a LoadingDialog task: the editor gets the
 * value, has its changed flag cleared and takes the activity's bitmap. ColorBitmapApplier is then
 * posted to the handler for the view work.
 */
package com.elrovio.edit;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class ColorSetTask extends LoadingDialog {
    final ColorActivity activity;
    final int value;

    ColorSetTask(ColorActivity activity, Context context, boolean isCanceledOnTouchOutside, int value) {
        super(context, isCanceledOnTouchOutside);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void doInBackground() {
        this.activity.editor.setColor(this.value);
        this.activity.editor.setChanged(false);
        this.activity.editor.setBitmap(this.activity.bitmap);
        this.activity.handler.post(new ColorBitmapApplier(this));
        // busy is cleared only after every editor call and the post have been made.
        this.activity.busy = false;
    }
}
