package com.elrovio.http;

import java.util.HashMap;

import com.elrovio.http.api.RequestCallback;

/**
 * Defers a request so it can run on another thread; the result goes to the callback, not back to
 * the caller.
 */
class CallbackRunnable implements Runnable {
	final ApiClient client;

	final String URL;
	final HashMap params;
	final HashMap headers;
	final RequestCallback callback;

	CallbackRunnable(ApiClient client, String URL, HashMap params, HashMap headers, RequestCallback callback) {
		this.client = client;
		this.URL = URL;
		this.params = params;
		this.headers = headers;
		this.callback = callback;
	}

	public void run() {
		client.executeRequest(URL, params, headers, callback);
	}
}
