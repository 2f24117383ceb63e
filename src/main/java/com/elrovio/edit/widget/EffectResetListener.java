/*
 * Single-method callback interface: implementers receive onEffectReset with no arguments.
 */
package com.elrovio.edit.widget;

public interface EffectResetListener {

	void onEffectReset();
}
