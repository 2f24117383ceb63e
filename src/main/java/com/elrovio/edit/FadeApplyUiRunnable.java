/*
 * Posted by FadeApplyTask; shows originalBitmap in imageView and sets the same bitmap as
 * effectPreview's original.
 */
package com.elrovio.edit;

class FadeApplyUiRunnable implements Runnable {
    final FadeApplyTask applyTask;

    FadeApplyUiRunnable(FadeApplyTask applyTask) {
        this.applyTask = applyTask;
    }

    @Override
    public void run() {
        this.applyTask.activity.imageView.setImageBitmap(this.applyTask.activity.originalBitmap);
        this.applyTask.activity.effectPreview.setOriginalBitmap(this.applyTask.activity.originalBitmap);
    }
}
