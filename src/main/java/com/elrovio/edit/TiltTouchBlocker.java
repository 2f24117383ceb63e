/*
 * Consumes every touch by returning true, so the view it is set on never handles touches itself.
 */
package com.elrovio.edit;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TiltTouchBlocker implements OnTouchListener {
	final TiltActivity activity;
	TiltTouchBlocker(TiltActivity activity) { this.activity = activity; }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
