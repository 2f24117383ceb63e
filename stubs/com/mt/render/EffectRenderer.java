// Stand-in for the maker's image engine (com.mt.*, a native library that can't be had): a working
// replacement in plain Java. EffectRenderer does the pixel work: one rule per effect, applied in
// EffectType order to a copy of the untouched photo.
package com.mt.render;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.elrovio.edit.effect.ColorEffect;
import com.elrovio.edit.effect.CutEffect;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.effect.EnhanceEffect;
import com.elrovio.edit.effect.FadeEffect;
import com.elrovio.edit.effect.FilterEffect;
import com.elrovio.edit.effect.RotateEffect;
import com.elrovio.edit.effect.SharpEffect;
import com.elrovio.edit.effect.TiltEffect;
import com.elrovio.edit.effect.VignetteEffect;
import com.elrovio.edit.modle.CropModel;
import com.elrovio.edit.modle.StrokeModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class EffectRenderer {

    /** Each filter id's 4x5 colour matrix, as the asset holds them: "id: 20 numbers" a line. */
    static final String FILTER_ASSET = "real_filter/filter_matrix.txt";

    private static final Map<AssetManager, Map<Integer, float[]>> FILTERS = new HashMap<AssetManager, Map<Integer, float[]>>();

    /** Scales down to fit maxW x maxH, keeping the aspect. */
    public static Bitmap fit(Bitmap bitmap, int maxW, int maxH) {
        if (bitmap.getWidth() <= maxW && bitmap.getHeight() <= maxH) {
            return bitmap;
        }
        float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A new bitmap: src with the effects in EffectType order, rotate and crop only when geometry
     * is asked for; scale is src's pixels per preview pixel, the unit of the tilt-shift radii.
     */
    public static Bitmap apply(Bitmap src, Map effects, AssetManager assets, boolean geometry, float scale) {
        Bitmap image = src.copy(Bitmap.Config.ARGB_8888, true);
        if (effects == null) {
            return image;
        }
        for (EffectType type : EffectType.values()) {
            Object effect = effects.get(type);
            if (effect == null) {
                continue;
            }
            switch (type) {
                case ROTATE:
                    if (geometry) {
                        image = rotate(image, (StrokeModel) ((RotateEffect) effect).getData());
                    }
                    break;
                case CUT:
                    if (geometry) {
                        image = crop(image, ((CutEffect) effect).getCutData());
                    }
                    break;
                case SHARP:
                    sharpen(image, ((SharpEffect) effect).getAmount());
                    break;
                case ENHANCE:
                    EnhanceEffect enhance = (EnhanceEffect) effect;
                    enhance(image, enhance.getBrightness(), enhance.getContrast(), enhance.getSharpness());
                    break;
                case COLOR:
                    color(image, ((ColorEffect) effect).getColor());
                    break;
                case EFFECT:
                    FilterEffect filter = (FilterEffect) effect;
                    filter(image, filterMatrix(assets, filter.getLevel()), filter.getStrength());
                    break;
                case VIGNETTE:
                    vignette(image, ((VignetteEffect) effect).getStrength());
                    break;
                case TILT:
                    tilt(image, (TiltEffect) effect, scale);
                    break;
                case FADE:
                    fade(image, ((FadeEffect) effect).getFade());
                    break;
                default:
                    break;
            }
        }
        return image;
    }

    private static int[] pixels(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    private static void store(Bitmap image, int[] pixels) {
        image.setPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }

    private static int argb(int alpha, float r, float g, float b) {
        return alpha << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    /** The same curve on each channel. */
    private static void curve(Bitmap image, int[] lut) {
        int[] pixels = pixels(image);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = c & 0xff000000 | lut[c >> 16 & 0xff] << 16 | lut[c >> 8 & 0xff] << 8 | lut[c & 0xff];
        }
        store(image, pixels);
    }

    /** Quarter turns by the model's rotation, then the fine angle, zoomed so no corner is empty. */
    static Bitmap rotate(Bitmap image, StrokeModel model) {
        Bitmap turned = rotate(image, Math.round(model.getRotation()));
        float fine = model.getEndPoints() == null ? 0 : model.getEndPoints()[0] % 360;
        if (fine == 0) {
            return turned;
        }
        int w = turned.getWidth();
        int h = turned.getHeight();
        double radians = Math.toRadians(fine);
        float zoom = (float) (Math.abs(Math.cos(radians)) + Math.abs(Math.sin(radians)) * Math.max((float) w / h, (float) h / w));
        Matrix matrix = new Matrix();
        matrix.postRotate(fine, w / 2f, h / 2f);
        matrix.postScale(zoom, zoom, w / 2f, h / 2f);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(out).drawBitmap(turned, matrix, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** The model's full rect, as fractions of the image. */
    static Bitmap crop(Bitmap image, CropModel model) {
        RectF full = model == null ? null : model.getFullRect();
        if (full == null) {
            return image;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int left = Math.max(0, Math.min(w - 1, Math.round(full.left * w)));
        int top = Math.max(0, Math.min(h - 1, Math.round(full.top * h)));
        int right = Math.max(left + 1, Math.min(w, Math.round(full.right * w)));
        int bottom = Math.max(top + 1, Math.min(h, Math.round(full.bottom * h)));
        return Bitmap.createBitmap(image, left, top, right - left, bottom - top);
    }

    /** Unsharp mask: each channel moves away from its 3x3 mean by twice the amount. */
    static void sharpen(Bitmap image, float amount) {
        if (amount == 0) {
            return;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] src = pixels(image);
        int[] out = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float[] sum = new float[3];
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int c = src[yy * w + xx];
                        sum[0] += c >> 16 & 0xff;
                        sum[1] += c >> 8 & 0xff;
                        sum[2] += c & 0xff;
                        n++;
                    }
                }
                int c = src[y * w + x];
                float k = 2 * amount;
                float r = c >> 16 & 0xff;
                float g = c >> 8 & 0xff;
                float b = c & 0xff;
                out[y * w + x] = argb(c >>> 24, r + k * (r - sum[0] / n), g + k * (g - sum[1] / n), b + k * (b - sum[2] / n));
            }
        }
        store(image, out);
    }

    /**
     * Highlights, midtones and shadows, each a slot 0..12 with 6 neutral: shadows lift or sink the
     * dark tones, highlights the light ones, midtones bend the gamma.
     */
    static void enhance(Bitmap image, int highlight, int midtone, int shadow) {
        float th = (highlight - 6) / 6f;
        float tm = (midtone - 6) / 6f;
        float ts = (shadow - 6) / 6f;
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            double v = i / 255.0;
            v += 1.5 * ts * v * (1 - v) * (1 - v);
            v += 1.5 * th * v * v * (1 - v);
            v = Math.pow(Math.max(0, Math.min(1, v)), Math.pow(2, -tm));
            lut[i] = clamp((float) (v * 255));
        }
        curve(image, lut);
    }

    /** Colour temperature, slot 0..12 with 6 neutral: above warms (more red, less blue), below cools. */
    static void color(Bitmap image, int slot) {
        float t = (slot - 6) / 6f;
        if (t == 0) {
            return;
        }
        int[] pixels = pixels(image);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = argb(c >>> 24, (c >> 16 & 0xff) * (1 + 0.25f * t), c >> 8 & 0xff, (c & 0xff) * (1 - 0.25f * t));
        }
        store(image, pixels);
    }

    /** Applies a filter id (the camera's live filter) in full to a bitmap, in place. */
    public static Bitmap filterBitmap(Bitmap bitmap, AssetManager assets, int filterId) {
        Bitmap image = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        filter(image, filterMatrix(assets, filterId), 1f);
        return image;
    }

    /** The filter's colour matrix, blended with the photo by strength 0..1. */
    static void filter(Bitmap image, float[] m, float strength) {
        if (m == null || strength <= 0) {
            return;
        }
        int[] pixels = pixels(image);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = c >> 16 & 0xff;
            float g = c >> 8 & 0xff;
            float b = c & 0xff;
            float fr = m[0] * r + m[1] * g + m[2] * b + m[4];
            float fg = m[5] * r + m[6] * g + m[7] * b + m[9];
            float fb = m[10] * r + m[11] * g + m[12] * b + m[14];
            pixels[i] = argb(c >>> 24, r + (fr - r) * strength, g + (fg - g) * strength, b + (fb - b) * strength);
        }
        store(image, pixels);
    }

    /** The colour matrix of a filter id, or null when the asset has none. */
    static synchronized float[] filterMatrix(AssetManager assets, int id) {
        if (assets == null || id == 0) {
            return null;
        }
        Map<Integer, float[]> table = FILTERS.get(assets);
        if (table == null) {
            table = new HashMap<Integer, float[]>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(assets.open(FILTER_ASSET), "UTF-8"))) {
                String line;
                while ((line = in.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if (line.trim().startsWith("#") || colon < 0) {
                        continue;
                    }
                    String[] numbers = line.substring(colon + 1).trim().split("\\s+");
                    float[] matrix = new float[20];
                    for (int i = 0; i < 20; i++) {
                        matrix[i] = Float.parseFloat(numbers[i]);
                    }
                    table.put(Integer.parseInt(line.substring(0, colon).trim()), matrix);
                }
            } catch (IOException e) {
                // no filter definitions: filters leave the photo as it is
            }
            FILTERS.put(assets, table);
        }
        return table.get(id);
    }

    /**
     * Darkens towards the corners; value 11..50, 0 for none: the smaller the value, the nearer
     * the centre the darkening starts.
     */
    static void vignette(Bitmap image, int value) {
        if (value <= 0) {
            return;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        float r0 = Math.min(1f, value / 50f);
        float half = (float) Math.hypot(w / 2.0, h / 2.0);
        int[] pixels = pixels(image);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = (float) Math.hypot(x + 0.5 - w / 2.0, y + 0.5 - h / 2.0) / half;
                float s = r0 >= 1 ? 0 : Math.max(0, Math.min(1, (d - r0) / (1 - r0)));
                float factor = 1 - 0.8f * s * s * (3 - 2 * s);
                int c = pixels[y * w + x];
                pixels[y * w + x] = argb(c >>> 24, (c >> 16 & 0xff) * factor, (c >> 8 & 0xff) * factor, (c & 0xff) * factor);
            }
        }
        store(image, pixels);
    }

    /** Matte fade, slot 0..12: lowers the contrast towards a light grey and lifts the blacks. */
    static void fade(Bitmap image, int slot) {
        float k = Math.max(0, Math.min(12, slot)) / 12f * 0.5f;
        if (k == 0) {
            return;
        }
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = clamp(i * (1 - k) + 150 * k);
        }
        curve(image, lut);
    }

    /**
     * Tilt-shift: sharp within the inner distance of the centre (a horizontal band in mode 0, a
     * circle in mode 1), blurred in full beyond the outer distance, blended in between.
     */
    static void tilt(Bitmap image, TiltEffect effect, float scale) {
        int w = image.getWidth();
        int h = image.getHeight();
        float inner = effect.getInnerOffset() * scale;
        float outer = Math.max(inner + 1, effect.getOuterOffset() * scale);
        float cx = effect.getCenterX() * w;
        float cy = effect.getCenterY() * h;
        int[] src = pixels(image);
        int[] blurred = blur(blur(src, w, h, Math.max(2, Math.min(w, h) / 30)), w, h, Math.max(2, Math.min(w, h) / 30));
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = effect.getMode() == 1 ? (float) Math.hypot(x - cx, y - cy) : Math.abs(y + 0.5f - cy);
                float m = Math.max(0, Math.min(1, (d - inner) / (outer - inner)));
                int c = src[y * w + x];
                int b = blurred[y * w + x];
                src[y * w + x] = argb(c >>> 24, (c >> 16 & 0xff) * (1 - m) + (b >> 16 & 0xff) * m,
                        (c >> 8 & 0xff) * (1 - m) + (b >> 8 & 0xff) * m, (c & 0xff) * (1 - m) + (b & 0xff) * m);
            }
        }
        store(image, src);
    }

    /** A box blur of the given radius, rows then columns. */
    static int[] blur(int[] src, int w, int h, int radius) {
        int[] rows = new int[src.length];
        int[] out = new int[src.length];
        for (int pass = 0; pass < 2; pass++) {
            int[] in = pass == 0 ? src : rows;
            int[] to = pass == 0 ? rows : out;
            int lines = pass == 0 ? h : w;
            int length = pass == 0 ? w : h;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int r = 0;
                    int g = 0;
                    int b = 0;
                    int n = 0;
                    for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                        int c = pass == 0 ? in[line * w + k] : in[k * w + line];
                        r += c >> 16 & 0xff;
                        g += c >> 8 & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    int at = pass == 0 ? line * w + i : i * w + line;
                    to[at] = in[at] & 0xff000000 | r / n << 16 | g / n << 8 | b / n;
                }
            }
        }
        return out;
    }
}
