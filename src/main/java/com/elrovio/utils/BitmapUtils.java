/*
 * Bitmap helpers. The decode methods read only the bounds first, pick a power-of-two sample size
 * that keeps the image at least the target size, decode, and then scale the result down to fit
 * exactly. The transform, crop-and-round and save helpers build new bitmaps and recycle the source
 * only when asked.
 */
package com.elrovio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding with bounds, transforms, and writing bitmaps.
 */
public class BitmapUtils {

    /** The power-of-two sample size that keeps the image at least maxW x maxH; -1 means no limit. */
    static int sampleSize(int width, int height, int maxW, int maxH) {
        int sample = 1;
        // A zero or negative limit, such as -1, skips sampling.
        if (maxW <= 0 || maxH <= 0) {
            return sample;
        }
        // Doubles while the next halving still meets both limits. For 4000x3000 into 1000x1000:
        // 2000x1500 passes, 1000x750 fails on height, so the sample is 2.
        while (width / (sample * 2) >= maxW && height / (sample * 2) >= maxH) {
            sample *= 2;
        }
        return sample;
    }

    /** Scales down to fit maxW x maxH, keeping the aspect; -1 means no limit. */
    static Bitmap fit(Bitmap bitmap, int maxW, int maxH) {
        // Returned as is when null, when a limit is not positive, or when it already fits;
        // otherwise scaleBitmapExact makes a new copy and keeps the decoded one.
        if (bitmap == null || maxW <= 0 || maxH <= 0
                || (bitmap.getWidth() <= maxW && bitmap.getHeight() <= maxH)) {
            return bitmap;
        }
        return scaleBitmapExact(bitmap, maxW, maxH, true);
    }

    public static Bitmap decodeFileScaled(String path, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds pass returns no bitmap, and outWidth stays at or below 0 when the file can't
        // be decoded, so null is returned before a full decode.
        if (options.outWidth <= 0) {
            return null;
        }
        // Sampling keeps both sides at least the limits and fit finishes the job: 4000x3000 at
        // sample 2 decodes to 2000x1500, which fits 1000x1000 as 1000x750.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxW, maxH);
        options.inJustDecodeBounds = false;
        return fit(BitmapFactory.decodeFile(path, options), maxW, maxH);
    }

    public static Bitmap decodeByteArrayScaled(byte[] data, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // data must not be null; the same two-pass decode as decodeFileScaled follows.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxW, maxH);
        options.inJustDecodeBounds = false;
        return fit(BitmapFactory.decodeByteArray(data, 0, data.length, options), maxW, maxH);
    }

    public static Bitmap decodeSampled(byte[] data, int maxW, int maxH) throws IOException {
        Bitmap bitmap = decodeByteArrayScaled(data, maxW, maxH);
        if (bitmap == null) {
            // Turns the null from an undecodable array into an IOException.
            throw new IOException("not an image");
        }
        return bitmap;
    }

    /** Decodes so that the longer side is at most maxPixels. */
    public static Bitmap decodeFileSampled(String path, int maxPixels) {
        // Both limits equal maxPixels. For example, 3000x2000 with 1000 samples at 2 to 1500x1000,
        // then fits to 1000x667.
        return decodeFileScaled(path, maxPixels, maxPixels);
    }

    /** Scales by sx, sy (negative mirrors) and rotates by degrees. */
    public static Bitmap transform(Bitmap src, float sx, float sy, int degrees, boolean recycleSrc) {
        Matrix matrix = new Matrix();
        // Scaling comes before rotation; e.g. sx of -1 mirrors left to right, and then the turn is
        // applied.
        matrix.postScale(sx, sy);
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        if (recycleSrc && result != src) {
            src.recycle();
        }
        return result;
    }

    public static Bitmap transformBitmap(Bitmap src, float sx, float sy, int degrees, boolean recycleSrc) {
        return transform(src, sx, sy, degrees, recycleSrc);
    }

    /** Scales to fit inside w x h, keeping the aspect; the source is kept. */
    public static Bitmap scaleBitmapExact(Bitmap src, int w, int h, boolean filter) {
        // The smaller ratio keeps both sides inside the box; e.g. 2000x1000 into 500x500 gives a
        // scale of 0.25 and 500x250. Neither side rounds below 1.
        float scale = Math.min((float) w / src.getWidth(), (float) h / src.getHeight());
        int width = Math.max(1, Math.round(src.getWidth() * scale));
        int height = Math.max(1, Math.round(src.getHeight() * scale));
        return Bitmap.createScaledBitmap(src, width, height, filter);
    }

    /** Centre-crops and scales to w x h with rounded corners. */
    public static Bitmap cropScaleRound(Bitmap src, int w, int h, int radius, boolean recycleSrc) {
        // The larger ratio covers all of w x h, and the translate centres the image so the
        // overflow is cut equally from both sides. For example, 400x200 into 100x100 scales by 0.5
        // to 200x100 and shifts 50 left.
        float scale = Math.max((float) w / src.getWidth(), (float) h / src.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - src.getWidth() * scale) / 2f, (h - src.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        // ARGB_8888 keeps an alpha channel, so the corners outside the rounded rect stay
        // transparent.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (recycleSrc) {
            src.recycle();
        }
        return result;
    }

    /** The asset's image, or null when it is missing or not an image. */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        // try-with-resources closes the stream; an undecodable asset gives null from decodeStream
        // without throwing.
        try (InputStream in = AssetUtils.openAsset(context, assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Does nothing for null or for a bitmap that is already recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality)
            throws IOException {
        try (OutputStream out = FileUtils.openOutput(path)) {
            // Returns what compress returns; the stream is closed either way, and an IOException
            // from opening or closing reaches the caller.
            return bitmap.compress(format, quality, out);
        }
    }

    public static void writeBytesToFile(byte[] data, String path) throws IOException {
        try (OutputStream out = FileUtils.openOutput(path)) {
            out.write(data);
        }
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses into memory, so the returned array holds the whole JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
