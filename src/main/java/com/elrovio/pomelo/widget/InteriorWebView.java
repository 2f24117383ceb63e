package com.elrovio.pomelo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * The in-app browser: JavaScript on, links and market:// handled by {@link InteriorWebViewClient},
 * a progress bar along the top while a page loads, and downloads through the system.
 */
public class InteriorWebView extends WebView {

    final ProgressBar progressBar;

    public InteriorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style draws a bar. Its max of 100 matches the 0..100 page progress that
        // WebView reports.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Full width and 3 dp tall, placed at x 0, y 0, which is the top of the web content.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), 0, 0));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        setWebViewClient(new InteriorWebViewClient(this));
        setWebChromeClient(new InteriorWebChromeClient(this));
        // Listeners are set after the progress bar exists, since the chrome client receives this
        // view.
        setDownloadListener(new InteriorDownloadListener(this));
    }
}
