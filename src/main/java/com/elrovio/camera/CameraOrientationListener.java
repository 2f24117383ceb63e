/*
 * Turns device tilt into a picture rotation for CameraController: it forwards raw readings to the
 * UI while autofocus is supported, snaps each known reading to a multiple of 90 plus 90, and
 * applies it only when it changes.
 */
package com.elrovio.camera;

import android.content.Context;
import android.view.OrientationEventListener;

class CameraOrientationListener extends OrientationEventListener {

	final CameraController controller;

	CameraOrientationListener(CameraController controller, Context context) {
		super(context);
		this.controller = controller;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (controller.listener != null && controller.autoFocusSupported) {
			controller.listener.onOrientationChanged(orientation);
		}
		// A device lying flat reports no orientation, which leaves the rotation as it is.
		if (orientation == ORIENTATION_UNKNOWN) {
			return;
		}
		// Rounds to the nearest 90, exactly 45 rounding down, adds 90 and wraps: 50 gives 180, 315
		// gives 0, 350 gives 90.
		int rotation = 0;
		if(orientation%90>45){
			rotation = (orientation+90-orientation%90);
		}else{
			rotation = (orientation-orientation%90);
		}
		rotation+=90;
		rotation = rotation%360;

		if (rotation != controller.orientation) {
			controller.orientation = rotation;
			controller.applyRotation();
		}
	}

}
