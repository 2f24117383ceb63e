package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;

public class SharpEffect extends Effect {
    private static final String TAG = SharpEffect.class.getSimpleName();
    private float amount = 1F;

    protected SharpEffect(Context context) {
        super(context);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    boolean isActive() {
        // Exact float comparison, so only an amount of exactly 1 counts as inactive.
        return amount != 1F;
    }

    @Override
    public EditBaseModel getData() {
        return null;
    }

    public float getAmount() {
        return amount;
    }

}
