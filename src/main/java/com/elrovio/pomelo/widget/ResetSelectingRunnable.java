/*
 * Runs 500 ms after a material pick; it hides the material list and clears animating so that the
 * next pick is accepted.
 */
package com.elrovio.pomelo.widget;

import android.view.View;

class ResetSelectingRunnable implements Runnable {
    final MaterialSelectionListener owner;

    ResetSelectingRunnable(MaterialSelectionListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.fragment.materialList.setVisibility(View.GONE);
        owner.fragment.animating = false;
    }
}
