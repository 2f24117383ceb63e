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
		if(((ShareBaseActivity)this.activity).shareCallback!=null){
			Log.d("rw log", "recover!");
			((ShareBaseActivity)this.activity).shareCallback.recover();
		}
		// Every target except the chooser requires the network check
		if (v.getId() != R.id.left_more_button
				|| v.getId() == R.id.share_meitu_poster_button
				&& !this.activity.isMeituPosterInstalled()) {
			int netWorkType = NetUtils.getNetworkType(activity
					.getApplicationContext());
			// Any network type other than 1 shows the error dialog for that type and cancels the
			// share.
			if (netWorkType != 1) {
				ShareErrorDialog.showErrorDialog(this.activity, netWorkType);
				return;
			}
		}
		File shareFile = new File(((ShareBaseActivity) this.activity).sharePicPath);
		// If the share copy is missing, it is copied in the background and this listener runs
		// again with the same view once the copy is done.
		if (!shareFile.exists()) {
			Dialog waitingDialog = DialogFactory.createProgressDialog(
					this.activity, null, false);
			waitingDialog.show();
			ThreadUtils.runInBackground(new SaveImageTask(this, shareFile, waitingDialog, v));
		} else {
			switch (v.getId()) {
			case R.id.share_facebook_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_social));
				this.activity.shareToFacebook();
				break;
			case R.id.share_twitter_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_system));
				this.activity.shareToTwitter();
				break;
			case R.id.share_instagram_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_instagram));
				// Instagram, WeChat and Line share only when their app check passes; otherwise a
				// not-installed toast is shown and a failure event is logged.
				if (this.activity.isInstagramInstalled()) {
					this.activity.shareToInstagram();
				} else {
					ToastUtils.showToast(this.activity, String.format(this.activity.getString(R.string.share_app_not_installed), "Instagram"));
					FlurryAgent.logEvent(this.activity.getString(R.string.share_instagram_fail));
				}
				break;
			case R.id.share_meitu_poster_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.launch_poster));
				this.activity.shareViaPoster();
				break;
			case R.id.share_wechat_moment_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_direct));
				if (this.activity.isWeChatSupported()) {
					this.activity.shareToWeChatMoments();
				} else {
					ToastUtils.showToast(this.activity, String.format(this.activity.getString(R.string.share_app_not_installed), this.activity.getString(R.string.wechat_name)));
					FlurryAgent.logEvent(this.activity.getString(R.string.share_by_other));
				}
				break;
			case R.id.share_wechat_friend_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_wechat));
				if (this.activity.isWeChatSupported()) {
					this.activity.shareToWeChatFriend();
				} else {
					ToastUtils.showToast(this.activity, String.format(this.activity.getString(R.string.share_app_not_installed), this.activity.getString(R.string.wechat_name)));
					FlurryAgent.logEvent(this.activity.getString(R.string.share_by_other));
				}
				break;
			case R.id.share_line_button:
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
			case R.id.left_more_button:
				FlurryAgent.logEvent(this.activity.getString(R.string.share_to_more));
				this.activity.shareViaChooser();
				break;
			// Weibo is the only target with no analytics event.
			case R.id.share_weibo_button:
				this.activity.shareToWeibo();
				break;
			}
		}
	}
}
