/*
 * Keeps all tilt settings in one EffectModel, which getData hands to rendering. Only setFocus and
 * setCenter turn the effect on, and nothing here turns it off again.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;
import com.elrovio.edit.modle.EffectModel;

/**
 * Stores its settings in EffectModel fields under unrelated names, for example the outer radius in
 * centerX and the inner radius in centerY; copyFrom and the getters depend on this same mapping.
 */
public class TiltEffect extends Effect {
    private boolean enabled = false;
    private EffectModel tilt = new EffectModel();

    public TiltEffect(Context context) {
        super(context);
    }

    public void setOuterRadius(float value) {
        tilt.setCenterX(value);
    }

    public void setMode(int mode) {
        tilt.setType(mode);
    }

    /**
     * Writes the same two fields as setCenter, so whichever call runs later wins; only setCenter
     * also turns the effect on.
     */
    public void setPoint(int width, int height) {
        tilt.setBottom(width);
        tilt.setRotation(height);
    }

    public void setFocus(int[] cx, int[] cy, float radius) {
        enabled = true;
        tilt.setColors(cx);
        tilt.setPositions(cy);
        tilt.setAngle(radius);
    }

    public void copyFrom(TiltEffect te) {
        // Copies each setting through the setters. Because setFocus and setCenter both set
        // enabled, the copy is always active, even when the source was never enabled.
        setMode(te.getMode());
        setOffset(te.getInnerOffset(), te.getOuterOffset());
        setCenter(te.getOffsetX(), te.getOffsetY());
        setFocus(te.getPointsX(), te.getPointsY(), te.getRadius());
        setOuterRadius(te.getOuterRadius());
        setInnerRadius(te.getInnerRadius());
        setCenterX(te.getCenterX());
        setCenterY(te.getCenterY());
        setMaxLevel(te.getMaxLevel());
    }

    @Override
    boolean isActive() {
        return enabled;
    }

    @Override
    public EditBaseModel getData() {
        return tilt;
    }

    public void setInnerRadius(float value) {
        tilt.setCenterY(value);
    }

    public void setMaxLevel(int maxLevel) {
        tilt.setRight(maxLevel);
    }

    public void setOffset(int inner, int outer) {
        tilt.setLeft(inner);
        tilt.setTop(outer);
    }

    public int getMode() {
        return tilt.getType();
    }

    /**
     * Writes the pivot fields, which are separate from the fields setCenter writes; getCenterX and
     * getCenterY read the pivot.
     */
    public void setCenterX(float value) {
        tilt.setPivotX(value);
    }

    public void setCenter(int startX, int startY) {
        enabled = true;
        tilt.setBottom(startX);
        tilt.setRotation(startY);
    }

    public int getInnerOffset() {
        return tilt.getLeft();
    }

    public void setCenterY(float value) {
        tilt.setPivotY(value);
    }

    public int getOuterOffset() {
        return tilt.getTop();
    }

    /**
     * Returns the value last written by setCenter or setPoint.
     */
    public int getOffsetX() {
        return tilt.getBottom();
    }

    public int getOffsetY() {
        return tilt.getRotation();
    }

    public int[] getPointsX() {
        return tilt.getColors();
    }

    public int[] getPointsY() {
        return tilt.getPositions();
    }

    public float getRadius() {
        return tilt.getAngle();
    }

    public float getOuterRadius() {
        return tilt.getCenterX();
    }

    public float getInnerRadius() {
        return tilt.getCenterY();
    }

    public float getCenterX() {
        return tilt.getPivotX();
    }

    public float getCenterY() {
        return tilt.getPivotY();
    }

    public int getMaxLevel() {
        return tilt.getRight();
    }
}
