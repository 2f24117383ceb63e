/*
 * Polls every 100 ms until the edit view is loaded and the activity ready, shows the hint, waits
 * while a posted initEditView pass is pending, then fades the edit view out.
 */
package com.elrovio.edit;

import android.os.Message;

class TiltFadeOutWorker implements Runnable {

	final TiltActivity activity;
	TiltFadeOutWorker(TiltActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			while (!activity.editView.loaded || !activity.ready) {
				Thread.sleep(100);
			}
			
			activity.showHintDelayed();
			
			activity.pending = true;
			activity.handler.post(new TiltRefreshRunnable(this));
			while (activity.pending) {
				Thread.sleep(100);
			}
			
			activity.editView.alpha = 255;
			// Alpha drops 40 per step and is clamped at 0: 255, 215, 175, 135, 95, 55, 15, 0, so
			// seven 4101 messages are sent 300 ms apart.
			while (activity.editView.alpha > 0) {
				activity.editView.alpha -= 40;

				if (activity.editView.alpha < 0) {
					activity.editView.alpha = 0;
				}

				Message msg = new Message();
				msg.what = 4101;
				activity.handler.sendMessage(msg);
				Thread.sleep(300);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
