/*
 * Fetches a JSON array of picture URLs from the rolling address and downloads each file that is
 * not already in the home-page directory. It then saves the list of local file names as one
 * semicolon-terminated string. For example, ["a/x.jpg","b/y.png"] becomes "x.jpg;y.png;". Setting
 * cancelled stops the loop between files and skips saving.
 */
package com.elrovio.pomelo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.elrovio.http.JsonUtils;
import com.elrovio.http.RequestManager;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.utils.FileDownloader;
import com.elrovio.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("SimpleDateFormat")
public class HomePageDownloader {

	/**
	 * Volatile so that a change made on another thread is seen by the download loop.
	 */
	public volatile boolean cancelled = false;
	
	final void downloadAndMapFiles(Context context) {
		String pictureUrl = HomePageSettings.getHomePageRollingUrl(context);
		String api = RequestManager.getInstance().get(pictureUrl);
		// A response that is not a JSON array leaves the saved mapping unchanged.
		if (JsonUtils.isJsonArray(api)) {
			ArrayList<String> array = new ArrayList<String>();
			try {
				JSONArray jsonArray = new JSONArray(api);
				int size = jsonArray.length();
				for (int idx = 0; idx < size; idx++) {
					array.add(jsonArray.getString(idx));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed entry aborts the whole run before any download, keeping the old
				// mapping.
				return;
			}
			
			int prefix = 0;
			StringBuffer mappingBuffer = new StringBuffer();
			String downloadDir = FilePaths.getHomePageDir();
			while (prefix < array.size() && !cancelled) {
				// URLs whose file could not be obtained return null and are left out of the
				// mapping.
				String mapping = downloadFileIfNeeded(array.get(prefix++), downloadDir);
				if (!TextUtils.isEmpty(mapping)) {
					mappingBuffer.append(mapping).append(";");
				}
			}
			// A cancelled run keeps the mapping it would cut short.
			if (!cancelled) {
				HomePageSettings.setHomePageMapping(context, mappingBuffer.toString());
			}
		}
	}

	public String downloadFileIfNeeded(String url, String downloadDir) {
		String mapping = null;
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(downloadDir)) {
			// The local name is guessed from the URL alone, so two URLs with the same guessed name
			// share one file.
			String fileName = URLUtil.guessFileName(url, null, null);
			// Adds a slash only when the directory lacks one, so "dir" and "dir/" both give
			// "dir/x.jpg".
			String filePath = String.format("%s%s", (downloadDir.endsWith("/") ? downloadDir : downloadDir + "/"), fileName);
			File file = new File(filePath);
			// An existing file is reused without downloading, and its name still goes into the
			// mapping.
			if (file == null || !file.exists()) {
				String tmpFile = FileDownloader.downloadToDir(url, downloadDir);
				// A non-empty path from the downloader counts as success.
				if (!TextUtils.isEmpty(tmpFile)) {
					mapping = fileName;
				}
			} else {
				mapping = fileName;
			}
		}
		return mapping;
	}

	public void startDownload(Context context) {
		ThreadUtils.execute(new DownloadTask(this, context));
	}

}
