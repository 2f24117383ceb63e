/*
 * Re-renders the editor preview first and only then calls updateImage, so the image refresh
 * follows the new render.
 */
package com.elrovio.edit;

class RotateResetRunnable implements Runnable {
    final RotateActivity activity;

    RotateResetRunnable(RotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.editor.renderPreview();
        this.activity.updateImage();
    }
}
