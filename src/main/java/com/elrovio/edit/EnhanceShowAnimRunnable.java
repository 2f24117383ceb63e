/*
 * Starts the bubble_out animation on the activity's loading_background view, which is looked up on
 * each run and so must exist in the current layout.
 */
package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.view.animation.AnimationUtils;

class EnhanceShowAnimRunnable implements Runnable {
    final EnhanceActivity activity;

    EnhanceShowAnimRunnable(EnhanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.findViewById(R.id.loading_background).startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bubble_out));
    }
}
