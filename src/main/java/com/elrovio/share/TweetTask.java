/*
 * Posts one status update through twitter4j, records the outcome in resultCode, then hands itself
 * to TweetResultRunnable on the activity's UI thread.
 */
package com.elrovio.share;

import android.app.Dialog;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;

class TweetTask implements Runnable {

		final TwitterActivity activity;

		final Twitter twitter;
		final StatusUpdate statusUpdate;
		final Dialog dialog;

		int resultCode;

		TweetTask(TwitterActivity activity, Twitter twitter,
				StatusUpdate statusUpdate, Dialog dialog) {
			this.activity = activity;
			this.twitter = twitter;
			this.statusUpdate = statusUpdate;
			this.dialog = dialog;

			resultCode = 0;
		}

		@Override
		public void run() {
			try {
				twitter.updateStatus(statusUpdate);
			} catch (TwitterException e) {
				e.printStackTrace();
				// This message text selects code 2 and wipes the stored token and secret, so
				// isTwitterLoggedIn returns false afterwards. Any other TwitterException gives
				// code 1.
				if (e.getMessage().contains("No authentication challenges found")) {
					resultCode = 2;
					TwitterLoginActivity.clearTwitterCredentials(activity);
				} else {
					resultCode = 1;
				}
			}
			activity.runOnUiThread(new TweetResultRunnable(this));
		}
	}
