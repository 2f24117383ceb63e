/*
 * Saves the edited picture once, copies it to the share path and registers it with the gallery. It
 * then waits for the save animation to end before posting the next UI step to the activity's
 * handler2. The needSavePic flag keeps a repeated run from saving again, and hasPendingAction, set
 * by SaveShareAnimListener, releases the wait.
 */
package com.elrovio.share;

import com.elrovio.settings.PictureSettings;
import com.elrovio.pomelo.util.ExifUtils;
import com.elrovio.utils.FileUtils;
import com.elrovio.utils.GalleryUtils;
import com.mt.mtxx.session.EditSessionManager;

import java.io.File;

class SaveAndShareRunnable implements Runnable {

		final SaveAndShareActivity activity;
		
		SaveAndShareRunnable(SaveAndShareActivity activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void run() {
			if (activity.needSavePic) {
				EditSessionManager.switchEffect(activity, null).saveImage(
						activity.savedPicPath, PictureSettings.getMaxPixels(activity));
				FileUtils.copyFile(new File(activity.savedPicPath),
						new File(activity.getSharePath()));
				// Orientation is reset to 0 only on the saved file, after the copy, so the share
				// copy is not touched.
				ExifUtils.saveOrientation(activity.savedPicPath, 0);
				
				//添加 EXIF tag
				ExifUtils.saveSoftwareInfo(activity.savedPicPath);

				GalleryUtils.insertImageToMediaStore(activity.savedPicPath,
						activity.getApplicationContext());
				GalleryUtils.scanMediaFile(activity.savedPicPath,
						activity.getApplicationContext());
				activity.needSavePic = false;

			}
			try {
				// Polls every 100 ms until the animation ends or the screen closes. An interrupt
				// skips the rest of the wait but still posts the task.
				while (!activity.hasPendingAction && !activity.isFinishing()) {
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.handler2.post(new LoadingAnimationTask(this));
		}
	}
