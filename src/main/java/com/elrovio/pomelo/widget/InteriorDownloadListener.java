package com.elrovio.pomelo.widget;

import android.content.Context;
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
                String fileName = url
                        .substring(url.lastIndexOf("/") + 1, url.length());
                FileDownloader.DownloadInStallBroadcastReceiver receiver = null;
                if (url.endsWith(".apk")) {
                    receiver = new FileDownloader.DownloadInStallBroadcastReceiver();
                }

                FileDownloader.enqueueSystemDownload(
                        webView.getContext(), url, fileName, receiver);

                ToastUtils.show(context, R.string.downloading_start_toast);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(context, R.string.downloading_error_toast);
            }
        }
    }
}
