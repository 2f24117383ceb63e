/*
 * Checks WebActivity under Robolectric by calling the WebChromeClient, WebViewClient and
 * DownloadListener that it installs on its WebView, reached through ShadowWebView, because no page
 * is really loaded. Each case starts the activity with the url and title extras from start(). The
 * progress bar added as the WebView's first child, the link handling, the market-link fallback and
 * the hand-off to the shadow DownloadManager are then checked through the last loaded URL, the
 * started intent, the toast and the download rows.
 */
package com.elrovio.pomelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Used only as a string; no server is started in this file, and the shadow WebView records the
     * URL without fetching it.
     */
    private static final String URL = "http://127.0.0.1:18765/help.html";

    private static WebActivity start() {
        // The activity takes the page address from the url extra and the header text from the
        // title extra.
        Intent intent = new Intent().putExtra("url", URL).putExtra("title", "Help");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleLoadsUrlWithProgressAndCloses() {
        WebActivity activity = start();
        assertEquals("Help", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView web = (WebView) activity.findViewById(R.id.iw_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The progress bar is expected as the WebView's first child view.
        ProgressBar progress = (ProgressBar) web.getChildAt(0);
        // At 40 the bar is visible and holds that value; at 100 it is set to GONE.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // an ordinary link stays in the page
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18765/other.html");
        // shouldOverrideUrlLoading loads an http link into the same WebView, so that link becomes
        // the last loaded URL.
        assertEquals("http://127.0.0.1:18765/other.html", shadow.getLastLoadedUrl());

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void marketLinkOpensTheStoreOrToastsWhenThereIsNone() {
        WebActivity activity = start();
        WebView web = (WebView) activity.findViewById(R.id.iw_view);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no registered activity handles, so the market link ends in the not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x");
        assertEquals(activity.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());

        // With the check off, the start goes through and the VIEW intent carries the market URI
        // unchanged.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=x"), store.getData());
    }

    @Test
    public void downloadGoesToTheSystemDownloadManager() {
        WebActivity activity = start();
        WebView web = (WebView) activity.findViewById(R.id.iw_view);
        // onDownloadStart hands the URL to DownloadManager, so the shadow records exactly one
        // request whose URI column holds that URL.
        shadowOf(web).getDownloadListener().onDownloadStart(
                "http://127.0.0.1:18765/files/guide.pdf", "agent", "", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            assertTrue(cursor.moveToFirst());
            assertEquals("http://127.0.0.1:18765/files/guide.pdf",
                    cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)));
        }
        assertEquals(activity.getString(R.string.downloading_start_toast), ShadowToast.getTextOfLatestToast());

        // An empty URL gives the empty-URL toast.
        shadowOf(web).getDownloadListener().onDownloadStart("", "agent", "", "", 0);
        assertEquals(activity.getString(R.string.download_url_empty), ShadowToast.getTextOfLatestToast());
    }
}
