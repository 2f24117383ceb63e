package com.elrovio.setting;

import android.content.Context;

/** Asks which camera's picture turn to calibrate (calibration mode 2). */
class SecondSettingDialog extends FirstSettingDialog {

	SecondSettingDialog(Context context, CameraSettingActivity activity, int theme) {
		// Reuses the camera chooser but passes mode 2 as KEY_CHOOSE_MODE.
		super(context, activity, theme, 2);
	}
}
