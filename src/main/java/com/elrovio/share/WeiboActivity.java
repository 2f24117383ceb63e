/*
 * Shares text and an image to Weibo from the ShareActivityFrame screen. shareWithText shows a
 * progress dialog and runs WeiboShareTask in the background. The outcome comes back through
 * onShareComplete or handleAuthResult, and both hop to the UI thread with runnables that dismiss
 * the dialog. A handleAuthResult of true calls loadPreview, which starts the SDK authorization
 * with a WeiboAuthListener; onActivityResult forwards results to that authorization object. The
 * helper classes read progressDialog, imagePath and handler directly.
 */
package com.elrovio.share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import com.elrovio.settings.PictureSettings;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.FileUtils;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ThreadUtils;
import com.elrovio.utils.ToastUtils;
import com.elrovio.weibo.WeiboAuthHelper;
import com.elrovio.weibo.WeiboShareClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WeiboActivity extends ShareActivityFrame {

    Dialog progressDialog = null;
    String imagePath = null;
    Handler handler = new Handler();
    
    /**
     * Writes the bitmap as JPEG at quality 90 to the share-limit path and recycles it. On a write
     * error it returns null and leaves the bitmap unrecycled.
     */
    private String saveBitmap(Bitmap bitmap) {
		FileUtils.createDirectory(FilePaths.getTempDir());
		String path = FilePaths.getShareLimitPath();
		try {
			FileOutputStream fs;
			fs = new FileOutputStream(path);
			bitmap.compress(CompressFormat.JPEG, 90, fs);
			fs.flush();
			fs.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		BitmapUtils.recycleBitmap(bitmap);
		return path;
    }

    void handleAuthResult(boolean success) {
    	runOnUiThread(new WeiboAuthResultRunnable(this, success));
    }

    private com.sina.weibo.sdk.a.a.a_2 weiboAuth = null;

    final void onShareComplete(String response) {
    	runOnUiThread(new WeiboCompleteRunnable(this, response));
    }

    final void loadPreview() {
		
        com.sina.weibo.sdk.a.b_2 authInfo = new com.sina.weibo.sdk.a.b_2(this, 
                getString(R.string.com_sina_app_key), 
                getString(R.string.com_sina_redirect_url), 
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    	weiboAuth = new com.sina.weibo.sdk.a.a.a_2(this, authInfo);
        weiboAuth.a(new WeiboAuthListener(this));
    }
    /**
     * 设置用户名
     * @param name
     */
    final void setUserName(String name)
    {
    	labelView.setText(name);
    	Log.d("lz log", "setUserName"+name);
    	Drawable drawable= getResources().getDrawable(R.drawable.logo_sina);
    	// The logo is drawn as a square of 40 density-scaled pixels, for example 80 × 80 at
    	// density 2.0.
    	drawable.setBounds(0, 0, (int)(40 * ScreenUtils.getScreenDensity(this)),(int)(40 * ScreenUtils.getScreenDensity(this)));
    	labelView.setCompoundDrawables(drawable, null, null, null);
    }

	@Override
    protected void initViews()
    {
    	labelView.setText(SharePreferences.getWeiboUserName(this));
    	Drawable drawable= getResources().getDrawable(R.drawable.logo_sina);
    	drawable.setBounds(0, 0, (int)(40 * ScreenUtils.getScreenDensity(this)),(int)(40 * ScreenUtils.getScreenDensity(this)));
    	labelView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void shareWithText(String text, String path)
    {
    	com.sina.weibo.sdk.a.a_2 acToken = WeiboAuthHelper.getAuth(this);
    	// If acToken.a() returns false, the share stops with a login-failure toast and the
    	// activity closes.
    	if (!acToken.a())
    	{
    		ToastUtils.showToast(this, R.string.login_fail);
    		finish();
    		return;
    	}
    	imagePath = path;
    	File file = new File(path);
		// Files of 5,120,000 bytes (5000 × 1024) or more are decoded down to the picture-size
		// limit and re-saved. imagePath then holds the new file's path, or null if saving failed.
		if (file.exists() && file.isFile() && file.length() >= 5120000L) {
			Log.d("lz log", "WeiboActivity: share img too large");
			Bitmap bitmap = BitmapUtils.decodeFileSampled(path, PictureSettings.getMaxPixels(this));
			imagePath = saveBitmap(bitmap);
		}
    	WeiboShareClient client = new WeiboShareClient(acToken);
    	progressDialog = DialogFactory.createProgressDialog(this, null, true);
        progressDialog.show();

        ThreadUtils.runInBackground(new WeiboShareTask(this, client, text));
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
    	super.onActivityResult(requestCode, responseCode, intent);
        if (weiboAuth != null) {
            // weiboAuth exists only after loadPreview has run, so earlier results go only to the
            // superclass.
            weiboAuth.a(requestCode, responseCode, intent);
        }
    }
}
