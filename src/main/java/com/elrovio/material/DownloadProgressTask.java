/*
 * Background loop that fakes a download, raising progress by 40 about every 300 ms and handing
 * each value, then completion, to the UI thread.
 */
package com.elrovio.material;

class DownloadProgressTask implements Runnable {

	final MaterialDownloadActivity activity;
	int progress;

	DownloadProgressTask(MaterialDownloadActivity activity) {
		this.activity = activity;
		progress = 0;
	}

	@Override
	public void run() {
		do {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// simulate download
			progress += 40;
			// The cap makes the steps 40, 80, then 120 cut to 100, so the loop runs three times.
			if (progress > 100)
				progress = 100;

			// update progress
			activity.runOnUiThread(new ProgressUiUpdater(this));
		} while (progress < 100);

		activity.runOnUiThread(new DownloadCompleteTask(this));
	}
}
