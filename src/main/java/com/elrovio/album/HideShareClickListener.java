/*
 * Click handler for the share cover view; a tap on it closes the share menu through hideShareMenu.
 */
package com.elrovio.album;

import android.view.View;

class HideShareClickListener implements View.OnClickListener {

	final PhotoViewerFragment owner;
	
	HideShareClickListener(PhotoViewerFragment fragment) {

		super();
		owner = fragment;
	}
	
	@Override
	public void onClick(View view) {
		
		owner.hideShareMenu();
	}
}
