/*
 * When run, hides the material badge of the fragment held by its FilterToggleListener owner.
 */
package com.elrovio.pomelo.widget;

import android.view.View;

class HideBadgeRunnable implements Runnable {
    final FilterToggleListener owner;

    HideBadgeRunnable(FilterToggleListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.fragment.materialBadge.setVisibility(View.GONE);
    }
}
