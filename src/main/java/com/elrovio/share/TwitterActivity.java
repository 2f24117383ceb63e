/*
 * Twitter share screen built on ShareActivityFrame. It shows the stored Twitter user name, counts
 * text at twice its length against a 115 limit, and posts the text with the picture file as a
 * status update on a background thread.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.graphics.drawable.Drawable;

import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ToastUtils;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;

public class TwitterActivity extends ShareActivityFrame {

	@Override
	protected int countTextLength( String text ) {
		// Each character counts as two, so a 50-character message counts as 100; null counts as 0.
		return (text ==  null ) ? 0 : (text.length() * 2);
	}
	
	@Override
	protected void initViews() {
		labelView.setText( SharePreferences.getTwitterUserName( this ) );
		Drawable drawable = getResources().getDrawable(R.drawable.logo_twitter);
		drawable.setBounds( 0, 0, 
				(int)(40 * ScreenUtils.getScreenDensity( this )), 
				(int)(40 * ScreenUtils.getScreenDensity( this )) );
		labelView.setCompoundDrawables(drawable, null, null, null);
	}
	
	@Override
	protected void shareWithText( String text, String picturePath ) {
		Twitter twitter = TwitterLoginActivity.getTwitterInstance( this );
		if ( twitter == null ) {
			ToastUtils.showToast(this, R.string.share_twitter_failed);
			finish();
		} else {
			StatusUpdate statusUpdate = new StatusUpdate( text );
			// Attaches the file at picturePath, unlike FacebookActivity, which uploads the decoded
			// bitmap.
			statusUpdate.setMedia( new File( picturePath ) );
			
			final Dialog progressDialog = DialogFactory.createProgressDialog(this, null, true);
			progressDialog.show();
			new Thread(new TweetTask(this, twitter, statusUpdate, progressDialog)).start();
		}
	}

	@Override
	protected void bindViews( ) {
		super.bindViews( );
		// Replaces the default 140 after super.bindViews has run, and the counter label is reset
		// to show 0 of the new limit, 0/115.
		maxTextLength = 115;
		counterView.setText( "0" + "/" + maxTextLength);
	}
}
