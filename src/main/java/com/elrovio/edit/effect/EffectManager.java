/*
 * Tracks the edits of one image session as a map from EffectType to Effect. The set* methods fill
 * the map, the get* and has* methods read it, and render, renderFinal, renderPreview and
 * renderEffects pass the whole map to an ImageHolder. setJni must run before initImage, saveImage
 * or release, since they all call imageJni. switchEffect records the type being edited, picks
 * currentEffect and keeps selectedEffect, so restore can later put the old state back or drop the
 * entry. The saved and saveLocked flags decide through canSave whether another save is allowed.
 */
package com.elrovio.edit.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.elrovio.compat.CompatHelper;
import com.elrovio.edit.modle.CropModel;
import com.elrovio.edit.modle.StrokeModel;
import com.elrovio.settings.PictureSettings;
import com.elrovio.utils.BitmapUtils;
import com.mt.mtxx.image.JNI;
import com.mt.mtxx.session.EditSessionManager;
import com.mt.render.ImageHolder;

import java.util.HashMap;
import java.util.Map;

public class EffectManager {
    /**
     * Keyed by EffectType with Effect values; getEffectFlags, hasFade and hasSharp check only
     * whether a key is present, not whether its effect is active. The capacity of 9 matches the
     * nine EffectType values.
     */
    private Map effects = null;
    /**
     * Many tilt and filter methods cast this field directly, so switchEffect with the matching
     * type has to run first; otherwise the cast throws, or the call fails on null.
     */
    private Effect currentEffect = null;
    /**
     * The state from before editing, kept by switchEffect; restore either puts it back under
     * currentType or drops the entry.
     */
    private Effect selectedEffect = null;
    /**
     * Assigned only in switchEffect, so any effect a set* method builds before the first
     * switchEffect gets a null Context.
     */
    private Context context;
    JNI imageJni = null;
    /**
     * Set by saveImage and setChanged and cleared by release, restoreResult and renderResult;
     * while the map is non-empty, canSave allows a save only when this is false.
     */
    private boolean saved = false;
    /**
     * Used only while the map is empty: the first save sets it, and canSave then refuses until
     * release clears it.
     */
    private boolean saveLocked = false;
    private int maxWidth;
    private int maxHeight;
    private int defaultSize;
    /**
     * 当前處理的圖像類型
     */
    private EffectType currentType;

    private Bitmap resultBitmap = null;

    private ImageHolder imageHolder = new ImageHolder();

    public EffectManager(Context context) {
        effects = new HashMap(9);
        defaultSize = PictureSettings.getMaxPixels(context);
        initSize(context);
    }

    private boolean isEffectMapUsable() {
        // True for a null map or a map with at least one entry. Since the constructor always
        // creates the map, in practice this means at least one effect is stored.
        return effects == null || !effects.isEmpty();
    }

    /**
     * Ignores its argument and fixes the preview size at 800 by 800; setJni passes these values to
     * initImage.
     */
    private void initSize(Context context) {
        maxWidth = 800;
        maxHeight = 800;
    }

    public CropModel getCutData() {
        Effect effect = (Effect) effects.get(EffectType.CUT);
        if (effect != null) {
            return ((CutEffect) effect).getCutData();
        }
        return null;
    }

    /**
     * 获取特效标记，处理特效时用
     */
    public boolean[] getEffectFlags() {
        // Nine slots, but only indices 0 to 7 are ever set, in the order ROTATE, CUT, SHARP,
        // ENHANCE, COLOR, EFFECT, TILT, FADE. VIGNETTE is not checked, so index 8 stays false.
        boolean[] effectFlags = new boolean[9];
        Effect effect = null;
        effect = (Effect) effects.get(EffectType.ROTATE);
        if (effect != null) {
            effectFlags[0] = true;
        }

        effect = (Effect) effects.get(EffectType.CUT);
        if (effect != null) {
            effectFlags[1] = true;
        }

        effect = (Effect) effects.get(EffectType.SHARP);
        if (effect != null) {
            effectFlags[2] = true;
        }

        effect = (Effect) effects.get(EffectType.ENHANCE);
        if (effect != null) {
            effectFlags[3] = true;
        }

        effect = (Effect) effects.get(EffectType.COLOR);
        if (effect != null) {
            effectFlags[4] = true;
        }

        effect = (Effect) effects.get(EffectType.EFFECT);
        if (effect != null) {
            effectFlags[5] = true;
        }

        effect = (Effect) effects.get(EffectType.TILT);
        if (effect != null) {
            effectFlags[6] = true;
        }

        effect = (Effect) effects.get(EffectType.FADE);
        if (effect != null) {
            effectFlags[7] = true;
        }
        return effectFlags;
    }

    public int getTiltMaxLevel() {
        // Reads from currentEffect, not from the map, so this needs a prior switchEffect(TILT).
        TiltEffect te = (TiltEffect) currentEffect;
        return te.getMaxLevel();
    }

    public int saveImage(String savePath, int quality) {
        // Starts at 1, so a call that canSave refuses returns 1, and a native result of 1 leaves
        // saved false.
        int state = 1;
        if (canSave()) {
            state = imageJni.saveImageWithPath(savePath, quality, 90);
            saved = state != 1;
            // With an empty map, one save is allowed and then locked: the first call sets
            // saveLocked, so canSave returns false until release.
            if (!isEffectMapUsable()) {
                if (!saveLocked) {
                    saveLocked = true;
                }
            }
        }
        return state;
    }

    public int initImage(String sessionID, int previewWidth, int previewHeight, int cropedWidth,
                         int cropedHeight) {
        String idString = CompatHelper.getSafeString(sessionID);
        // Stays 0 when the id cannot be parsed; the exception is only printed. The raw sessionID,
        // not idString, goes to the native call.
        int ID = 0;
        try {
            ID = Integer.valueOf(idString).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageJni.initImageWithPath(sessionID, ID, previewWidth, previewHeight, cropedWidth,
                cropedHeight);
    }

    public Bitmap getBitmap() {
        return resultBitmap;
    }

    public void setTiltOuterRadius(float value) {
        // Changes currentEffect in place and then stores it under TILT, so the TILT entry exists
        // afterwards even if it did not before.
        TiltEffect te = (TiltEffect) currentEffect;
        te.setOuterRadius(value);
        effects.put(EffectType.TILT, currentEffect);
    }

    public void setTiltPosition(float x, float y) {
        // Unlike the other tilt setters, this one and setTiltSize change only a TILT entry already
        // in the map, and do nothing when there is none.
        TiltEffect te = (TiltEffect) effects.get(EffectType.TILT);
        if (te != null) {
            te.setCenterX(x);
            te.setCenterY(y);
        }
    }

    public void setColor(int color) {
        // Each call stores a fresh ColorEffect instead of changing the instance that is already
        // stored.
        currentEffect = new ColorEffect(context);
        ((ColorEffect) currentEffect).setColor(color);
        effects.put(EffectType.COLOR, currentEffect);
    }

    public void setTiltSize(int width, int height) {
        TiltEffect te = (TiltEffect) effects.get(EffectType.TILT);
        if (te != null) {
            // Writes the same model fields as TiltEffect.setCenter, but does not turn the tilt on.
            te.setPoint(width, height);
        }
    }

    public void setEnhance(int enhance, int hue, int saturation) {
        currentEffect = new EnhanceEffect(context);
        ((EnhanceEffect) currentEffect).setValues(enhance, hue, saturation);
        effects.put(EffectType.ENHANCE, currentEffect);
    }

    public void switchEffect(Context context, EffectType type) {
        this.context = context;
        currentType = type;

        if (EffectType.TILT == type) {
            // Tilt setters change the stored instance in place, so selectedEffect gets a separate
            // copy. copyFrom calls setFocus, which turns the tilt on, so a copy of any stored tilt
            // is active and restore puts it back. With nothing stored, the copy stays inactive and
            // restore removes the entry.
            selectedEffect = new TiltEffect(context);
            TiltEffect te = (TiltEffect) effects.get(EffectType.TILT);
            if (te != null) {
                ((TiltEffect) selectedEffect).copyFrom(te);
            }
        } else {
            // Other types keep the stored instance itself; the set* methods that build a new
            // effect (all but the filter's) leave that instance untouched, so restore can still
            // put it back.
            selectedEffect = (Effect) effects.get(type);
        }

        // Reuses the stored effect for the type or builds a new one. A new one is not put into the
        // map until a setter stores it, so switching alone does not add an entry.
        switch (type) {
            case CUT:
                currentEffect = (Effect) effects.get(EffectType.CUT);
                if (currentEffect == null) {
                    currentEffect = new CutEffect(context);
                }
                break;
            case EFFECT:
                currentEffect = (Effect) effects.get(EffectType.EFFECT);
                if (currentEffect == null) {
                    currentEffect = new FilterEffect(context);
                }
                break;
            case ENHANCE:
                currentEffect = (Effect) effects.get(EffectType.ENHANCE);
                if (currentEffect == null) {
                    currentEffect = new EnhanceEffect(context);
                }
                break;
            case TILT:
                currentEffect = (Effect) effects.get(EffectType.TILT);
                if (currentEffect == null) {
                    currentEffect = new TiltEffect(context);
                }
                break;
            case ROTATE:
                currentEffect = (Effect) effects.get(EffectType.ROTATE);
                if (currentEffect == null) {
                    currentEffect = new RotateEffect(context);
                }
                break;
            case COLOR:
                currentEffect = (Effect) effects.get(EffectType.COLOR);
                if (currentEffect == null) {
                    currentEffect = new ColorEffect(context);
                }
                break;
            case FADE:
                currentEffect = (Effect) effects.get(EffectType.FADE);
                if (currentEffect == null) {
                    currentEffect = new FadeEffect(context);
                }
                break;
            case SHARP:
                currentEffect = (Effect) effects.get(EffectType.SHARP);
                if (currentEffect == null) {
                    currentEffect = new SharpEffect(context);
                }
                break;
            case VIGNETTE:
                currentEffect = (Effect) effects.get(EffectType.VIGNETTE);
                if (currentEffect == null) {
                    currentEffect = new VignetteEffect(context);
                }
                break;
            default:
                break;
        }
    }

    public void setSourceBitmap(Bitmap bitmap) {
        imageHolder.setBitmap(bitmap);
    }

    /** Renders the session into the given preview bitmap, which the caller then shows. */
    public void setBitmap(Bitmap bitmap) {
        setSourceBitmap(bitmap);
        render(true);
    }

    /** Marks the session saved or, after a new edit, not saved, so it can be saved again. */
    public void setChanged(boolean saved) {
        this.saved = saved;
    }

    /**
     * Stores a new cut effect, so the instance that switchEffect(CUT) kept for restore is left as
     * it was.
     */
    public void setCut(CropModel data) {
        currentEffect = new CutEffect(context);
        ((CutEffect) currentEffect).setCutData(data);
        effects.put(EffectType.CUT, currentEffect);
    }

    public void setRotate(StrokeModel data) {
        currentEffect = new RotateEffect(context);
        ((RotateEffect) currentEffect).setRotateData(data);
        effects.put(EffectType.ROTATE, currentEffect);
    }

    public void setJni(JNI imageJni) {
        this.imageJni = imageJni;
        // imageJni has to be assigned before this call, because initImage calls it. The preview
        // size is 800 by 800, and both cropped dimensions use the pixel limit read from
        // PictureSettings.
        initImage(EditSessionManager.defaultSession, maxWidth, maxHeight, defaultSize, defaultSize);
        imageHolder.setJni(this.imageJni);
        // Keeps the holder's first preview as the result until renderFinal replaces it.
        resultBitmap = getPreviewBitmap();
    }

    /**
     * 重新渲染前一个特效效果
     */
    public void render(boolean refresh) {
        // Differs from renderFinal only in the last argument, and its result is not stored.
        imageHolder.render(effects, refresh, false);
    }

    public void setTiltFocus(int[] cx, int[] cy, float radius) {
        ((TiltEffect) currentEffect).setFocus(cx, cy, radius);
        effects.put(EffectType.TILT, currentEffect);
    }

    public Bitmap getPreviewBitmap() {
        return imageHolder.getBitmap();
    }

    /**
     * 渲染最终结果
     */
    public void renderFinal(boolean allEffect) {
        // The only place resultBitmap is replaced after setJni; allEffect is passed as the second
        // argument, the one render uses for refresh.
        resultBitmap = imageHolder.render(effects, allEffect, true);
    }

    public void setTiltInnerRadius(float value) {
        ((TiltEffect) currentEffect).setInnerRadius(value);
        effects.put(EffectType.TILT, currentEffect);
    }

    public void setVignette(int value) {
        currentEffect = new VignetteEffect(context);
        ((VignetteEffect) currentEffect).setStrength(value);
        effects.put(EffectType.VIGNETTE, currentEffect);
    }

    public void setTiltOffset(int offset, int progress) {
        ((TiltEffect) currentEffect).setOffset(offset, progress);
        effects.put(EffectType.TILT, currentEffect);
    }

    public void release() {
        // Clears both save flags so that a new session can save, then frees the result bitmap and
        // native memory; imageJni must already be set.
        saved = false;
        saveLocked = false;
        BitmapUtils.recycleBitmap(resultBitmap);
        imageJni.ReleaseControlMemory();
    }

    public void restore(boolean restoreResult) {
        // When switchEffect found no stored effect of a non-tilt type, selectedEffect is null, so
        // this removes whatever entry a setter added while editing. For example, a setColor(3)
        // after switchEffect(COLOR) with no prior color is dropped.
        if (selectedEffect != null && selectedEffect.isActive()) {// 旧特效仍生效则放回
            effects.put(currentType, selectedEffect);
        } else {// 否则移除。
            effects.remove(currentType);
        }
        if (restoreResult) {
            render(false);
        }
    }

    public void setSharp(float value) {
        currentEffect = new SharpEffect(context);
        ((SharpEffect) currentEffect).setAmount(value);
        effects.put(EffectType.SHARP, currentEffect);
    }

    public void setTiltMode(int mode) {
        ((TiltEffect) currentEffect).setMode(mode);
        effects.put(EffectType.TILT, currentEffect);
    }

    public void setTiltCenter(int x, int y) {
        ((TiltEffect) currentEffect).setCenter(x, y);
        effects.put(EffectType.TILT, currentEffect);
    }

    public void setEffectStrength(float strength) {
        ((FilterEffect) currentEffect).setStrength(strength);
        effects.put(EffectType.EFFECT, currentEffect);
    }

    public void setFade(int strength) {
        currentEffect = new FadeEffect(context);
        ((FadeEffect) currentEffect).setFade(strength);
        effects.put(EffectType.FADE, currentEffect);
    }

    public boolean isReadyToRender() {
        // True only when at least one effect is stored and the session has not been saved since
        // the last change.
        return isEffectMapUsable() && !saved;
    }

    public boolean canSave() {
        // Example: with an empty map, the first call returns true, and after one saveImage it
        // returns false; with effects stored, it follows saved instead.
        if (!isEffectMapUsable()) {
            return !saveLocked;
        } else {
            return !saved;
        }
    }

    public void setEffectLevel(int level) {
        ((FilterEffect) currentEffect).setLevel(level);
        effects.put(EffectType.EFFECT, currentEffect);
    }

    public void renderEffects() {
        imageHolder.renderEffects(effects);
    }

    public void setTiltMaxLevel(int value) {
        ((TiltEffect) currentEffect).setMaxLevel(value);
        effects.put(EffectType.TILT, currentEffect);
    }

    public void renderPreview() {
        imageHolder.renderPreview(effects);
    }

    public boolean hasCut() {
        Effect effect = (Effect) effects.get(EffectType.CUT);
        if (effect != null) {
            // The cast assumes only a CutEffect is ever stored under CUT, which setCut and
            // switchEffect keep true.
            CropModel cropModel = (CropModel) effect.getData();
            if (cropModel != null && cropModel.getCropRect() != null) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTransform() {
        Effect effect = (Effect) effects.get(EffectType.ROTATE);
        if (effect != null) {
            RotateEffect re = (RotateEffect) effect;
            // Counts a rotation only when both stroke point sets are present; otherwise the result
            // depends on whether a crop rectangle exists.
            if (re.isActive()) {
                return true;
            }
        }
        return hasCut();
    }

    public float getScale() {
        return imageHolder.getScale();
    }

    public void removeEffect() {
        // Drops the entry for currentType without touching selectedEffect, so a later restore can
        // still put the old effect back.
        effects.remove(currentType);
    }

    public void restoreResult() {
        // Clears saved so that canSave allows another save after the re-render, as long as effects
        // remain.
        render(false);
        saved = false;
    }

    public void renderResult() {
        renderFinal(false);
        saved = false;
    }

    public int getColor() {
        Effect effect = (Effect) effects.get(EffectType.COLOR);
        if (effect != null) {
            ColorEffect ce = (ColorEffect) effect;
            return ce.getColor();
        } else {
            // Falls back to 6, the same default ColorEffect starts with.
            return 6;
        }
    }

    public int getVignette() {
        Effect effect = (Effect) effects.get(EffectType.VIGNETTE);
        if (effect != null) {
            VignetteEffect ce = (VignetteEffect) effect;
            return ce.getStrength();
        } else {
            return 0;
        }
    }

    public int[] getEnhance() {
        // Defaults of 6 match EnhanceEffect's field defaults, in the order brightness, contrast,
        // sharpness.
        int[] values = new int[]{6, 6, 6};
        Effect effect = (Effect) effects.get(EffectType.ENHANCE);
        if (effect != null) {
            EnhanceEffect ce = (EnhanceEffect) effect;
            values[0] = ce.getBrightness();
            values[1] = ce.getContrast();
            values[2] = ce.getSharpness();
        }
        return values;
    }

    public int getTiltMode() {
        Effect effect = (Effect) effects.get(EffectType.TILT);
        if (effect != null) {
            TiltEffect ce = (TiltEffect) effect;
            return ce.getMode();
        } else {
            return 0;
        }
    }

    public float getTiltOuterRadius() {
        // Like getTiltInnerRadius, this reads currentEffect, so it needs a prior
        // switchEffect(TILT) rather than a stored entry.
        TiltEffect te = (TiltEffect) currentEffect;
        return te.getOuterRadius();
    }

    public float getTiltInnerRadius() {
        TiltEffect te = (TiltEffect) currentEffect;
        return te.getInnerRadius();
    }

    public float[] getTiltCenter() {
        // Returns the pivot values that setCenterX and setCenterY wrote, or null when no tilt is
        // stored.
        TiltEffect te = (TiltEffect) effects.get(EffectType.TILT);
        if (te != null) {
            float[] tilt = new float[2];
            tilt[0] = te.getCenterX();
            tilt[1] = te.getCenterY();
            return tilt;
        }
        return null;
    }

    public int getFade() {
        Effect effect = (Effect) effects.get(EffectType.FADE);
        if (effect != null) {
            FadeEffect ce = (FadeEffect) effect;
            return ce.getFade();
        } else {
            // The default here is 6, the value the fade screen applies on open.
            return 6;
        }
    }

    public boolean hasFade() {
        Effect effect = (Effect) effects.get(EffectType.FADE);
        return effect != null;
    }

    public int getSharp() {
        Effect effect = (Effect) effects.get(EffectType.SHARP);
        if (effect != null) {
            SharpEffect ce = (SharpEffect) effect;
            // Scaled by 100 and truncated; the missing-effect default of 50 corresponds to an
            // amount of 0.5, the value the sharpen screen applies on open.
            return (int) (ce.getAmount() * 100);
        } else {
            return 50;
        }
    }

    public boolean hasSharp() {
        Effect effect = (Effect) effects.get(EffectType.SHARP);
        return effect != null;
    }

    public StrokeModel getRotate() {
        Effect effect = (Effect) effects.get(EffectType.ROTATE);
        if (effect != null) {
            // Returns the stored StrokeModel itself, so changes made to it affect the map entry.
            return ((StrokeModel) ((RotateEffect) effect).getData());
        } else {
            return null;
        }
    }
}
