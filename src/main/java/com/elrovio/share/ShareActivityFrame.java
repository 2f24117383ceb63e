/*
 * Base share screen that binds the label, thumbnail, counter and text box. It loads the picture
 * named by the intent extra into a small rounded thumbnail and a fullscreen preview dialog, then
 * hands control to subclasses through initViews and shareWithText. The decoded bitmap in
 * shareBitmap is kept for subclasses to upload and is recycled in onDestroy.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovio.pomelo.BaseActivity;
import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.StringUtils;

public abstract class ShareActivityFrame extends BaseActivity {

	protected TextView labelView;
	protected ImageView previewImage;
	protected TextView counterView;
	protected EditText inputText;
	protected String picturePath;
	protected Dialog previewDialog;
	protected Bitmap shareBitmap;
	/**
	 * Default text limit; subclasses may replace it, as TwitterActivity does after binding.
	 */
	protected int maxTextLength = 140;

	private void loadPreview() {
		try {
			// If decoding yields nothing, the method returns before the thumbnail and
			// previewDialog are built, so previewDialog stays null.
			shareBitmap = BitmapUtils.decodeFileScaled(picturePath, 800, 800);
			if (shareBitmap == null || shareBitmap.isRecycled()) {
				return;
			}

			// A 50dp square with an 8dp corner radius; at density 2.0 that is 100 by 100 pixels
			// with a 16 pixel radius.
			Bitmap bitmap = BitmapUtils.cropScaleRound(shareBitmap, (int) (50 * ScreenUtils.getScreenDensity(this)),
					(int) (50 * ScreenUtils.getScreenDensity(this)), (int) (8 * ScreenUtils.getScreenDensity(this)), false);
			previewImage.setImageBitmap(bitmap);

			previewDialog = new Dialog(this, R.style.fullscreen_dialog);
			previewDialog.setContentView(R.layout.fullscreen_image_view);
			ImageView fullscreenImageView = (ImageView) previewDialog.findViewById(R.id.iv_check);
			try {
				// On OutOfMemoryError the assignment never happens, so shareBitmap keeps the
				// 800-bound decode and the screen stays open.
				shareBitmap = BitmapUtils.scaleBitmapExact(shareBitmap, 
						ScreenUtils.getScreenWidth(this),
						ScreenUtils.getScreenHeight(this), true);
			} catch (OutOfMemoryError e) {
			}
			if (shareBitmap != null && !shareBitmap.isRecycled()) {
				fullscreenImageView.setImageBitmap(shareBitmap);
			}
			fullscreenImageView.setOnClickListener(new DismissShareDialogListener(this));

		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// Any other OutOfMemoryError in the preview path closes the screen.
			this.finish();
		}
	}

	protected int countTextLength(String text) {
		return StringUtils.countCharacters(text);
	}

	protected abstract void initViews();

	protected void bindViews() {

		labelView = (TextView) findViewById(R.id.label);
		previewImage = (ImageView) findViewById(R.id.picture);
		counterView = (TextView) findViewById(R.id.counter);
		inputText = (EditText) findViewById(R.id.input_text);
		inputText.addTextChangedListener(new CharacterLimitWatcher(this));

		picturePath = getIntent().getStringExtra("EXTRA_SHARE_PIC_PATH");

		ShareFrameClickListener listener = new ShareFrameClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(listener);
		findViewById(R.id.btn_share).setOnClickListener(listener);
		previewImage.setOnClickListener(listener);

		// initViews runs after loadPreview, so subclasses see bound views and the decoded bitmap.
		loadPreview();
		initViews();

	}

	protected abstract void shareWithText(String text, String picturePath);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_frame_layout);
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapUtils.recycleBitmap(shareBitmap);
	}

}
