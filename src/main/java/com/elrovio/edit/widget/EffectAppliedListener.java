/*
 * Single-method callback interface: implementers receive onEffectApplied with no arguments.
 */
package com.elrovio.edit.widget;

public interface EffectAppliedListener {

	void onEffectApplied();

}
