/*
 * Handles session-load messages for the edit screen: 257 always drops the current session,
 * finishes and shows a load-failure toast, while 258 normally loads the edited bitmap.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.os.Handler;
import android.os.Message;

import com.elrovio.utils.ToastUtils;
import com.mt.mtxx.session.EditSessionManager;

class EditHandler extends Handler {
	final EditActivity activity;
	EditHandler(EditActivity activity) { this.activity = activity; }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 257: 
				{
					EditSessionManager.current = null;
					activity.finish();
					ToastUtils.showToast(activity, R.string.photo_load_failed);
				}
				
				break;
			case 258:
				// A 258 while isRestored is false always loads and sets it; once restored, a 258
				// with no preview bitmap takes the failure path instead.
				if (activity.editSession.getPreviewBitmap() == null && activity.isRestored) {
					EditSessionManager.current = null;
					ToastUtils.showToast(activity, R.string.photo_load_failed);
					activity.finish();
				} else {
					activity.loadEditedBitmap();
					activity.isRestored = true;
				}
				break;
		}
	}
}
