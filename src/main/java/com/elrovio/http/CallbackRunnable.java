/*
 * Holds one request's URL, params, headers and callback so that the request can be queued as a
 * Runnable and later performed by ApiClient.executeRequest.
 */
package com.elrovio.http;

import java.util.HashMap;

import com.elrovio.http.api.RequestCallback;

class CallbackRunnable implements Runnable {
	final ApiClient client;

	final String url;
	final HashMap params;
	final HashMap headers;
	final RequestCallback callback;

	CallbackRunnable(ApiClient client, String url, HashMap params, HashMap headers, RequestCallback callback) {
		this.client = client;
		this.url = url;
		this.params = params;
		this.headers = headers;
		this.callback = callback;
	}

	public void run() {
		client.executeRequest(url, params, headers, callback);
	}
}
