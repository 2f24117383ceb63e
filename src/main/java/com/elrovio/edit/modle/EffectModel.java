/*
 * Plain holder of effect parameters: a type, an angle, a centre point, a pivot, colour and
 * position arrays, four edge values and a rotation. Each setter stores its value without any
 * check.
 */
package com.elrovio.edit.modle;

public class EffectModel  extends EditBaseModel{
    /**
     * Type and angle start at 0.
     */
    private int type = 0;
    private float angle = 0.0f;
    /**
     * Both centre coordinates start at -1 and keep that value until a setter changes them.
     */
    private float centerX = -1.0f;
    private float centerY = -1.0f;
    /**
     * Both pivot coordinates start at 0.5.
     */
    private float pivotX = 0.5f;
    private float pivotY = 0.5f;
    /**
     * Both arrays start null and are stored by reference, so the caller's later edits change this
     * model. No check ties their lengths together.
     */
    private int[] colors;
    private int[] positions;

    /**
     * The four edges and the rotation start at 0.
     */
    private int right;
    private int left;
    private int top;
    private int bottom;
    private int rotation;

    public int getType() {
        return type;

    }

    public EffectModel() {

    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setPositions(int[] positions) {
        this.positions = positions;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }



    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getLeft() {
        return left;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getRotation() {
        return rotation;
    }

    public int getBottom() {
        return bottom;
    }

    public int[] getColors() {
        return colors;
    }


    public int[] getPositions() {
        return positions;
    }

    public float getAngle() {
        return angle;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }
}
