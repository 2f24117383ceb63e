package com.elrovio.album;

import android.app.Activity;

import com.elrovio.album.media.MediaQuery;

import java.io.File;
import java.util.List;

/**
 * Runnable that queries the system media store for images in the specified
 * bucket.
 */
class LoadImagesTask implements Runnable {

    /**
     * Runs on a background thread and hands the results to the UI thread.
     */
    final ImageGridFragment fragment;

    /**
     * Constructs the runnable.
     * 
     * @param fragment the owning fragment
     */
    LoadImagesTask(ImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bucketId == null) {
            // Resolves the bucket id from the folder when the fragment was built from a path only.
            fragment.bucketId = MediaQuery.getBucketIdForDir(
                    fragment.bucketPath, fragment.getActivity());
        }

        List images = MediaQuery
                .getImagesInBucket(fragment.getActivity(), fragment.bucketId);
        // Records the folder time, 0 with no folder as refreshIfModified has it, so that it does not
        // load the same state again.
        fragment.lastModified = fragment.bucketPath == null ? 0L : new File(fragment.bucketPath).lastModified();
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the result is dropped.
        if (activity != null) {
            activity.runOnUiThread(new ApplyImagesRunnable(this, images));
        }
    }
}
