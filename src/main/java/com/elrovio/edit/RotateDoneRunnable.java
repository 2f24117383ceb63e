/*
 * Finishes rotate setup after RotateSetupRunnable has added the rotate view. A non-zero
 * currentAngle runs applyRotation; otherwise the view is set to its initial rotation. The
 * cmp_effect_layout view is then removed from drawing_layout and a showing loading dialog is
 * dismissed.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.widget.RelativeLayout;

class RotateDoneRunnable implements Runnable {
    final RotateSetupRunnable setupTask;

    RotateDoneRunnable(RotateSetupRunnable setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public void run() {
        boolean flag;
        // The comparison is exact, so any non-zero angle, even 0.001, takes the applyRotation
        // branch.
        if (this.setupTask.activity.currentAngle != 0.0f) {
            flag = true;
        } else {
            flag = false;
        }
        if (flag) {
            this.setupTask.activity.applyRotation();
        } else {
            this.setupTask.activity.rotateView.setInitRotate(true);
        }
        ((RelativeLayout) this.setupTask.activity.findViewById(R.id.drawing_layout)).removeView(this.setupTask.activity.findViewById(R.id.cmp_effect_layout));
        // The null and isShowing checks let this run when no dialog was created or it has already
        // closed.
        if (this.setupTask.activity.loadingDialog != null && this.setupTask.activity.loadingDialog.isShowing()) {
            this.setupTask.activity.loadingDialog.dismiss();
        }
    }
}
