/*
 * Handles taps on the main screen's menu items: each tap past the busy guard opens the matching
 * screen and then logs one analytics event. The event carries the tapped item as its type
 * parameter. The host activity's editingImage and skipResume flags are read as the guard. The
 * listener sets skipResume itself, so a second quick tap is ignored. For the gallery item, the
 * activity's permission check runs before the album opens, and the album's result comes back to
 * the activity.
 */
package com.elrovio.pomelo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elrovio.album.AlbumActivity;
import com.elrovio.camera.CameraActivity;
import com.elrovio.material.MaterialCenterActivity;
import com.elrovio.material.MaterialPrefs;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.setting.SettingActivity;
import com.elrovio.update.UpdatePrefs;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页菜单点击事件
 */
class MainMenuClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainMenuClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		// Both flags live on the activity. While either one is true, the tap neither opens a
		// screen nor logs an event.
		if (this.activity.editingImage || this.activity.skipResume) {
			// 正在处理中，跳过
			return;
		}
		// The flag is set before any branch runs, so it stays set even when no screen opens, as in
		// the default case or a failed permission check. Later taps return at the guard until
		// something clears it.
		this.activity.skipResume = true;
		Intent intent;
		// Each branch puts at most one entry, hence capacity 1. Unknown ids leave the map empty,
		// and the event is still logged.
		final Map<String, String> params = new HashMap<String, String>(1);
		switch (v.getId()) {
			case R.id.main_menu_camera:
				params.put(this.activity.getString(R.string.flurry_type), this.activity.getString(R.string.type_camera));
				// 进入相机
				intent = new Intent(this.activity.getBaseContext(), CameraActivity.class);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				break;
			case R.id.main_menu_gallery:
				// The type is recorded before the permission check, so a refused check still logs
				// a gallery event.
				params.put(this.activity.getString(R.string.flurry_type), this.activity.getString(R.string.type_gallery));
				// 进入图库
				if (!this.activity.checkPermissions()) {
					break;
				}
				intent = new Intent(this.activity, AlbumActivity.class);
				// The request code 153 is what the activity's onActivityResult receives when the
				// album returns.
				this.activity.startActivityForResult(intent, 153);
				this.activity.overridePendingTransition(R.anim.right_in, R.anim.hold);
				break;
			case R.id.main_menu_store:
				params.put(this.activity.getString(R.string.flurry_type), this.activity.getString(R.string.type_material));
				// 素材库
				intent = new Intent(this.activity.getBaseContext(), MaterialCenterActivity.class);				
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.right_in, R.anim.hold);
				MaterialPrefs.setNeedShowRedIcon(this.activity, false);
				break;
			case R.id.main_menu_setting:
				params.put(this.activity.getString(R.string.flurry_type), this.activity.getString(R.string.type_setting));
				this.activity.findViewById(R.id.main_menu_reddot).setVisibility(View.GONE);
				// 关闭提醒
				UpdatePrefs.setUpdateTip(this.activity, false, LocaleUtils.getLocale(this.activity));
				// 进入Setting
				intent = new Intent(this.activity.getBaseContext(), SettingActivity.class);				
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.right_in, R.anim.hold);
				break;
			case R.id.main_menu_instagram:
				params.put(this.activity.getString(R.string.flurry_type), this.activity.getString(R.string.type_instagram));
				final Uri uri = Uri.parse("http://instagram.com/_u/examplecam");
				final Intent insta = new Intent(Intent.ACTION_VIEW, uri);
				// Restricting the intent to the Instagram app package makes startActivity throw
				// when that app is absent, which sends control to the catch branch.
				insta.setPackage("com.instagram.android");
				try {
					this.activity.startActivity(insta);
				} catch (final Exception e) {
					// Fallback: the profile page opens in the in-app WebActivity, passed through
					// the "url" extra.
					intent = new Intent();
					intent.setClass(this.activity, WebActivity.class);
					intent.putExtra("url", "http://instagram.com/examplecam");
					this.activity.startActivity(intent);
				}
				break;
			default:
				break;
		}
		FlurryAgent.logEvent(this.activity.getString(R.string.flurry_main_menu), params);
	}
}
