/*
 * Holds stroke data: start and end point arrays, a stroke size that defaults to 23, a mode, a
 * rotation, a zoom that starts at 1, and a flipped flag.
 */
package com.elrovio.edit.modle;

public class StrokeModel extends EditBaseModel {
    /**
     * Only the two-argument constructor sets the point arrays, and it keeps the caller's arrays;
     * the no-argument constructor leaves both null.
     */
    private float[] startPoints = null;
    private float[] endPoints = null;
    private int strokeSize = 23;
    private int mode = 0;
    private float rotation = 0.0f;
    private float zoom = 1.0f;
    private boolean flipped = false;

    public StrokeModel() {
    }

    public StrokeModel(float[] sp, float[] ep) {
        startPoints = sp;
        endPoints = ep;
    }

    public int getStrokeSize() {
        return strokeSize;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public int getMode() {
        return mode;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getRotation() {
        return rotation;
    }

    public float[] getStartPoints() {
        return startPoints;
    }

    public float[] getEndPoints() {
        return endPoints;
    }

    public float getZoom() {
        return zoom;
    }
}
