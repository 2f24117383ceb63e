/*
 * Holds a single vignette strength, 0 by default, with no data model; it counts as active once the
 * strength has differed from 0.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;

public class VignetteEffect extends Effect {
    private int strength = 0;
    private boolean changed = false;

    protected VignetteEffect(Context context) {
        super(context);
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    @Override
    boolean isActive() {
        // Latched: setting the strength back to 0 after a non-zero value still leaves the effect
        // active.
        if (strength != 0) {
            changed = true;
        }
        return changed;
    }

    @Override
    public EditBaseModel getData() {
        return null;
    }

    public int getStrength() {
        return strength;
    }
}
