package com.elrovio.http;

/**
 * Listener that ignores progress, for callers that need one but do not track uploads.
 */
class NoOpProgressListener implements ProgressListener {
	final ApiClient outerInstance;

	NoOpProgressListener(ApiClient outerInstance) {
		this.outerInstance = outerInstance;
	}

	public void onProgress(long progress) {
	}

}
