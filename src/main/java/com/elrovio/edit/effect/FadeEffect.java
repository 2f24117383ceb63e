/*
 * Holds a single fade value, 0 by default, with no data model; EffectManager reads it back through
 * getFade.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;

public class FadeEffect extends Effect {
    private static final String TAG = FadeEffect.class.getSimpleName();
    private int fade = 0;

    protected FadeEffect(Context context) {
        super(context);
    }

    public void setFade(int fade) {
        this.fade = fade;
    }

    @Override
    boolean isActive() {
        // 0 is the untouched value; any other fade marks the effect active.
        return fade != 0;
    }

    @Override
    public EditBaseModel getData() {
        return null;
    }

    public int getFade() {
        return fade;
    }
}
