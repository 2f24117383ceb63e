/*
 * Posted by SharpApplyTask; shows the activity's bitmap in imageView and sets the same bitmap as
 * effectView's original.
 */
package com.elrovio.edit;

class SharpApplyUiRunnable implements Runnable {
    final SharpApplyTask applyTask;

    SharpApplyUiRunnable(SharpApplyTask applyTask) {
        this.applyTask = applyTask;
    }

    @Override
    public void run() {
        this.applyTask.activity.imageView.setImageBitmap(this.applyTask.activity.bitmap);
        this.applyTask.activity.effectView.setOriginalBitmap(this.applyTask.activity.bitmap);
    }
}
