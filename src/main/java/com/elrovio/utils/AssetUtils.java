/*
 * Opens a file from the app's assets as a stream; the caller has to close it.
 */
package com.elrovio.utils;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    public static InputStream openAsset(Context context, String path) throws IOException {
        return context.getAssets().open(path);
    }
}
