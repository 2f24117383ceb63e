/*
 * Wraps the StrokeModel for a rotation; the effect is active only while the model holds both start
 * and end points.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;
import com.elrovio.edit.modle.StrokeModel;

public class RotateEffect extends Effect {
    private StrokeModel rotateData = new StrokeModel();

    protected RotateEffect(Context context) {
        super(context);
    }

    public void setRotateData(StrokeModel data) {
        rotateData = data;
    }

    @Override
    public boolean isActive() {
        return rotateData.getStartPoints() != null && rotateData.getEndPoints() != null;
    }

    @Override
    public EditBaseModel getData() {
        return rotateData;
    }
}
