/*
 * Leaves JavaScript dialogs to the WebView's default handling and mirrors page load progress on
 * InteriorWebView's progressBar.
 */
package com.elrovio.pomelo.widget;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InteriorWebChromeClient extends WebChromeClient {

    final InteriorWebView webView;

    InteriorWebChromeClient(InteriorWebView webView) {
        this.webView = webView;
    }

    /**
     * Returning false lets the WebView handle the alert itself; the confirm and prompt handlers
     * below do the same.
     */
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return false;
    }

    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return false;
    }

    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
        return false;
    }

    /**
     * At 100 the bar is hidden. Below 100 it is shown again only if it was GONE, then set to the
     * new value, so each new load brings it back.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            webView.progressBar.setVisibility(View.GONE);
        } else {
            if (webView.progressBar.getVisibility() == View.GONE) {
                webView.progressBar.setVisibility(View.VISIBLE);
            }
            webView.progressBar.setProgress(newProgress);
        }
    }
}
