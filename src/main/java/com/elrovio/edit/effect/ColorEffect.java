/*
 * Holds one color value, 6 by default, which EffectManager reads back through getColor; it
 * supplies no data model and counts as active once the value has differed from 6.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;

public class ColorEffect extends Effect {
    private int color = 6;
    private boolean changed = false;

    protected ColorEffect(Context context) {
        super(context);
    }

    public void setColor(int value) {
        color = value;
    }

    @Override
    boolean isActive() {
        // Latched: after any non-6 value has been seen, setting the color back to 6 still leaves
        // the effect active.
        if (color != 6) {
            changed = true;
        }
        return changed;
    }

    @Override
    public EditBaseModel getData() {
        return null;
    }

    public int getColor() {
        return color;
    }

}
