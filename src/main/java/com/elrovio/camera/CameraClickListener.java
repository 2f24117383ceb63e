/*
 * Routes clicks on the camera screen's buttons, by view id, to activity actions: shutter, leaving
 * the screen, opening the album, flash mode and camera switch. After launching AlbumActivity, the
 * gallery path sets reopenPending, which blocks further gallery clicks until it is cleared
 * elsewhere.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elrovio.album.AlbumActivity;
import com.elrovio.album.media.MediaQuery;
import com.elrovio.settings.PictureSettings;
import com.elrovio.utils.FileUtils;
import com.elrovio.utils.ToastUtils;
import com.flurry.android.FlurryAgent;

class CameraClickListener implements View.OnClickListener {

    final CameraActivity activity;

    CameraClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shutterButton:
                activity.takePicture();
                break;
            case R.id.iso:
                // Clicks during a capture are ignored, and the activity stays open until
                // cameraState leaves CAMERA_TAKING_PHOTO.
                if (activity.cameraState == CameraState.CAMERA_TAKING_PHOTO) {
                    break;
                }

                FlurryAgent.logEvent(activity.getString(R.string.camera_button_back));
                activity.finish();
                break;
            case R.id.gallery:
                if (activity.reopenPending) {
                    break;
                }
                // The album cannot open while any photo is still counted as pending.
                if (activity.photoCount > 0) {
                    break;
                }
                String file = MediaQuery.getFirstImagePath(activity, PictureSettings.getSavePath(activity));
                // An empty path or a failed file check shows a toast and clears the gallery
                // thumbnail instead of opening the album.
                if (TextUtils.isEmpty(file) || !FileUtils.isBlankOrExists(file)) {
                    ToastUtils.showLong(activity, R.string.toast_picture_not_exist);
                    activity.galleryButton.setImageBitmap(null);
                    break;
                }
                FlurryAgent.logEvent(activity.getString(R.string.camera_thumb_preview));
                Intent intent = new Intent(activity.getBaseContext(), AlbumActivity.class);
                intent.putExtra("FirstInGallery", true);
                // Request code 100 identifies this launch when the album returns its result.
                activity.startActivityForResult(intent, 100);
                activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                activity.reopenPending = true;
                break;
            case R.id.flashButton:
                activity.switchFlashMode();
                break;
            case R.id.switch_camera:
                activity.switchCamera();
                break;
        }
    }
}
