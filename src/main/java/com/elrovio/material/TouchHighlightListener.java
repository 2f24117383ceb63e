/*
 * Gives the action button a pressed look. On touch down and touch up its background switches
 * between two colors: orange shades when the material is downloaded and the action_button_bg pair
 * otherwise. Other touch actions change nothing. Returning false lets the button's own touch
 * handling, including clicks, still run.
 */
package com.elrovio.material;

import android.view.MotionEvent;
import android.view.View;

import com.elrovio.pomelo.R;

class TouchHighlightListener implements View.OnTouchListener {

	final MaterialDownloadActivity activity;

	TouchHighlightListener(MaterialDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (activity.material.isDownloaded())
				activity.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.orange));
			else
				activity.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.action_button_bg1));
			break;
		case MotionEvent.ACTION_UP:
			if (activity.material.isDownloaded())
				activity.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.orange_dark));
			else
				activity.actionButton.setBackgroundColor(activity.getResources().getColor(R.color.action_button_bg2));
			break;
		}
		return false; // do not consume the event
	}
}
