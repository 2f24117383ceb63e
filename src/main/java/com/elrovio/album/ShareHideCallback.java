/*
 * Action listener for the share popup; any action closes the share menu through hideShareMenu.
 */
package com.elrovio.album;

import com.elrovio.share.PopupActionListener;

class ShareHideCallback implements PopupActionListener {

	final PhotoViewerFragment owner;
	
	ShareHideCallback(PhotoViewerFragment fragment) {

		super();
		owner = fragment;
	}
	
	@Override
	public void onAction() {

		owner.hideShareMenu();
	}
}
