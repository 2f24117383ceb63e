/*
 * Progress listener whose onProgress ignores every update.
 */
package com.elrovio.http;

class NoOpProgressListener implements ProgressListener {
	final ApiClient client;

	NoOpProgressListener(ApiClient client) {
		this.client = client;
	}

	public void onProgress(long progress) {
	}

}
