/*
 * Holds the feedback screen's state for its helper classes: the two edit fields, the text read
 * from them, a handler, a dialog, the busy flag, the carrier names and the feedback URL. onCreate
 * wires submit and back to FeedBackSubmitListener and FeedBackBackListener, and the system back
 * key goes through the same back listener.
 */
package com.elrovio.setting;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.elrovio.pomelo.BaseActivity;

/**
 * Feedback: a message and a way to reach the user, posted to the feedback address.
 */
public class FeedBackActivity extends BaseActivity {

	String content;
	String contact;
	EditText contentEdit;
	EditText contactEdit;
	Handler handler = new FeedBackHandler(this);
	Dialog dialog;
	/** Set while a submission is on its way. */
	boolean hasChanges = false;
	String networkOperatorName;
	String simOperator;
	String feedbackUrl;

	@Override
	public void onBackPressed() {
		// Sends the hardware back key through the same listener as the on-screen button, with no
		// view.
		new FeedBackBackListener(this).onClick(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		contentEdit = (EditText) findViewById(R.id.et_content);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		findViewById(R.id.btn_submit).setOnClickListener(new FeedBackSubmitListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new FeedBackBackListener(this));
		// The carrier names are read once at creation and kept for the submission.
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		networkOperatorName = telephony.getNetworkOperatorName();
		simOperator = telephony.getSimOperator();
		feedbackUrl = getString(R.string.feedback_url);
	}
}
