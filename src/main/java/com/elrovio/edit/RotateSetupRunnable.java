/*
 * Creates a Rotate2View, adds it to the cmp_pic_content layout and calls
 * CompatHelper.setLayerTypeSafe on it. It then posts RotateDoneRunnable, which reads rotateView,
 * so that step goes through the handler's queue instead of running inline.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.widget.RelativeLayout;

import com.elrovio.compat.CompatHelper;
import com.elrovio.edit.widget.Rotate2View;

class RotateSetupRunnable implements Runnable {
    final RotateActivity activity;

    RotateSetupRunnable(RotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout content = (RelativeLayout) this.activity.findViewById(R.id.cmp_pic_content);
        this.activity.rotateView = new Rotate2View(this.activity);
        content.addView(this.activity.rotateView);
        CompatHelper.setLayerTypeSafe(this.activity.rotateView);
        this.activity.handler.post(new RotateDoneRunnable(this));
    }
}
