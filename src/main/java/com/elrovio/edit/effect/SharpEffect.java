/*
 * Holds a single sharpen amount, 0 by default, with no data model; EffectManager turns it into an
 * integer percentage through getSharp.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;

public class SharpEffect extends Effect {
    private static final String TAG = SharpEffect.class.getSimpleName();
    private float amount = 0F;

    protected SharpEffect(Context context) {
        super(context);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    boolean isActive() {
        // An amount of 0 sharpens nothing; the slider's 0..1 range never reaches another sentinel.
        return amount != 0F;
    }

    @Override
    public EditBaseModel getData() {
        return null;
    }

    public float getAmount() {
        return amount;
    }

}
