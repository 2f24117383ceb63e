/*
 * Routes a click on any share button to the matching share method of ShareBaseActivity. Each click
 * first notifies activity.shareCallback, and for most buttons it then requires network type 1 or
 * shows ShareErrorDialog. When the file at sharePicPath does not exist yet, SaveImageTask copies
 * it in the background and the click is replayed through shareHelper afterwards. Otherwise the
 * switch logs a Flurry event and calls the share method, first checking that the target app is
 * installed for Instagram, WeChat and Line.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.elrovio.http.NetUtils;
import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.utils.ThreadUtils;
import com.elrovio.utils.ToastUtils;
import com.flurry.android.FlurryAgent;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
	final ShareBaseActivity activity;
	
	ShareClickListener(ShareBaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This runs before the network check, so even a click that is then refused for lack of
		// network reaches onShare.
		if(this.activity.shareCallback!=null){
			Log.d("rw log", "recover!");
			this.activity.shareCallback.onShare();
		}
		// Every target except the chooser requires the network check
		if (v.getId() != R.id.btn_other && v.getId() != R.id.share_more
				|| v.getId() == R.id.layout_diy_poster
				&& !this.activity.isPosterAppInstalled()) {
			int netWorkType = NetUtils.getNetworkType(activity
					.getApplicationContext());
			// Any network type other than 1 ends the click here, and the type is passed to
			// ShareErrorDialog.
			if (netWorkType != 1) {
				ShareErrorDialog.showErrorDialog(this.activity, netWorkType);
				return;
			}
		}
		File shareFile = new File(this.activity.sharePicPath);
		// Until the file exists nothing is shared; the waiting dialog stays up until
		// PostSaveCompleteTask closes it on the UI thread.
		if (!shareFile.exists()) {
			Dialog waitingDialog = DialogFactory.createProgressDialog(
					this.activity, null, false);
			waitingDialog.show();
			ThreadUtils.runInBackground(new SaveImageTask(this, shareFile, waitingDialog, v));
		} else {
			switch (v.getId()) {
			case R.id.btn_share_facebook: case R.id.share_facebook:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_social));
				this.activity.shareToFacebook();
				break;
			case R.id.btn_share_twitter: case R.id.share_twitter:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_system));
				this.activity.shareToTwitter();
				break;
			case R.id.btn_instagram: case R.id.share_instagram:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_instagram));
				if (this.activity.isInstagramInstalled()) {
					this.activity.shareToInstagram();
				} else {
					// share_app_not_installed is a format string filled with the app's name, here
					// the literal Instagram.
					ToastUtils.showToast(this.activity, String.format(this.activity.getString(R.string.share_app_not_installed), "Instagram"));
					FlurryAgent.logEvent(this.activity.getString(R.string.share_instagram_fail));
				}
				break;
			case R.id.layout_diy_poster:
				FlurryAgent.logEvent(this.activity.getString(R.string.launch_poster));
				this.activity.shareViaPoster();
				break;
			case R.id.btn_moments:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_direct));
				if (this.activity.isWeChatSupported()) {
					this.activity.shareToWeChatMoments();
				} else {
					ToastUtils.showToast(this.activity, String.format(this.activity.getString(R.string.share_app_not_installed), this.activity.getString(R.string.wechat_name)));
					FlurryAgent.logEvent(this.activity.getString(R.string.share_by_other));
				}
				break;
			case R.id.btn_wechat: case R.id.share_wechat:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_wechat));
				if (this.activity.isWeChatSupported()) {
					this.activity.shareToWeChatFriend();
				} else {
					ToastUtils.showToast(this.activity, String.format(this.activity.getString(R.string.share_app_not_installed), this.activity.getString(R.string.wechat_name)));
					FlurryAgent.logEvent(this.activity.getString(R.string.share_by_other));
				}
				break;
			case R.id.btn_line: case R.id.btn_share_line: case R.id.share_line:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_line));
				if (this.activity.isLineInstalled()) {
					this.activity.shareToLine();
				} else {
					FlurryAgent.logEvent(this.activity.getString(R.string.share_fail));
					ToastUtils.showToast(this.activity, String.format(this.activity.getString(R.string.share_app_not_installed), "Line"));
				}
				break;
			case R.id.share_email_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_by_email));
				this.activity.shareToEmail();
				break;
			case R.id.share_sms_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_by_sms));
				this.activity.shareToSms();
				break;
			case R.id.btn_other: case R.id.share_more:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_more));
				this.activity.shareViaChooser();
				break;
			// Weibo is the only target here that logs no Flurry event; an id that matches no case
			// does nothing.
			case R.id.btn_weibo: case R.id.share_sina:
				this.activity.shareToWeibo();
				break;
			}
		}
	}
}
