/*
 * Keeps navigation inside the web view, except for market links, which go to an external activity.
 */
package com.elrovio.pomelo.widget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ToastUtils;

class InteriorWebViewClient extends WebViewClient {

    final InteriorWebView webView;

    InteriorWebViewClient(InteriorWebView webView) {
        this.webView = webView;
    }

    /**
     * Always returns true, so the WebView never loads the address on its own; other addresses are
     * loaded in the same view. A failed market launch, such as when no app handles it, shows a
     * toast.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                webView.getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show(webView.getContext(), R.string.activity_not_found);
            }
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
