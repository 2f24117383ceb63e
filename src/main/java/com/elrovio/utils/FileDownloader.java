/*
 * Fetches remote files in two ways. The first is a blocking HTTP GET that streams into a ".part"
 * file and renames it to the target only after the copy finishes; it returns the path or null and
 * never throws. The second hands the URL to the system DownloadManager and returns its id. That id
 * is also stored in the optional receiver, so the receiver reacts only to its own completion.
 */
package com.elrovio.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads: synchronous ones to a folder, and the system DownloadManager's.
 */
public class FileDownloader {

    /** Downloads into dir under the name the url suggests; the local path, or null on failure. */
    public static String downloadToDir(String url, String dir) {
        // guessFileName works from the URL alone, so two URLs that end in the same file name map
        // to the same target.
        return downloadToFile(url, dir, URLUtil.guessFileName(url, null, null));
    }

    /** Downloads into dir/fileName; the local path, or null on failure. */
    public static String downloadToFile(String url, String dir, String fileName) {
        File target = new File(dir, fileName);
        // Writing to a sibling .part file keeps a partial transfer from ever sitting under the
        // real name, and the catch deletes it.
        File part = new File(dir, fileName + ".part");
        try {
            // The result of mkdirs is ignored; if the folder can't be made, opening the .part
            // stream throws and the method returns null.
            new File(dir).mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s between reads; a timeout surfaces as an IOException and
            // yields null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                // Any status other than 200 returns null before the .part file is created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    FileUtils.copy(in, out);
                }
            } finally {
                connection.disconnect();
            }
            // When renameTo returns false the result is null, but the complete .part file stays on
            // disk.
            return part.renameTo(target) ? target.getPath() : null;
        } catch (IOException | RuntimeException e) {
            part.delete();
            return null;
        }
    }

    /**
     * Hands the download to the system DownloadManager; with a receiver, it is registered to
     * install the finished file.
     */
    public static long enqueueSystemDownload(Context context, String url, String fileName,
            DownloadInStallBroadcastReceiver receiver) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        long id = manager.enqueue(request);
        if (receiver != null) {
            receiver.downloadId = id;
            // Registering on the application context keeps the receiver alive after the calling
            // activity ends; onReceive unregisters it.
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        return id;
    }

    /** Installs the APK of the download it was registered for once that download completes. */
    public static class DownloadInStallBroadcastReceiver extends BroadcastReceiver {

        long downloadId = -1;

        public DownloadInStallBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Every download's completion reaches this receiver, so others are skipped and it
            // stays registered for its own.
            if (id != downloadId) {
                return;
            }
            context.getApplicationContext().unregisterReceiver(this);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                // Installs only when the row exists and its status is STATUS_SUCCESSFUL; a failed
                // download returns silently, already unregistered.
                if (cursor == null || !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                    return;
                }
            }
            Uri file = manager.getUriForDownloadedFile(id);
            if (file != null) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity; the
                // read grant lets the installer open the content URI.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(file, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }
    }
}
