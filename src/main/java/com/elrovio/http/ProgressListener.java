/*
 * Callback that receives the running byte count reported by CountingOutputStream.
 */
package com.elrovio.http;

public interface ProgressListener {
	
	public void onProgress(long progress);
}
