package com.elrovio.album;

import java.util.List;

/**
 * Runnable used to update the app's UI with the list of images loaded from the
 * system media store.
 */
class ApplyImagesRunnable implements Runnable {

    final LoadImagesTask loader;
    final List result;

    /**
     * Constructs the runnable.
     * 
     * @param loader the image loading task
     * @param result the loaded image list
     */
    ApplyImagesRunnable(LoadImagesTask loader, List result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public void run() {
        // An empty or null result leaves the grid cleared by reloadImages; the dialog is closed in
        // every case.
        if (result != null && !result.isEmpty()) {
            loader.fragment.images = this.result;
            loader.fragment.imageAdapter.notifyDataSetChanged();
        }
        if (loader.fragment.loadingDialog != null) {
            if (loader.fragment.loadingDialog.isShowing()) {
                loader.fragment.loadingDialog.dismiss();
            }

        }
    }
}
