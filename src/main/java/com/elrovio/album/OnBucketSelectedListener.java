/*
 * Implemented by the host activity to receive the album that the user taps.
 */
package com.elrovio.album;

public interface OnBucketSelectedListener {
	
	void onBucketSelected(String bucketId, String displayName, String folder);

}
