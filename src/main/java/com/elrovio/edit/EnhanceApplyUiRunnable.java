/*
 * Queued by EnhanceApplyTask with runOnUiThread; it shows originalBitmap in imageView and gives
 * the same bitmap to compareHelper as its original.
 */
package com.elrovio.edit;

class EnhanceApplyUiRunnable implements Runnable {
    final EnhanceApplyTask applyTask;

    EnhanceApplyUiRunnable(EnhanceApplyTask applyTask) {
        this.applyTask = applyTask;
    }

    @Override
    public void run() {
        this.applyTask.activity.imageView.setImageBitmap(this.applyTask.activity.originalBitmap);
        this.applyTask.activity.compareHelper.setOriginalBitmap(this.applyTask.activity.originalBitmap);
    }
}
