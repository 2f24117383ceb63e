/*
 * Settings screen that routes every click through one onClick by view id. Each of the two toggles
 * flips a CameraPrefs value and slides its knob. Quality uses a single-choice dialog over a string
 * array indexed by the stored quality. The other entries open activities, and the update entry
 * runs an async check behind a progress dialog. onCreate places the knobs from the stored prefs
 * without animation and sets the update badge from UpdatePrefs.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrovio.camera.CameraPrefs;
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.settings.PictureSettings;
import com.elrovio.update.UpdateChecker;
import com.elrovio.update.UpdatePrefs;
import com.elrovio.utils.AppVersions;
import com.elrovio.utils.ScreenUtils;

/**
 * The settings: the shutter-sound and save-the-original sliders, the picture quality, and the
 * entries to the save path, the accounts, the camera settings, feedback and the update check.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private View soundSlider;
	private View saveOriginalSlider;
	private TextView qualityText;

	/** The knob's left margin when the slider is on. */
	private int onMargin() {
		// The on place is 25 dp from the left; the off place used in slide and place is 1 dp.
		return ScreenUtils.dpToPx(this, 25);
	}

	/** Moves the knob to its on or off place, animated. */
	private void slide(View knob, boolean on) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) knob.getLayoutParams();
		int to = on ? onMargin() : ScreenUtils.dpToPx(this, 1.0F);
		// Moves the knob by the gap between its current margin and the target; e.g. from off (1
		// dp) to on (25 dp) it moves 24 dp right. A TranslateAnimation alone leaves the layout
		// margin where it was, so the listener is handed the knob to finish the move.
		TranslateAnimation animation = new TranslateAnimation(0, to - params.leftMargin, 0, 0);
		animation.setDuration(150);
		// Only the on case passes the target margin to its listener; the off listener gets just
		// the knob.
		animation.setAnimationListener(on ? new FixedMarginAnimationListener(this, knob, to)
				: new DefaultMarginAnimationListener(this, knob));
		knob.startAnimation(animation);
	}

	/** Puts the knob at its place without animation. */
	private void place(View knob, boolean on) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) knob.getLayoutParams();
		// Uses the same targets as slide but applies them at once, so at creation the knob shows
		// the stored state without moving.
		params.leftMargin = on ? onMargin() : ScreenUtils.dpToPx(this, 1.0F);
		knob.setLayoutParams(params);
	}

	private void showQuality() {
		String[] names = getResources().getStringArray(R.array.picture_quality_names);
		// The stored quality is used as an index into picture_quality_names, so it must lie within
		// that array.
		qualityText.setText(names[PictureSettings.getPictureQuality(this)]);
	}

	private void chooseQuality() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.setting_picture_quality)
				.setSingleChoiceItems(R.array.picture_quality_names, PictureSettings.getPictureQuality(this),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which is the row index and is stored directly as the quality, so
								// the row order in the array defines the quality values.
								PictureSettings.setPictureQuality(SettingActivity.this, which);
								showQuality();
								dialog.dismiss();
							}
						})
				.show();
	}

	private void checkUpdate() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.common_loading));
		dialog.show();
		// The check runs on a background thread and reports on that thread, not the UI one.
		// ProgressTaskCallback receives the dialog together with the activity.
		new UpdateChecker().checkUpdateAsync(this, AppVersions.getVersionName(this),
				LocaleUtils.getLocale(this), new ProgressTaskCallback(this, dialog));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.setting_sound) {
			// Read, invert, save, then animate: the stored value decides the state, so each tap
			// flips it.
			boolean on = !CameraPrefs.isCameraSoundOpen(this);
			CameraPrefs.saveCameraSoundOpen(this, on);
			slide(soundSlider, on);
		} else if (id == R.id.setting_if_save_ori) {
			boolean on = !CameraPrefs.isSaveOriginalImage(this);
			CameraPrefs.saveOriginalImage(this, on);
			slide(saveOriginalSlider, on);
		} else if (id == R.id.btn_picture_quality) {
			chooseQuality();
		} else if (id == R.id.setting_save_path) {
			startActivity(new Intent(this, ImageSavePathSettingActivity.class));
		} else if (id == R.id.setting_account) {
			startActivity(new Intent(this, ShareAccountsSettingActivity.class));
		} else if (id == R.id.setting_camera) {
			startActivity(new Intent(this, CameraSettingActivity.class));
		} else if (id == R.id.setting_feedback) {
			startActivity(new Intent(this, FeedBackActivity.class));
		} else if (id == R.id.setting_update) {
			checkUpdate();
		} else if (id == R.id.btn_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Every id here must have a branch in onClick, or its click does nothing.
		for (int id : new int[] {R.id.setting_sound, R.id.setting_if_save_ori, R.id.btn_picture_quality,
				R.id.setting_save_path, R.id.setting_account, R.id.setting_camera, R.id.setting_feedback,
				R.id.setting_update, R.id.btn_back}) {
			findViewById(id).setOnClickListener(this);
		}
		soundSlider = findViewById(R.id.slider_camera_sound);
		saveOriginalSlider = findViewById(R.id.slider_save_ori);
		qualityText = (TextView) findViewById(R.id.tv_picture_quality);
		place(soundSlider, CameraPrefs.isCameraSoundOpen(this));
		place(saveOriginalSlider, CameraPrefs.isSaveOriginalImage(this));
		showQuality();
		// The badge beside the update entry follows the per-locale setting flag in UpdatePrefs.
		findViewById(R.id.setting_update_new).setVisibility(
				UpdatePrefs.isSettingNewFlag(this, LocaleUtils.getLocale(this)) ? View.VISIBLE : View.GONE);
	}
}
