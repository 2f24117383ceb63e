/*
 * Handles downloads started in InteriorWebView. An empty address shows a toast. Otherwise the file
 * is queued with the system downloader under the last segment of the address path, with an install
 * receiver for .apk files, and a toast reports the start or a failure.
 */
package com.elrovio.pomelo.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.elrovio.pomelo.R;
import com.elrovio.utils.FileDownloader;
import com.elrovio.utils.ToastUtils;

class InteriorDownloadListener implements DownloadListener {

    final InteriorWebView webView;

    InteriorDownloadListener(InteriorWebView webView) {
        this.webView = webView;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        Context context = webView.getContext();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(context, R.string.download_url_empty);
        } else {
            try {
                // The name comes from the address's path, without its query.
                String path = Uri.parse(url).getPath();
                // Example: path "/files/app.apk" gives "app.apk"; a path without a slash is used
                // whole, and one ending in a slash gives an empty name.
                String fileName = path
                        .substring(path.lastIndexOf("/") + 1, path.length());
                // Passed as null for files other than .apk.
                FileDownloader.DownloadInStallBroadcastReceiver receiver = null;
                if (fileName.endsWith(".apk")) {
                    receiver = new FileDownloader.DownloadInStallBroadcastReceiver();
                }

                FileDownloader.enqueueSystemDownload(
                        webView.getContext(), url, fileName, receiver);

                ToastUtils.show(context, R.string.downloading_start_toast);
            } catch (Exception e) {
                // Any exception while parsing or queueing, including a null path, ends with the
                // error toast instead of escaping.
                e.printStackTrace();
                ToastUtils.show(context, R.string.downloading_error_toast);
            }
        }
    }
}
