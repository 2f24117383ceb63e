/*
 * Shared base for screens that offer sharing. It holds the picture path to share (sharePicPath)
 * and the path of a saved picture (savedPicPath). Each target is handled by a direct send intent,
 * by a dedicated share screen (FacebookActivity, TwitterActivity, WeiboActivity), or by a login
 * flow that must finish first. Logins report back through callbacks and through onActivityResult,
 * which forwards results to the Facebook session and the Weibo handler; a pending Twitter
 * authorisation is resumed in onResume. shareHelper is created in onCreate, so subclasses must
 * call super.onCreate before wiring buttons to it.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.elrovio.edit.EditActivity;
import com.elrovio.material.MaterialPrefs;
import com.elrovio.pomelo.AppSettings;
import com.elrovio.pomelo.BaseCloseActivity;
import com.elrovio.pomelo.WebActivity;
import com.elrovio.pomelo.util.AppHelper;
import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.utils.ThreadUtils;
import com.elrovio.utils.ToastUtils;
import com.elrovio.weibo.WeiboSession;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.widget.LoginButton;
import com.flurry.android.FlurryAgent;
import com.mt.mtxx.session.EditSessionManager;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 分享基类
 */
public class ShareBaseActivity extends BaseCloseActivity {
	
	public static int defaultMode = 1;
	
	public ShareClickListener shareHelper;

	/**
	 * Written to instance state when non-empty; shareToPoster prefers it over sharePicPath.
	 */
	public String savedPicPath = null;
	String sharePicPath = null;
	
	String extraText = null;

	Handler handler = new Handler();

	/**
	 * Falls back to the help page when the poster app is not installed.
	 */
	void shareViaPoster() {
		if ( this.isPosterAppInstalled() ) {
			shareToPoster( );
		} else {
			openHelpPage( );
		}
	}
	
	/**
	 * When no share path is set, the path stored for album sharing is used once and cleared, and
	 * this screen finishes after starting the share screen; when a path is set, this screen stays
	 * open.
	 */
	void launchShareActivity( Class activityClass ) {
		boolean autoFinish = false;
		if ( TextUtils.isEmpty( sharePicPath )) {
			autoFinish = true;
			sharePicPath = SharePreferences.getAlbumSharePath(this );
			SharePreferences.setAlbumSharePath(this, "");
		}
		Intent intent = new Intent( this, activityClass );
		// ShareActivityFrame.bindViews reads this extra as the picture to load.
		intent.putExtra( "EXTRA_SHARE_PIC_PATH", sharePicPath );
		startActivity(intent);

		if ( autoFinish ) {
			ShareBaseActivity.this.finish();
		}
	}
	
	void loginToFacebook( boolean sso ) {
		LoginButton loginBtn = new LoginButton( this );
		// Requests the publish_actions permission. callClick starts the login,
		// FacebookSessionCallback receives the status changes, and the login activity's result
		// arrives through onActivityResult.
		loginBtn.setPublishPermissions( Arrays.asList( "publish_actions" ) );
		// A true sso argument selects SUPPRESS_SSO and false selects SSO_ONLY;
		// loginFacebookOrFallback passes false only when the Facebook app is installed.
		if ( sso ) {
			loginBtn.setLoginBehavior( SessionLoginBehavior.SUPPRESS_SSO );
		} else {
			loginBtn.setLoginBehavior( SessionLoginBehavior.SSO_ONLY );
		}
		loginBtn.setSessionStatusCallback( new FacebookSessionCallback( this, sso ) );
		loginBtn.callClick();
	}

	private void shareToPoster() {
		Intent etsIntent = new Intent();
		etsIntent.setAction(Intent.ACTION_SEND);
		// The package is explicit, so if that app cannot take the intent, startActivity throws and
		// the help page opens instead.
		etsIntent.setPackage("com.renvozo.poster");
        // The saved picture, or the picture to share when nothing was saved here.
        etsIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPicPath != null ? savedPicPath : sharePicPath)));
		etsIntent.setType("image/jpeg");
		try{
			startActivity(etsIntent);
		}catch(Exception e){
			openHelpPage();
		}
	}
	
	private void openHelpPage() {
		
		Intent intent = new Intent();
		intent.setClass(this, WebActivity.class);
		intent.putExtra("url", getString(R.string.help_poster));
		intent.putExtra("title", getString(R.string.help_poster_title));
		startActivity(intent);
	}
	
	private void loginWeibo() {
		com.sina.weibo.sdk.a.b_2 wbAuth = new com.sina.weibo.sdk.a.b_2(this, getString(R.string.com_sina_weibo_api_key), 
				getString(R.string.com_sina_weibo_api_url), 
				"email,direct_messages_read,direct_messages_write," + 
				"friendships_groups_read,friendships_groups_write,statuses_to_me_read,"+
				"follow_app_official_microblog,invitation_write");
		// Kept in a field so onActivityResult can pass results back to it; ShareWeiboAuthListener
		// receives the authorisation outcome.
		weiboShareHandler = new com.sina.weibo.sdk.a.a.a_2( this, wbAuth );
		weiboShareHandler.a( new ShareWeiboAuthListener( this ) );
	}
	
	void shareToLine() {
		String url = "line://msg/image/" + sharePicPath;
		Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			startActivity(shareIntent);
			FlurryAgent.logEvent(getString( R.string.flurry_share_line_click));
			AppsFlyerLib.a(getApplicationContext(), getString(R.string.af_share_line), "");
		} catch (Exception e) {
			ToastUtils.showToast(this, String.format(getString(R.string.not_install), "Line"));
			FlurryAgent.logEvent(getString( R.string.flurry_share_line_not_installed));
		}
	}
	
	/**
	 * Null until isWeChatSupported runs; both WeChat share methods call it directly, so that check
	 * must come first.
	 */
	private IWXAPI wxApi;
	
	final void shareToWeChatMoments() {
		WXImageObject imgObj = new WXImageObject( );
		imgObj.setImagePath( sharePicPath );
		
		WXMediaMessage msg = new WXMediaMessage( );
		msg.mediaObject = imgObj;
		msg.description = getString(R.string.wechat_circle_text);

		SendMessageToWX.Req req = new SendMessageToWX.Req( );
		// The final scene is set below: 1 here and 0 for a friend share are the only
		// difference from shareToWeChatFriend.
		req.scene = 1;

		// A millisecond timestamp string serves as the request's transaction id.
		req.transaction = String.valueOf( System.currentTimeMillis( ) );
		req.message = msg;
		req.scene = 1;
	    wxApi.sendReq(req);
	    FlurryAgent.logEvent(getString( R.string.flurry_share_wechat_moments_click ));
	}
	
	final void shareToWeChatFriend() {
		WXImageObject imgObj = new WXImageObject( );
		imgObj.setImagePath( sharePicPath );
		
		WXMediaMessage msg = new WXMediaMessage( );
		msg.mediaObject = imgObj;
		msg.description = getString(R.string.wechat_circle_text);

		SendMessageToWX.Req req = new SendMessageToWX.Req( );
		req.scene = 1;
		req.transaction = String.valueOf( System.currentTimeMillis( ) );
		req.message = msg;
		// The scene assigned last is the one sent, so this request goes out with scene 0.
		req.scene = 0;
		wxApi.sendReq(req);
	    FlurryAgent.logEvent(getString( R.string.flurry_share_wechat_click ));
	}
	
	private void loginFacebookOrFallback() {
		if ( AppHelper.isAppInstalled( this, "com.facebook.katana" ) ) {
			loginToFacebook( false );
		} else {
			loginToFacebook( true );
		}
	}
	
	private void resumePendingShare() {
		// The stored value is cleared before the task starts, so a later onResume does not start
		// TwitterAuthTask again for the same value.
		String screenName = SharePreferences.getTwitterLoginVerifier(this );
		if ( !TextUtils.isEmpty( screenName ) ) {
			SharePreferences.setTwitterLoginVerifier(this, null);
			final Dialog dlg = DialogFactory.createProgressDialog(this, null, false);
			dlg.show();
			// Runs off the UI thread; TwitterAuthTask receives the stored value and the progress
			// dialog.
			ThreadUtils.runInBackground(new TwitterAuthTask(this, screenName, dlg));
		}
	}
	
	ShareCallback shareCallback;
	public void setShareCallback( ShareCallback callback ) {
		shareCallback = callback;
	}
	
	public void setSharePath(String path) {
		sharePicPath = path;
	}
	
	public String getSharePath() {
		return sharePicPath;
	}
	
	public boolean isPosterAppInstalled() {
		return AppHelper.isAppInstalled(getApplicationContext(), "com.renvozo.poster" );
	}
	
	public void shareToWeibo() {
		if ( !WeiboSession.get(this).isValid() ) {
			loginWeibo();
		} else {
			launchShareActivity( WeiboActivity.class );
		}
	}
	
	public boolean isInstagramInstalled() {
		return AppHelper.isAppInstalled(getApplicationContext(), "com.instagram.android");
	}
	
	public boolean isLineInstalled(){
		return AppHelper.isAppInstalled(getApplicationContext(), "jp.naver.line.android");
	}
	
	public boolean isWeChatSupported() {
		
		if ( AppHelper.isAppInstalled(getApplicationContext(), "com.tencent.mm") ) {
			String WXAPP_KEY = null;
			
			// The key depends on the installed package and the locale: the matching package name
			// selects the abroad key; otherwise simplified Chinese, other Chinese and non-Chinese
			// locales select the rcn, cn and en keys.
			if (AppSettings.getInstalledPackageName(this).equals(
					"com.renvozo.pomelo")) {
				WXAPP_KEY = getString(R.string.wechat_abroad_key);
		
			} else {
				if (LocaleUtils.isChinese()) {
					if (LocaleUtils.isSimplifiedChinese())
						WXAPP_KEY = getString(R.string.wechat_china_rcn_key);
					else
						WXAPP_KEY = getString(R.string.wechat_china_cn_key);
		
				} else {
					WXAPP_KEY = getString(R.string.wechat_china_en_key);
				}
			}

			// Created and registered on every call, replacing any earlier instance.
			wxApi = WXAPIFactory.createWXAPI(this, WXAPP_KEY, true);
			wxApi.registerApp(WXAPP_KEY);
			// minimum WeChat API level this share path needs
			if ( wxApi.getWXAppSupportAPI() >= 553779201 ) {
				return true;
			}
		}
		// Returns false both when WeChat is not installed, in which case wxApi is left as it was,
		// and when its API level is below the threshold.
		return false;
		
	}
	
	public void shareViaChooser(){
		Intent etsIntent = new Intent(Intent.ACTION_SEND);
		etsIntent.setType("image/*");
        etsIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePicPath)));
        startActivity(Intent.createChooser(etsIntent, getString(R.string.share_other_tips)));
	}

	public void shareToInstagram(){
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setPackage("com.instagram.android");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePicPath)));
		shareIntent.putExtra(Intent.EXTRA_TEXT, "#POMELOcamera");
		shareIntent.setType("image/jpeg");
		try {
			startActivity(shareIntent);
			// Reached only when startActivity did not throw, so the Freeze material is unlocked
			// only after Instagram was opened.
			MaterialPrefs.addUnlockedMaterial(this, "Freeze");
			FlurryAgent.logEvent(getString( R.string.flurry_share_instagram_click));
			AppsFlyerLib.a(getApplicationContext(), getString(R.string.af_share_instagram), ""); 
		} catch (Exception e) {
			ToastUtils.showToast(this, String.format(getString(R.string.not_install), "Instagram"));
			FlurryAgent.logEvent(getString( R.string.flurry_share_instagram_not_installed));
		}
	}
	
	public void shareToFacebook(){
		Session session = Session.openActiveSessionFromCache(this);
		// Any cached session that is not closed goes to FacebookActivity; otherwise a login is
		// started first.
		if (session != null && !session.isClosed()) {
			launchShareActivity( FacebookActivity.class );
		} else {
			loginFacebookOrFallback();
		}
	}
	
	public void shareToTwitter(){
		// With the Twitter app installed, the picture is sent to it directly. Without it, a
		// missing login starts the web login flow and an existing login opens TwitterActivity.
		if (AppHelper.isAppInstalled(getApplicationContext(), "com.twitter.android")) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setPackage("com.twitter.android");
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePicPath)));
			shareIntent.setType("image/jpeg");
			
			try {
				startActivity(shareIntent);
			} catch (Exception e) {
				ToastUtils.showToast(this, String.format(getString(R.string.not_install), "Twitter"));
			}
		} else if (!TwitterLoginActivity.isTwitterLoggedIn( this ) ) {
			final Dialog dlg = DialogFactory.createProgressDialog(this, null, true);
			dlg.show();
			// Records which screen the login should return to: SaveAndShareActivity when no
			// shareCallback is set, otherwise this activity's own class.
			if (shareCallback == null ){
				SharePreferences.setTwitterLoginActivityName(this, SaveAndShareActivity.class.getName() );
			}else{
				SharePreferences.setTwitterLoginActivityName(this, getClass().getName() );
			}
			// FetchLoginUrlTask runs on its own thread and receives the progress dialog.
			new Thread( new FetchLoginUrlTask( this, dlg ) ).start();
		} else {
			launchShareActivity( TwitterActivity.class );
		}
	}
	
	public void shareToSms() {
		Intent intent = new Intent( Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePicPath)));
		// The SMS text is the share message followed by the website string.
		intent.putExtra("sms_body", getString(R.string.share_sms_text) + getString(R.string.website_pomelo_cn));
		intent.setType("image/*");
		
		PackageManager pkgManager = getPackageManager();
        List<ResolveInfo> homeList = pkgManager.queryIntentActivities(intent, 0);
        int homeSize = homeList.size();
        String activityName = null;
        for(int i=0;i<homeSize;i++){ 
        	Log.d("sms log", "" + homeList.get(i).activityInfo.name);
        	// Keeps overwriting, so the last matching activity wins; with no match the intent
        	// stays implicit and the system picks the handler.
        	if (homeList.get(i).activityInfo.name.startsWith("com.android.mms")){
        		activityName = homeList.get(i).activityInfo.name;
        	}
        } 
        
        if (activityName != null && !activityName.isEmpty()){
        	intent.setClassName("com.android.mms", activityName);
        }
		try {
			startActivity( intent );
			FlurryAgent.logEvent(getString( R.string.flurry_share_sms_click));
		} catch (Exception e) {
			ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.sms_share_failed), "Sms"));
			FlurryAgent.logEvent(getString( R.string.flurry_share_sms_not_installed));
		}
	}
	
	public void shareToEmail() {

		final String EMAIL_HTML = "<html><body>I’ve just created this photo with POMELO.<br>" + 
				"The app makes me feel like a professional photographer.<br>" +
				"I think you’d love it!<br>" +
				"Check it out:" +
				"<a href='http://url.example/?id=500' target='_blank'>pomelo</a></body></html>";

		Intent etsIntent = new Intent(Intent.ACTION_SEND);
		etsIntent.setType("text/html");
		final String subject = getString(R.string.share_email_subject);
		// Html.fromHtml turns the markup into a Spanned, which is sent as EXTRA_TEXT alongside the
		// picture.
		final Spanned text = Html.fromHtml(EMAIL_HTML);
		etsIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		etsIntent.putExtra(Intent.EXTRA_TEXT, text);
		etsIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePicPath)));

		try {
			startActivity(etsIntent);
			FlurryAgent.logEvent(getString( R.string.flurry_share_email_click));
		} catch (Exception e) {
			ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.email_share_failed), "Email"));
			FlurryAgent.logEvent(getString( R.string.flurry_share_email_not_installed));
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 is the album pick started by SaveAndShareActivity.openAlbum; on success the
		// chosen image opens in EditActivity and this screen closes. Every other code is passed to
		// the Facebook session and, if a Weibo login was started, to its handler.
		if ( requestCode == 100 ) {
			if ( resultCode == RESULT_OK ) {
				EditSessionManager.clear();
				Intent i = new Intent(this, EditActivity.class);
				i.putExtra("extra_edit_image_filepath", data.getStringExtra("RESULT_IMG_PATH"));
				startActivity( i );
				finish( );
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		} else {	
			Session session = Session.getActiveSession();
			if (session != null) {
				session.onActivityResult( this, requestCode, resultCode, data );
			}
			if (weiboShareHandler != null) {
				weiboShareHandler.a(requestCode, resultCode, data);
			}
		}
		
	}

	/**
	 * Null until loginWeibo runs, which is why onActivityResult checks it.
	 */
	private com.sina.weibo.sdk.a.a.a_2 weiboShareHandler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareHelper = new ShareClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumePendingShare();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Skipped for a null or empty path; SaveAndShareActivity.onCreate reads this key back on
		// recreation.
		if ( !TextUtils.isEmpty(savedPicPath)) {
			outState.putString("EXTRA_SAVE_PIC_PATH", savedPicPath);
		}
	}
}
