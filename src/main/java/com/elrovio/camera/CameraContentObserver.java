/*
 * Reloads the activity's album thumbnail whenever the observed content changes, with delivery on
 * the Handler passed in.
 */
package com.elrovio.camera;

import android.database.ContentObserver;
import android.os.Handler;

class CameraContentObserver extends ContentObserver {

    final CameraActivity activity;

    public CameraContentObserver(CameraActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        activity.loadAlbumThumbnail();
    }
}
