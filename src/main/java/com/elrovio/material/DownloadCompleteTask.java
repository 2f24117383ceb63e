/*
 * Final UI-thread step of the simulated download: saves the material name as downloaded, clears
 * the downloading flag, marks the material downloaded and refreshes the view.
 */
package com.elrovio.material;

class DownloadCompleteTask implements Runnable {

	final DownloadProgressTask task;

	DownloadCompleteTask(DownloadProgressTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		MaterialPrefs.addDownloadedMaterial(task.activity, task.activity.material.getName());
		task.activity.downloading = false;
		task.activity.material.setDownloaded(true);
		task.activity.updateView();
	}
}
