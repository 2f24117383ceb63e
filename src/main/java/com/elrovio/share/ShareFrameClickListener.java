/*
 * Share-frame click handler: btn_cancel closes the frame, btn_share passes inputText's current
 * text and picturePath to shareWithText, and picture opens previewDialog; other ids are ignored.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.view.View;

class ShareFrameClickListener implements View.OnClickListener {
	final ShareActivityFrame frame;

	ShareFrameClickListener(ShareActivityFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			this.frame.finish();
			break;
		case R.id.btn_share:
			this.frame.shareWithText(this.frame.inputText.getText().toString(), this.frame.picturePath);
			break;
		case R.id.picture:
			this.frame.previewDialog.show();
		}
	}
}
