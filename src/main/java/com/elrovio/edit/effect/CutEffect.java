/*
 * Wraps the CropModel that describes the cut region. The effect is active only while that model
 * carries a crop rectangle, and getData and getCutData both return the same model instance.
 */
package com.elrovio.edit.effect;

import android.content.Context;
import android.graphics.RectF;

import com.elrovio.edit.modle.CropModel;
import com.elrovio.edit.modle.EditBaseModel;

public class CutEffect extends Effect {
    private CropModel cut = new CropModel();

    protected CutEffect(Context context) {
        super(context);
    }

    /**
     * Reads the first four entries as left, top, right and bottom, so the array needs at least
     * four values or indexing throws.
     */
    public static RectF toRect(float[] points) {
        return new RectF(points[0], points[1], points[2], points[3]);
    }

    public void setCutData(CropModel cutData) {
        cut = cutData;
    }

    @Override
    boolean isActive() {
        return cut.getCropRect() != null;
    }

    @Override
    public EditBaseModel getData() {
        return cut;
    }

    public CropModel getCutData() {
        return cut;
    }
}
