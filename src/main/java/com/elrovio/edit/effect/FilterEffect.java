/*
 * Holds a filter's level and strength; only setLevel decides whether the filter is active. getData
 * returns params, which none of the setters here change.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;
import com.elrovio.edit.modle.ScaleModel;

public class FilterEffect extends Effect {
    private boolean enabled = false;
    private float strength = 1f;
    private int level = 0;
    private ScaleModel params = new ScaleModel();

    protected FilterEffect(Context context) {
        super(context);
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setLevel(int level) {
        // Latched: a level of 0 after a non-zero level keeps the filter on, and strength never
        // affects whether it is active.
        if (level != 0) {
            enabled = true;
        }
        this.level = level;
    }

    @Override
    boolean isActive() {
        return enabled;
    }

    @Override
    public EditBaseModel getData() {
        return params;
    }

    public float getStrength() {
        return strength;
    }

    public int getLevel() {
        return level;
    }
}
