/*
 * Keys for the effect map; each value names one kind of edit a session can hold.
 */
package com.elrovio.edit.effect;

public enum EffectType {
    ROTATE, CUT, SHARP, ENHANCE, COLOR, EFFECT, VIGNETTE, TILT, FADE
}
