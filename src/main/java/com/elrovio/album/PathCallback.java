/*
 * Callback that receives the file path of the image the user settled on.
 */
package com.elrovio.album;

public interface PathCallback {

	void onPathChosen(String path);
}
