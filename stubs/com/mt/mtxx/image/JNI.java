// Stand-in for the maker's image engine (com.mt.*, a native library that can't be had): a working
// replacement in plain Java. JNI decodes the photo being edited, keeps its untouched pixels at
// full size and at preview size, and saves a JPEG of it with the session's effects.
package com.mt.mtxx.image;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.mt.mtxx.session.EditSessionManager;
import com.mt.render.EffectRenderer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class JNI {

    private Bitmap source;
    private Bitmap preview;
    private Map effects;
    private AssetManager assets;

    /** Where the renderer reads the filter definitions. */
    public void setAssets(AssetManager assets) {
        this.assets = assets;
    }

    public AssetManager getAssets() {
        return assets;
    }

    /** The untouched photo, within the size limit. */
    public Bitmap getSource() {
        return source;
    }

    /** The untouched photo at preview size. */
    public Bitmap getPreview() {
        return preview;
    }

    /** The effects that a save applies. */
    public void setEffects(Map effects) {
        this.effects = effects;
    }

    /**
     * Decodes EditSessionManager.imagePath upright within maxW x maxH and makes the preview within
     * previewW x previewH; 0 when done, 1 when the photo can't be read.
     */
    public int initImageWithPath(String sessionID, int id, int previewW, int previewH, int maxW, int maxH) {
        String path = EditSessionManager.imagePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return 1;
        }
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxW
                || options.outHeight / (options.inSampleSize * 2) >= maxH) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return 1;
        }
        source = EffectRenderer.fit(EffectRenderer.rotate(decoded, orientation(path)), maxW, maxH);
        preview = EffectRenderer.fit(source, previewW, previewH);
        return 0;
    }

    private static int orientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Writes the photo with the effects as a JPEG whose longer side is at most maxSide; 0 when
     * done, 1 when it failed.
     */
    public int saveImageWithPath(String path, int maxSide, int quality) {
        if (source == null) {
            return 1;
        }
        Bitmap result = EffectRenderer.fit(EffectRenderer.apply(source, effects, assets, true, (float) source.getWidth() / preview.getWidth()), maxSide, maxSide);
        try (OutputStream out = new FileOutputStream(path)) {
            return result.compress(Bitmap.CompressFormat.JPEG, quality, out) ? 0 : 1;
        } catch (IOException e) {
            return 1;
        }
    }

    public void ReleaseControlMemory() {
        if (source != null) {
            source.recycle();
        }
        if (preview != null) {
            preview.recycle();
        }
        source = null;
        preview = null;
    }
}
