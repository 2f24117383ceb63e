/*
 * Home screen activity. After wiring the menu, onCreate checks the package name against two
 * XOR-decoded resource strings. On a match it starts the app services and the push SDK, possibly
 * opens the welcome screen, and applies the rotating home background; otherwise it shows only an
 * unauthorized-use dialog. initAppServices sets skipAutoPrompt, which suppresses the update check,
 * is passed to the welcome screen and drives the red-dot check on the next resume. Resume marks
 * the activity as in the foreground, then shows any pending push dialog or silent software push
 * and updates the material red dot; pause clears the foreground flag.
 */
package com.elrovio.pomelo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.appsflyer.AppsFlyerLib;
import com.elrovio.edit.EditActivity;
import com.elrovio.http.NetUtils;
import com.elrovio.pomelo.util.AppHelper;
import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.pomelo.util.NetworkErrorDialog;
import com.elrovio.push.NotificationBroadcastReceiver;
import com.elrovio.push.NotificationStorage;
import com.elrovio.push.PushConfig;
import com.elrovio.push.PushMessage;
import com.elrovio.push.PushPopupWindow;
import com.elrovio.update.UpdateChecker;
import com.elrovio.update.UpdatePrefs;
import com.elrovio.utils.AppVersions;
import com.elrovio.utils.FileUtils;
import com.elrovio.utils.StorageUtils;
import com.elrovio.utils.ThreadUtils;
import com.elrovio.utils.ToastUtils;
import com.facebook.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.igexin.sdk.PushManager;
import com.mt.core.Initializer;

import java.util.Locale;

public class MainActivity extends BaseActivity {

	/** silent push message */
	PushMessage pendingSoftwarePush;
	/**
	 * Waiting push shown as a dialog by showPendingPushDialog, which clears it after the first
	 * showing.
	 */
	PushConfig pendingPush;

	private TextView styleLabel;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 puts the first press
	 * outside the 2000 ms window.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Set by initAppServices for version state 1 or 2; it skips the automatic update check, is
	 * passed to the welcome screen as SHOW_GUIDE, and is consumed by the first
	 * updateMaterialRedDot.
	 */
	private boolean skipAutoPrompt = false;

	private HomePageDownloader launchTimer;
	boolean skipResume = false;
	/**
	 * True from launching EditActivity with request code 152 until any result for that request
	 * arrives.
	 */
	boolean editingImage = false; // 添加记录图片编辑状态
	/**
	 * True between onResume and onPause; the push dialog and the software push popup are shown
	 * only while it is true.
	 */
	private boolean isForeground = false;

	private Handler handler = new Handler();
	private View.OnClickListener clickListener = new MainMenuClickListener(this);

	/**
	 * Each character is XORed with 7, so applying the method twice gives back the input.
	 */
	private String xorDecode(String str) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < str.length(); ++i) {
			char c = (char) (str.charAt(i) ^ 7);
			sb.append(c);
		}
		Log.d("lz log", "packageName.toString():" + sb.toString());
		String packageName = sb.toString();
		return packageName;
	}

	/** select rolling background from system or user defined path */
	private void applyBackground(boolean forceUpdate) {
		// 首页引入循环背景
		final String dir = FilePaths.getHomePageDir();
		FileUtils.createDirectory(dir);

		// get number of user manually added home page images
		final String[] mappings = !"".equals(HomePageSettings.getHomePageMapping(this)) ? HomePageSettings
				.getHomePageMapping(this).split(";") : null;
		// total number of home page is the sum of preview images and number of
		// user manually added images
		int count = 4 + (mappings != null ? mappings.length : 0);
		// get last rolling index
		int idx = HomePageSettings.getHomePageRollingNum(this);
		// There are 4 built-in backgrounds plus one per user image. Index 1 to 4 picks a built-in
		// background and appends its style name to the label, and 5 up to count picks a user
		// image. Any index outside 1..count, including one left past the end by the last
		// increment, restarts at 1.
		if (idx > count || idx < 1)
			idx = 1; // set the begin idx as 1

		switch (idx) {
		case 1:
			findViewById(R.id.main_layout).setBackgroundResource(R.drawable.home_bg_sx70);
			styleLabel.setText(styleLabel.getText().toString() + "SX70");
			break;

		case 2:
			findViewById(R.id.main_layout).setBackgroundResource(R.drawable.home_bg_seine);
			styleLabel.setText(styleLabel.getText().toString() + "Seine");
			break;

		case 3:
			findViewById(R.id.main_layout).setBackgroundResource(R.drawable.home_bg_peacock);
			styleLabel.setText(styleLabel.getText().toString() + "Peacock");
			break;

		case 4:
			findViewById(R.id.main_layout).setBackgroundResource(R.drawable.home_bg_iceland);
			styleLabel.setText(styleLabel.getText().toString() + "Iceland");
			break;
		}

		// case user manually added images
		if (idx > 4) {
			String fullPath = dir.endsWith("/") ? dir : dir + "/";
			// User images start at index 5, so index 5 maps to mappings[0]; with 3 user images
			// count is 7, and index 7 uses mappings[2].
			fullPath += mappings[idx - 4 - 1];
			Bitmap bitmap = BitmapFactory.decodeFile(fullPath);
			if (bitmap != null) {
				// add showed background from user manually added images
				findViewById(R.id.main_layout).setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

				// show the text about style name on home page
				String[] urlAndMapStrArr = fullPath.split("#");
				// The style name is the text after the last '#' in the path, and without a '#' the
				// label is hidden. A file that can't be decoded leaves the background and label
				// unchanged.
				if (null != urlAndMapStrArr && urlAndMapStrArr.length > 1) {
					String newLabel = urlAndMapStrArr[urlAndMapStrArr.length - 1];
					styleLabel.setText(styleLabel.getText().toString() + newLabel);
				} else {
					styleLabel.setVisibility(View.GONE);
				}
			}
		}

		// manually download remote home page images
		if (forceUpdate) {
			// Remote images are fetched only when the network type is 1, but the index advances on
			// every forced update. So each fresh launch shows the next background: with count 7,
			// index 7 is stored as 8 and the next launch wraps to 1.
			if (1 == NetUtils.getNetworkType(this)) {
				launchTimer = new HomePageDownloader();
				launchTimer.startDownload(this);
			}

			// increase the rolling index
			HomePageSettings.setHomePageRollingNum(this, idx + 1);
		}
	}

	/**
	 * Check app update.
	 * 
	 * @param quiet
	 *            True to hide progress dialog and network message when reqeust
	 *            finish.
	 */
	private void requestStartupData(final boolean quiet) {
		final int networkState = NetUtils.getNetworkType(getApplicationContext());
		// Any network type other than 1 stops here, and the error dialog appears only when not
		// quiet.
		if (networkState != 1) {
			if (!quiet)
				NetworkErrorDialog.show(this, networkState, false);
		} else {
			// The dialog is created even when quiet, so DownloadCallback always receives one, but
			// it is shown only when not quiet.
			final ProgressDialog dialog = new ProgressDialog(this);
			if (!quiet) {
				// loading dialog is only displayed when not quiet
				dialog.setMessage(this.getString(R.string.common_loading));
				dialog.setCanceledOnTouchOutside(false);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.show();

				// The message view is looked up after show(), once the dialog's content exists, to
				// force black text.
				final TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
				messageView.setTextColor(this.getResources().getColor(android.R.color.black));
			}

			final String locale = LocaleUtils.getLocale(this);
			final UpdateChecker checker = new UpdateChecker();
			checker.checkUpdateAsync(this, AppVersions.getVersionName(this), locale, new DownloadCallback(this, dialog, quiet, locale));
		}
	}

	/**
	 * Used in place of all startup work when the package name matches neither decoded string.
	 */
	private void showConfirmDialog() {
		AppHelper.showMessageDialog(this, getString(R.string.app_name), getString(R.string.unauthorized_use),
				getString(R.string.exit), new VisitWebsiteListener(this), new DismissDialogListener(this), false, 0);
	}

	/** show or hide the material center red dot */
	private void updateMaterialRedDot() {
		// On the first resume after initAppServices set skipAutoPrompt, the flag is consumed and
		// the bundled material list is parsed. If any material is new, the red-dot flag is saved
		// and the dot shown; otherwise the dot's visibility is left as it is. Later resumes just
		// follow the saved flag.
		if (skipAutoPrompt) {
			skipAutoPrompt = false;
			if (com.elrovio.material.MaterialPrefs.hasNewMaterial(this)) {
				com.elrovio.material.MaterialPrefs.setNeedShowRedIcon(this, true);
				findViewById(R.id.material_center_red_icon).setVisibility(View.VISIBLE);
			}

		} else if (com.elrovio.material.MaterialPrefs.needShowRedIcon(this)) {
			findViewById(R.id.material_center_red_icon).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.material_center_red_icon).setVisibility(View.GONE);
		}
	}

	final void exitApp() {
		// Reports the exit to the analytics agent before finishing; reached on a second back press
		// within 2000 ms.
		AnalyticsAgent.onAppExit(this);
		MainActivity.this.finish();
	}

	/** show push message */
	public void showPendingPushDialog() {
		// A push shown in the foreground is recorded in NotificationStorage and then cleared, so
		// it appears only once. In the background it stays pending until the next resume.
		if (isForeground && pendingPush != null) {
			NotificationStorage.addPushId(this, pendingPush.getId());
			DialogFactory.createPushDialog(this, pendingPush).show();
			pendingPush = null;
		}
	}

	/**
	 * The home and settings new-version flags are stored for the current locale, and the home
	 * banner's visibility follows the same value.
	 */
	public void updateBannerState(boolean showBanner) {
		final String locale = LocaleUtils.getLocale(this);

		UpdatePrefs.setHomeNewFlag(this, showBanner, locale);
		UpdatePrefs.setSettingNewFlag(this, showBanner, locale);

		findViewById(R.id.new_version_banner).setVisibility(showBanner ? View.VISIBLE : View.GONE);
	}

	public void showSoftwarePush() {
		// Only silent messages are shown, in a popup centered on the main layout, and only a
		// successfully bound one is recorded. The pending message is cleared either way, so a
		// failed bind is not tried again.
		if (isForeground && pendingSoftwarePush != null && pendingSoftwarePush.isSilent()) {
			PushPopupWindow pwin = new PushPopupWindow(this);
			if (pwin.bindPush(pendingSoftwarePush)) {
				Log.d("lz log", "setSoftwarePush return true");
				pwin.showAtLocation((View) findViewById(R.id.main_layout), Gravity.CENTER, 0, 0);
				NotificationStorage.addSoftwareId(this, pendingSoftwarePush.getId());
			}

			pendingSoftwarePush = null;
		}
	}

	public void initAppServices() {
		// States 1 and 2 add the home shortcut and run Initializer; every other state runs the
		// push check in the background instead.
		int checkVersionStatus = AppSettings.checkVersionState(getApplicationContext(), true);
		if (checkVersionStatus == 1 || checkVersionStatus == 2) { // if checkVersion returns 1 or 2: skip the automatic update check
			skipAutoPrompt = true;
			// add short cut
			AppHelper.addShortcut(getBaseContext(), MainActivity.class);

			Initializer.init();

		} else {
			// check push
			ThreadUtils.runInBackground(new PushCheckTask(this));
		}

		ThreadUtils.runInBackground(new InitCameraTask(this));
		// The first check of the scheduled notifications; each check sets the next.
		NotificationBroadcastReceiver.scheduleAlarm(this, 2 * 60);

		// update Flurry's version name
		try {
			// If the package info is missing, the stack trace is printed and startup continues.
			FlurryAgent.setVersionName(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// With no new version, both stored flags are cleared and the banner is hidden; with a new
		// version, the banner is shown only while this locale's home flag is set.
		final String locale = LocaleUtils.getLocale(this);
		// check and update banner state based on update information
		if (!UpdateChecker.hasNewVersion(this, locale))
			updateBannerState(false);
		else if (UpdatePrefs.isHomeNewFlag(this, locale))
			findViewById(R.id.new_version_banner).setVisibility(View.VISIBLE);

		// 避免重复
		if (!skipAutoPrompt) {
			// 新的升级策略,如果没有确定了新版本,则检查版本更新
			if (UpdateChecker.shouldCheckUpdate(this, locale, AppSettings.isDebug(this))) {
				// Quiet check: no loading dialog and no network error message.
				requestStartupData(true);
			}
		}

		// 好评引导
		if (AppSettings.isNeedShowPraiseDialog(this))
			AppSettings.recordAppStartTime(this);

		// Appsflyer
		try {
			// Any exception from this setup is printed and does not stop startup.
			AppsFlyerLib.b(getString(R.string.i_appsflyer_key));
			AppsFlyerLib.c(Locale.getDefault().getISO3Country());
			AppsFlyerLib.a(getApplicationContext());
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Storage mount is checked before free space, so only the first failing condition shows a
	 * toast; true means both checks passed.
	 */
	public boolean checkPermissions() {
		boolean checkResult = true;
		if (!StorageUtils.isExternalStorageMounted()) {
			ToastUtils.showToast(this, R.string.edit_sd_unmount);
			checkResult = false;
		} else if (!StorageUtils.hasEnoughStorage()) {
			ToastUtils.showToast(this, R.string.edit_no_enough_storage);
			checkResult = false;
		}
		return checkResult;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 153 with RESULT_OK expects data carrying RESULT_IMG_PATH and forwards that path
		// to EditActivity under request 152. Any result for 152, including a cancel, ends the
		// editing state.
		if (RESULT_OK == resultCode && 153 == requestCode) {
			Intent singleEdit = new Intent(this, EditActivity.class);
			String img_path = data.getStringExtra("RESULT_IMG_PATH");
			singleEdit.putExtra("extra_edit_image_filepath", img_path);
			startActivityForResult(singleEdit, 152);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

			editingImage = true;
		} else if (requestCode == 152){
			editingImage = false;
		}
	}

	@Override
	public void onBackPressed() {
		// A press more than 2000 ms after the last toast shows the toast again and restarts the
		// window, while a press inside the window exits. Presses at 0 and 1500 ms exit; presses at
		// 0 and 2500 ms show the toast twice.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastUtils.showToast(this, R.string.common_press_exit);
			lastBackPressTime = System.currentTimeMillis();
		} else
			exitApp();
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.main);

		findViewById(R.id.main_menu_store).setOnClickListener(clickListener);
		findViewById(R.id.main_menu_camera).setOnClickListener(clickListener);
		findViewById(R.id.main_menu_gallery).setOnClickListener(clickListener);
		findViewById(R.id.main_menu_setting).setOnClickListener(clickListener);
		findViewById(R.id.main_menu_instagram).setOnClickListener(clickListener);

		styleLabel = (TextView) this.findViewById(R.id.style_label);

		// Startup work runs only if the package name equals one of the two XOR-decoded resource
		// strings.
		if (getPackageName().equals(xorDecode(getString(R.string.correct_package_name_1)))
				|| getPackageName().equals(xorDecode(getString(R.string.channel)))) {
			// initAppServices must run before the welcome intent is built, because it sets
			// skipAutoPrompt, which is passed as SHOW_GUIDE.
			initAppServices();
			PushManager.getInstance().initialize(getApplicationContext());

			// support guide image
			if (bundle != null)
				applyBackground(false);
			else {
				// The welcome screen is skipped only when the intent flags equal exactly
				// FLAG_ACTIVITY_CLEAR_TOP. A restored instance with a non-null bundle neither
				// shows it nor advances the background rotation.
				if (this.getIntent().getFlags() != Intent.FLAG_ACTIVITY_CLEAR_TOP){
					Intent intent = new Intent(this, WelcomeActivity.class);
					intent.putExtra("SHOW_GUIDE", skipAutoPrompt);
					startActivity(intent);
				}
				applyBackground(true);
			}

			// start main screen targeting for content when notification is
			// opened
			if (getIntent().getBooleanExtra("notification", false)
					&& !TextUtils.isEmpty(getIntent().getStringExtra("action_parameter"))) {
				// A launch from a notification that has an action parameter opens the page after
				// an 1800 ms delay.
				handler.postDelayed(new OpenWebPageTask(this), 1800);
			}

			AnalyticsAgent.onAppStart(this);
		} else
			showConfirmDialog();
	}

	@Override
	protected void onDestroy() {
		// The home page downloader is flagged as cancelled before the activity is torn down.
		if (launchTimer != null)
			launchTimer.cancelled = true;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pushes that arrive while paused stay pending until onResume.
		isForeground = false;
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The foreground flag is set before the pending pushes are tried, since both show methods
		// require it.
		skipResume = false;
		isForeground = true;

		showPendingPushDialog();
		showSoftwarePush();
		updateMaterialRedDot();

		AppEventsLogger.activateApp(this);
	}

}
