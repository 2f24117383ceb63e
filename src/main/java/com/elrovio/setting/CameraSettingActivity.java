/*
 * Settings screen with two toggles, shutter sound and real-time OpenGL preview, both stored in
 * CameraPrefs, plus two buttons that open setting dialogs. Each toggle has a side panel that
 * slides by the same computed distance when the toggle is switched on and slides back when it is
 * switched off. When the window gains focus, panels whose preference is on are set straight to the
 * shifted margin without animation.
 */
package com.elrovio.setting;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.elrovio.camera.CameraPrefs;
import com.elrovio.utils.ToastUtils;
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.pomelo.R;
import com.elrovio.utils.ScreenUtils;

public class CameraSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * The shift is 55dp minus the panel's width; for example 55dp = 165px and a 300px-wide panel
	 * give leftMargin -135. The width is only known after layout, which is why
	 * onWindowFocusChanged calls this.
	 */
	private void placeSidePanel(int id) {
		View sidePanel = findViewById(id);
		int distance = ScreenUtils.dpToPx(this, 55.0f) - sidePanel.getWidth();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sidePanel.getLayoutParams();
		params.leftMargin = distance;
		sidePanel.setLayoutParams(params);
	}

	private void slideSidePanelIn(int id) {
		final View sidePanel = findViewById(id);
		int distance = ScreenUtils.dpToPx(this, 55.0f) - sidePanel.getWidth();
		// Moves from the current position by distance; setFillBefore(false) leaves the pre-start
		// transformation unapplied, and FixedMarginAnimationListener receives the same distance.
		Animation animation = new TranslateAnimation(0, distance, 0, 0);
		animation.setDuration(300);
		animation.setFillEnabled(true);
		animation.setFillBefore(false);
		animation.setAnimationListener(new FixedMarginAnimationListener(this, sidePanel, distance));
		// clearAnimation cancels a slide still running from a quick earlier toggle before the new
		// slide starts.
		sidePanel.clearAnimation();
		sidePanel.startAnimation(animation);
	}

	private void slideSidePanelOut(int id) {
		final View sidePanel = findViewById(id);
		int distance = ScreenUtils.dpToPx(this, 55.0f) - sidePanel.getWidth();
		// Mirrors slideSidePanelIn with the opposite offset; DefaultMarginAnimationListener
		// receives no distance.
		Animation animation = new TranslateAnimation(0, -distance, 0, 0);
		animation.setDuration(300);
		animation.setFillEnabled(true);
		animation.setFillBefore(false);
		animation.setAnimationListener(new DefaultMarginAnimationListener(this, sidePanel));
		sidePanel.clearAnimation();
		sidePanel.startAnimation(animation);
	}

	private void initSwitches() {
		ToggleButton switchButton = (ToggleButton) findViewById(R.id.camera_shutter_sound_switch);
		// Each switch is checked before its listener is attached, so restoring the stored state
		// does not save, toast or slide.
		switchButton.setChecked(CameraPrefs.isCameraSoundOpen(this));
		switchButton.setOnCheckedChangeListener(this);
		switchButton = (ToggleButton) findViewById(R.id.camera_real_time_filter_switch);
		switchButton.setChecked(CameraPrefs.isOpenGlPreview(this));
		switchButton.setOnCheckedChangeListener(this);
		findViewById(R.id.setting_back_button).setOnClickListener(this);
		findViewById(R.id.first_set).setOnClickListener(this);
		findViewById(R.id.second_set).setOnClickListener(this);
	}

	private void showSecondDialog() {
		SecondSettingDialog dialog = new SecondSettingDialog(this, this, R.style.dialog);
		dialog.show();
	}

	private void showFirstDialog() {
		FirstSettingDialog dialog = new FirstSettingDialog(this, this, R.style.dialog);
		dialog.show();
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isOn) {
		switch (button.getId()) {
		case R.id.camera_shutter_sound_switch:
			CameraPrefs.saveCameraSoundOpen(this, isOn);
			if (isOn) {
				ToastUtils.showToast(this, getString(R.string.shutter_sound_enabled));
				slideSidePanelIn(R.id.slide_panel_1);
			} else {
				ToastUtils.showToast(this, getString(R.string.shutter_sound_disabled));
				slideSidePanelOut(R.id.slide_panel_1);
			}
			break;

		case R.id.camera_real_time_filter_switch:
			CameraPrefs.saveOpenGlPreview(this, isOn);
			if (isOn) {
				ToastUtils.showToast(this, getString(R.string.real_time_preview_enabled));
				slideSidePanelIn(R.id.slide_panel_2);
			} else {
				ToastUtils.showToast(this, getString(R.string.real_time_preview_disabled));
				slideSidePanelOut(R.id.slide_panel_2);
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.first_set:
			showFirstDialog();
			break;

		case R.id.second_set:
			showSecondDialog();
			break;

		case R.id.setting_back_button:
			finish();
			// Called right after finish so the closing activity uses the slide-to-bottom
			// transition.
			overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_setting);
		initSwitches();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only on gaining focus, when panel widths are measured; panels whose preference is off
		// keep their layout position.
		if (hasFocus) {
			if (CameraPrefs.isOpenGlPreview(this)) {
				placeSidePanel(R.id.slide_panel_2);
			}
			if (CameraPrefs.isCameraSoundOpen(this)) {
				placeSidePanel(R.id.slide_panel_1);
			}
		}
	}
}
