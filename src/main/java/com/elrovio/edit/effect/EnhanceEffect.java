/*
 * Holds three values, each defaulting to 6, read back as brightness, contrast and sharpness. It
 * supplies no data model and counts as active once any value has differed from 6.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;

public class EnhanceEffect extends Effect {
    private int brightness = 6;
    private int contrast = 6;
    private int sharpness = 6;
    private boolean changed = false;

    public EnhanceEffect(Context context) {
        super(context);
    }

    public void setValues(int enhance, int hue, int saturation) {
        // The parameters map by position: enhance becomes brightness, hue becomes contrast and
        // saturation becomes sharpness.
        this.brightness = enhance;
        this.contrast = hue;
        this.sharpness = saturation;
    }

    @Override
    public boolean isActive() {
        // Latched: once any value has differed from 6, setting all three back to 6 still leaves
        // the effect active.
        if (brightness != 6 || contrast != 6
                || sharpness != 6) {
            changed = true;
        }
        return changed;
    }

    @Override
    public EditBaseModel getData() {
        return null;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public int getSharpness() {
        return sharpness;
    }
}
