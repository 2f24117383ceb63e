/*
 * Runs after the long-press delay. It shows the model's bitmap when there is one and sets
 * originalShown, so that a release restores the helper's originalBitmap.
 */
package com.elrovio.edit.effect2;

class ShowOriginalTask implements Runnable {

    final LongPressCompareHelper owner;

    ShowOriginalTask(LongPressCompareHelper owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.model != null && owner.model.getBitmap() != null) {
            owner.imageView.setImageBitmap(owner.model.getBitmap());
            owner.originalShown = true;
        }
    }
}
