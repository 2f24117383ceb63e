/*
 * Base activity that reports each resume and pause to the analytics agent, and opens a Flurry
 * session on start and closes it on stop, each after the superclass call.
 */
package com.elrovio.pomelo;

import android.app.Activity;

import com.analytics.agent.AnalyticsAgent;
import com.flurry.android.FlurryAgent;

public class BaseActivity extends Activity {

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	/** Start FLURRY tracking **/
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getString(R.string.flurry_id));
	}

	/** Stop FLURRY tracking **/
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
