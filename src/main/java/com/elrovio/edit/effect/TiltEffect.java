package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;
import com.elrovio.edit.modle.EffectModel;

/**
 * Stores its settings in EffectModel fields under unrelated names, for example scale in centerX
 * and feather in centerY; copyFrom and the getters depend on this same mapping.
 */
public class TiltEffect extends Effect {
    private boolean enabled = false;
    private EffectModel tilt = new EffectModel();

    public TiltEffect(Context context) {
        super(context);
    }

    public void setScale(float value) {
        tilt.setCenterX(value);
    }

    public void setMode(int mode) {
        tilt.setType(mode);
    }

    /**
     * Writes the same fields as setCenter but does not set enabled.
     */
    public void setPoint(int width, int height) {
        tilt.setBottom(width);
        tilt.setRotation(height);
    }

    /**
     * Any focus change makes the effect active for good; there is no way to disable it.
     */
    public void setFocus(int[] cx, int[] cy, float radius) {
        enabled = true;
        tilt.setColors(cx);
        tilt.setPositions(cy);
        tilt.setAngle(radius);
    }

    /**
     * Copies each field through the getter that reads it back, so changing a setter's target field
     * also needs the matching getter changed; setFocus and setCenter here make the copy enabled
     * whatever the source's state.
     */
    public void copyFrom(TiltEffect te) {
        setMode(te.getType());
        setOffset(te.getAmount(), te.getSize());
        setCenter(te.getOffsetX(), te.getOffsetY());
        setFocus(te.getPointsX(), te.getPointsY(), te.getRadius());
        setScale(te.getFeather());
        setFeather(te.getSpan());
        setAngle(te.getCenterX());
        setRatio(te.getCenterY());
        setShape(te.getShape());
    }

    @Override
    boolean isActive() {
        return enabled;
    }

    @Override
    public EditBaseModel getData() {
        return tilt;
    }

    public void setFeather(float value) {
        tilt.setCenterY(value);
    }

    public void setShape(int shape) {
        tilt.setRight(shape);
    }

    public void setOffset(int offset, int progress) {
        tilt.setLeft(offset);
        tilt.setTop(progress);
    }

    public int getType() {
        return tilt.getType();
    }

    public void setAngle(float value) {
        tilt.setPivotX(value);
    }

    public void setCenter(int startX, int startY) {
        enabled = true;
        tilt.setBottom(startX);
        tilt.setRotation(startY);
    }

    public int getAmount() {
        return tilt.getLeft();
    }

    public void setRatio(float value) {
        tilt.setPivotY(value);
    }

    public int getSize() {
        return tilt.getTop();
    }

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

    public float getFeather() {
        return tilt.getCenterX();
    }

    public float getSpan() {
        return tilt.getCenterY();
    }

    public float getCenterX() {
        return tilt.getPivotX();
    }

    public float getCenterY() {
        return tilt.getPivotY();
    }

    public int getShape() {
        return tilt.getRight();
    }
}
