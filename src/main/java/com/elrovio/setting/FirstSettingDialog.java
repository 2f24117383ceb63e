/*
 * Lets the user pick the back or front camera, then starts CameraRedressActivity with that camera
 * and this dialog's calibration mode. The front button is hidden when CameraPrefs reports no front
 * camera. The three-argument constructor gives mode 1.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrovio.camera.CameraPrefs;
import com.elrovio.pomelo.widget.StyledDialog;

/**
 * Asks which camera to calibrate, then opens the calibration: the preview turn (mode 1) here,
 * the picture turn (mode 2) in SecondSettingDialog.
 */
class FirstSettingDialog extends StyledDialog implements View.OnClickListener {

	final CameraSettingActivity activity;
	private final int mode;

	FirstSettingDialog(Context context, CameraSettingActivity activity, int theme) {
		this(context, activity, theme, 1);
	}

	FirstSettingDialog(Context context, CameraSettingActivity activity, int theme, int mode) {
		super(context, theme);
		this.activity = activity;
		this.mode = mode;
		setContentView(R.layout.dialog_choose_camera);
		findViewById(R.id.btn_back_camera).setOnClickListener(this);
		findViewById(R.id.btn_front_camera).setOnClickListener(this);
		findViewById(R.id.btn_front_camera).setVisibility(CameraPrefs.hasFrontCamera() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the calibration activity starts.
		dismiss();
		Intent intent = new Intent(activity, CameraRedressActivity.class);
		// The front button gives 1 and any other view gives 0, so the back button maps to 0.
		intent.putExtra("KEY_CHOOSE_CAMERA", v.getId() == R.id.btn_front_camera ? 1 : 0);
		intent.putExtra("KEY_CHOOSE_MODE", mode);
		activity.startActivity(intent);
	}
}
