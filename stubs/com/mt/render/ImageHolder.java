// Stand-in for the maker's image engine (com.mt.*, a native library that can't be had): a working
// replacement in plain Java. ImageHolder renders the session's effects over the untouched preview
// into the preview bitmap that the screens show.
package com.mt.render;

import android.graphics.Bitmap;

import com.elrovio.edit.effect.EffectType;
import com.mt.mtxx.image.JNI;

import java.util.HashMap;
import java.util.Map;

public class ImageHolder {

    private JNI jni;
    private Bitmap bitmap;

    public void setJni(JNI jni) {
        this.jni = jni;
        Bitmap preview = jni.getPreview();
        bitmap = preview == null ? null : preview.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Makes the given bitmap the one that renders draw into. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A copy of the preview as last rendered, or null when no photo is loaded. */
    public Bitmap getBitmap() {
        return bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Renders the effects in EffectType order over the untouched preview into the preview bitmap;
     * a final render also returns the result as a bitmap of its own. The effects are kept for
     * saving.
     */
    public Bitmap render(Map effects, boolean refresh, boolean isFinal) {
        jni.setEffects(new HashMap(effects));
        Bitmap rendered = EffectRenderer.apply(jni.getPreview(), effects, jni.getAssets(), true, 1);
        draw(rendered);
        return isFinal ? rendered : bitmap;
    }

    public void renderEffects(Map effects) {
        render(effects, true, false);
    }

    /** Renders without rotate and crop, which the geometry screens draw themselves. */
    public void renderPreview(Map effects) {
        draw(EffectRenderer.apply(jni.getPreview(), effects, jni.getAssets(), false, 1));
    }

    private void draw(Bitmap rendered) {
        if (bitmap.getWidth() != rendered.getWidth() || bitmap.getHeight() != rendered.getHeight()) {
            bitmap.reconfigure(rendered.getWidth(), rendered.getHeight(), Bitmap.Config.ARGB_8888);
        }
        int[] pixels = new int[rendered.getWidth() * rendered.getHeight()];
        rendered.getPixels(pixels, 0, rendered.getWidth(), 0, 0, rendered.getWidth(), rendered.getHeight());
        bitmap.setPixels(pixels, 0, rendered.getWidth(), 0, 0, rendered.getWidth(), rendered.getHeight());
    }

    /** Full-size pixels per preview pixel. */
    public float getScale() {
        return (float) jni.getSource().getWidth() / jni.getPreview().getWidth();
    }
}
