package com.elrovio.utils;

import android.content.Context;
import android.text.TextUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers.
 */
public class FileUtils {

    /** Copies src to dst, making dst's folder; false when it fails. */
    public static boolean copyFile(File src, File dst) {
        // A failure is printed and reported as false. A partly written dst is left in place.
        try (InputStream in = new FileInputStream(src); OutputStream out = openOutput(dst.getPath())) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Opens the file at path for writing, making its folder first. */
    public static OutputStream openOutput(String path) throws IOException {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            // The mkdirs result is ignored; a failure shows up as FileNotFoundException from
            // FileOutputStream.
            parent.mkdirs();
        }
        return new FileOutputStream(path);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Neither stream is closed here; the caller owns both.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // True when the folder exists or was just made. False when a file already stands at the
        // path.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(File file) {
        // A null file gives false, not an exception.
        return file != null && file.delete();
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The external cache folder, or the internal one when there is none. */
    public static String getExternalCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable.
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /** The name of the last folder of a path that ends with "/". */
    public static String getParentFolderName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // "a/b/c.jpg" gives "b", "a/b/" gives "b", and a path with no "/" gives "".
        String dir = path.substring(0, path.lastIndexOf('/') + 1);
        if (dir.endsWith("/")) {
            dir = dir.substring(0, dir.length() - 1);
        }
        return dir.substring(dir.lastIndexOf('/') + 1);
    }

    /** Whether a file stands at the path (both callers use it so). */
    public static boolean isBlankOrExists(String path) {
        return fileExists(path);
    }

    /** The asset's text, or null when there is no such asset. */
    public static String readAssetAsString(Context context, String assetPath) {
        try (InputStream in = AssetUtils.openAsset(context, assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // Decoded as UTF-8 whatever the asset's encoding.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
