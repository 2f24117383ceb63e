/*
 * Shows a dialog with only an OK button asking for a sample shot. Pressing OK makes the
 * CameraRedressActivity open its camera.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import android.content.DialogInterface;

import com.elrovio.pomelo.widget.SimpleDialogBuilder;

/**
 * Asks for the calibration's sample shot, which the user then turns upright.
 */
class ModeSelector implements DialogInterface.OnClickListener {

	final CameraRedressActivity activity;

	ModeSelector(CameraRedressActivity activity) {
		this.activity = activity;
	}

	void show() {
		new SimpleDialogBuilder(activity).setMessage(activity.getString(R.string.calibrate_take_sample))
				.setPositiveButton(activity.getString(R.string.ok), this).create().show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored because only the positive button is set.
		activity.openCamera();
	}
}
