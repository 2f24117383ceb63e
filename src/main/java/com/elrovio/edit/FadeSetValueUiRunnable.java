/*
 * Posted by FadeSetValueTask; puts originalBitmap into imageView and sets it as effectPreview's
 * original, the same two steps FadeApplyUiRunnable takes.
 */
package com.elrovio.edit;

class FadeSetValueUiRunnable implements Runnable {
    final FadeSetValueTask setValueTask;

    FadeSetValueUiRunnable(FadeSetValueTask setValueTask) {
        this.setValueTask = setValueTask;
    }

    @Override
    public void run() {
        this.setValueTask.activity.imageView.setImageBitmap(this.setValueTask.activity.originalBitmap);
        this.setValueTask.activity.effectPreview.setOriginalBitmap(this.setValueTask.activity.originalBitmap);
    }
}
