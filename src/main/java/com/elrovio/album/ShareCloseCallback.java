/*
 * Share callback registered with the host activity; when a share happens it clears the viewer's
 * busy flag.
 */
package com.elrovio.album;

import com.elrovio.share.ShareCallback;

class ShareCloseCallback implements ShareCallback {

	final PhotoViewerFragment owner;
	
	ShareCloseCallback(PhotoViewerFragment fragment) {

		super();
		owner = fragment;
	}
	
	@Override
	public void onShare() {
		
		owner.busy = false;
	}
}
