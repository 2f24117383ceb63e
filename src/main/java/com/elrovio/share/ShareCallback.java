/*
 * Declares a single callback, onShare, taking no arguments and returning nothing.
 */
package com.elrovio.share;

public interface ShareCallback {

	void onShare();
}
