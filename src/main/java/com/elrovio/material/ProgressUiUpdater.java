/*
 * Copies the download task's current progress into the percentage text and the progress bar; it is
 * posted through runOnUiThread because it touches views.
 */
package com.elrovio.material;

class ProgressUiUpdater implements Runnable {

	final DownloadProgressTask task;

	ProgressUiUpdater(DownloadProgressTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.detailText.setText(task.progress + "%");
		task.activity.progressBar.setProgress(task.progress);
	}
}
