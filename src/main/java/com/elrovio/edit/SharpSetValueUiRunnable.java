/*
 * Posted by SharpSetValueTask; puts the activity's bitmap into imageView and sets it as
 * effectView's original.
 */
package com.elrovio.edit;

class SharpSetValueUiRunnable implements Runnable {
    final SharpSetValueTask setValueTask;

    SharpSetValueUiRunnable(SharpSetValueTask setValueTask) {
        this.setValueTask = setValueTask;
    }

    @Override
    public void run() {
        this.setValueTask.activity.imageView.setImageBitmap(this.setValueTask.activity.bitmap);
        this.setValueTask.activity.effectView.setOriginalBitmap(this.setValueTask.activity.bitmap);
    }
}
