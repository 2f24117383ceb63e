/*
 * Returns the cut screen to editing: shows the preview and crop view, removes the watermark logo
 * view from the root layout, then closes the loading dialog.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.view.View;
import android.widget.RelativeLayout;

class CutDismissRunnable implements Runnable {

	final CutActivity activity;
	
	CutDismissRunnable(CutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showPreview();
		activity.cutView.setVisibility(View.VISIBLE);
		((RelativeLayout)activity.findViewById(R.id.cut_root_layout)).removeView(activity.findViewById(R.id.add_watermark_logo));
		// The dialog is dismissed only when it exists and is still showing.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
	}
}
