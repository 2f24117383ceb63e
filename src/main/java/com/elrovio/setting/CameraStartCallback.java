/*
 * Receives the calibration's sample picture from the camera. The activity decodes it into four
 * turned bitmaps, which go onto the four rotate buttons, and then the mode panel is shown.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

/**
 * The calibration's sample shot: shown turned 0, 90, 180 and 270 degrees for the user to pick the
 * upright one.
 */
class CameraStartCallback implements Camera.PictureCallback {

	final CameraRedressActivity activity;

	CameraStartCallback(CameraRedressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Going by the buttons below, index i holds the turn of i times 90 degrees.
		Bitmap[] turns = activity.decodeRotationsWithCamera(data, 0);
		if (turns != null) {
			activity.rotate0Button.setImageBitmap(turns[0]);
			activity.rotate90Button.setImageBitmap(turns[1]);
			activity.rotate180Button.setImageBitmap(turns[2]);
			activity.rotate270Button.setImageBitmap(turns[3]);
		}
		// The panel is shown even when decoding gave null; the buttons then keep whatever images
		// they had.
		activity.findViewById(R.id.camera_mode_panel).setVisibility(View.VISIBLE);
	}
}
