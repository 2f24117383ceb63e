/*
 * Shows the result screen after an edit. On creation it starts a background save-and-share task,
 * reveals its views through a delayed animation runnable, and wires locale-dependent share buttons
 * to the ShareClickListener from ShareBaseActivity. Close, home and poster buttons are handled
 * here; the poster button opens the album, whose result ShareBaseActivity turns into a new edit.
 * The saved picture path survives recreation through instance state.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovio.album.AlbumActivity;
import com.elrovio.http.NetUtils;
import com.elrovio.pomelo.AppSettings;
import com.elrovio.pomelo.MainActivity;
import com.elrovio.pomelo.util.AppHelper;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ThreadUtils;
import com.flurry.android.FlurryAgent;
import com.mt.mtxx.session.EditSessionManager;

public class SaveAndShareActivity extends ShareBaseActivity implements View.OnClickListener {

	TextView titleText;
	ImageView picturePreview;
	/**
	 * True once onCreate found saved state; initData then keeps needSavePic and savedPicPath as
	 * onCreate restored them instead of rereading the intent.
	 */
	private boolean restoredFromState = false;

	boolean needSavePic = true;
	Handler handler2 = new Handler();;

	/**
	 * Set on the UI thread when the entry animation ends; the save thread waits for it.
	 */
	volatile boolean hasPendingAction = false;

	private void goHome(boolean sso) {
		EditSessionManager.clear();
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fow_out);
	}

	private void initData() {
		this.setSharePath(FilePaths.getSharePath());
		if (!restoredFromState) {
			// Defaults to false when the extra is absent, which overrides the field's initial
			// true.
			needSavePic = getIntent().getBooleanExtra("EXTRA_NEED_SAVE_PIC", false);
			savedPicPath = getIntent().getStringExtra("EXTRA_SAVE_PIC_PATH");
		}
	}

	private void startSaveTask() {

		ThreadUtils.runInBackground(new SaveAndShareRunnable(this));

	}

	private void openAlbum() {
		Intent intent = new Intent(this, AlbumActivity.class);
		// Request code 100 is the one ShareBaseActivity.onActivityResult treats as an album pick,
		// opening EditActivity with the chosen image.
		startActivityForResult(intent, 100);
		this.overridePendingTransition(R.anim.camera_and_panel_slide_in_from_left, R.anim.camera_and_panel_slide_out_from_right);
	}

	final void showShareTipDialog() {
		// The tip and its choice dialog appear only when getNetworkType returns 1; showing them
		// also turns off the praise dialog setting.
		if (NetUtils.getNetworkType(this) == 1) {
			AppHelper.showChoiceDialog(this, null, getString(R.string.title_share_tip),
					getString(R.string.btn_open), new OpenLinkClickListener(this), getString(R.string.btn_cancel),
					new DismissDialogClickListener(this), null);
			AppSettings.setNeedShowPraiseDialog(SaveAndShareActivity.this, false);
		}
	}

	protected void setupViews() {

		titleText = (TextView) findViewById(R.id.title);
		picturePreview = (ImageView) findViewById(R.id.iv_icon_save_ok);

		View layout = findViewById(R.id.logo_layout);
		layout.setVisibility(View.INVISIBLE);

		View closeBtn = findViewById(R.id.btn_close);
		closeBtn.setOnClickListener(this);

		View homeBtn = findViewById(R.id.btn_home);
		homeBtn.setOnClickListener(this);

		View sharePoster = findViewById(R.id.btn_share_to);
		sharePoster.setOnClickListener(this);
		View diyLayout = findViewById(R.id.layout_diy_poster);

		if (LocaleUtils.isChinese() && AppSettings.isNeedShowDoPoster(this)) {
			diyLayout.setOnClickListener(shareHelper);
			diyLayout.setVisibility(View.INVISIBLE);

		} else {
			diyLayout.setVisibility(View.GONE);
			LinearLayout logo = (LinearLayout) findViewById(R.id.logo_layout);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) logo.getLayoutParams();
			Log.d("save log", "lp.bottomMargin:" + lp.bottomMargin);
			// Without the DIY poster row the logo block gets a fixed 60dp bottom margin, converted
			// to pixels for the current density.
			lp.bottomMargin = ScreenUtils.dpToPx(this, 60);
			logo.setLayoutParams(lp);
		}
		findViewById(R.id.rl_top_bar).setVisibility(View.INVISIBLE);
		sharePoster.setVisibility(View.INVISIBLE);
		findViewById(R.id.rl_share).setVisibility(View.INVISIBLE);

		// The views hidden above stay invisible until SaveShareAnimRunnable runs 100 ms later; it
		// receives diyLayout, which is GONE when the poster branch was not taken.
		handler2.postDelayed(new SaveShareAnimRunnable(this, diyLayout), 100);

		// Share buttons
		if (LocaleUtils.isSimplifiedChinese()) {
			// Simplified Chinese gets Moments, WeChat and Weibo; other Chinese locales get
			// Moments, WeChat, Line and Facebook; all other locales get Facebook, Twitter,
			// Instagram and Line.
			findViewById(R.id.btn_moments).setOnClickListener(shareHelper);
			findViewById(R.id.btn_wechat).setOnClickListener(shareHelper);
			findViewById(R.id.btn_weibo).setOnClickListener(shareHelper);
		} else if (LocaleUtils.isChinese()) {
			findViewById(R.id.btn_moments).setOnClickListener(shareHelper);
			findViewById(R.id.btn_wechat).setOnClickListener(shareHelper);
			findViewById(R.id.btn_share_line).setOnClickListener(shareHelper);
			findViewById(R.id.btn_share_facebook).setOnClickListener(shareHelper);
		} else {
			findViewById(R.id.btn_share_facebook).setOnClickListener(shareHelper);
			findViewById(R.id.btn_share_twitter).setOnClickListener(shareHelper);
			findViewById(R.id.btn_instagram).setOnClickListener(shareHelper);
			findViewById(R.id.btn_line).setOnClickListener(shareHelper);
		}
		findViewById(R.id.btn_other).setOnClickListener(shareHelper);
		findViewById(R.id.btn_share_google).setOnClickListener(shareHelper);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs for every finish, including the close button's, so leaving this screen always uses
		// the fade transition.
		overridePendingTransition(R.anim.fade_in, R.anim.fow_out);
	}

	@Override
	public void onClick(View v) {
		// Only the close, home and poster buttons reach here; the share buttons are routed to
		// shareHelper.
		switch (v.getId()) {
			case R.id.btn_close:
				FlurryAgent.logEvent(getString( R.string.flurry_edit_save_back_edit_click));
				finish();
				break;
			case R.id.btn_home:
				FlurryAgent.logEvent(getString( R.string.flurry_edit_save_home_click));
				goHome( false );
				break;

			case R.id.btn_share_to:
				FlurryAgent.logEvent(getString( R.string.flurry_edit_save_poster_click));
				openAlbum();
				break;
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.save_and_share_layout);

		// A recreated activity must not save again, so needSavePic is forced to false and the path
		// comes from the bundle written by onSaveInstanceState.
		if ( savedInstanceState != null ) {
			needSavePic = false;
			restoredFromState = true;
			savedPicPath = savedInstanceState.getString("EXTRA_SAVE_PIC_PATH");
		}

		// super.onCreate has already created shareHelper, which setupViews attaches; initData then
		// sets the share path before the save task starts.
		setupViews();
		initData();
		startSaveTask();

	}

	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState(outState);
		if ( !TextUtils.isEmpty(savedPicPath)) {
			outState.putString("EXTRA_SAVE_PIC_PATH", savedPicPath);
		}
	}

}
