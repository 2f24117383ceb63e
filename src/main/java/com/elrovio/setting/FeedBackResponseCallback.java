/*
 * Turns the feedback request's reply into handler messages: only a 200 status whose message text
 * contains "true" counts as success (4), and anything else is a failure (3).
 */
package com.elrovio.setting;

import com.elrovio.http.api.RequestCallback;

class FeedBackResponseCallback extends RequestCallback {
	final FeedBackSubmitListener submitter;

	FeedBackResponseCallback(FeedBackSubmitListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onError(int status, String errorMessage) {
		if (status == 200 && errorMessage != null && errorMessage.contains("true")) {
			submitter.activity.handler.sendEmptyMessage(4);
		} else {
			submitter.activity.handler.sendEmptyMessage(3);
		}
	}
}
