/*
 * Runnable that calls HomePageDownloader.downloadAndMapFiles with the stored context;
 * startDownload hands it to ThreadUtils.execute.
 */
package com.elrovio.pomelo;

import android.content.Context;

class DownloadTask implements Runnable {
	final HomePageDownloader downloader;
	final Context context;
	
	DownloadTask(HomePageDownloader downloader, Context context) {
		this.downloader = downloader;
		this.context = context;
	}

	@Override
	public void run() {
		downloader.downloadAndMapFiles(context);
	}

}
