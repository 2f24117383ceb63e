/*
 * Holds a crop rectangle, a full rectangle and an int point array.
 */
package com.elrovio.edit.modle;

import android.graphics.RectF;

public class CropModel extends EditBaseModel {
    private RectF cropRect = null;
    private RectF fullRect = null;
    private int[] pointArray = null;
    private float[] transform = new float[4];


    public CropModel() {}

    public CropModel(RectF rect,RectF full_rect){
        // This constructor copies both rectangles. The setters keep the caller's objects, so later
        // changes to those objects show through.
        cropRect = new RectF(rect);
        fullRect = new RectF(full_rect);
    }

    public RectF getCropRect() {
        return cropRect;
    }
    public void setCropRect(RectF mCropRect){
        cropRect = mCropRect;
    }

    public void setPointArray(int[] pointArray) {
        this.pointArray = pointArray;
    }

    public RectF getFullRect() {
        return fullRect;
    }
    public void setFullRect(RectF rect){
        fullRect = rect;
    }

    public int[] getPointArray() {
        return pointArray;
    }

}
