/*
 * Handler for TiltActivity messages. Code 4098 advances editView, and once pendingFrames is no
 * longer positive it also syncs the seek bar to the radii. Code 4101 only advances. Every message
 * is then passed on to Handler.handleMessage.
 */
package com.elrovio.edit;

import android.os.Handler;
import android.os.Message;

class TiltHandler extends Handler {
    final TiltActivity activity;

    TiltHandler(TiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4098:
                // While frames remain, each 4098 message advances one step and leaves the seek bar
                // alone; the sync below runs on the message that finds pendingFrames at zero or
                // less.
                if (this.activity.editView.pendingFrames > 0) {
                    this.activity.editView.advance();
                    break;
                }
                this.activity.editView.advance();
                // suppressSeek is true only while the seek bar is synced below and is set back to
                // false right after.
                this.activity.suppressSeek = true;
                if (this.activity.editView.mode == 0) {
                    // The bar is kept at outRadius - 5 - innerRadius. With inner 20 and outer 60
                    // the target is 35: a bar at 30 is set to 35 and a bar at 35 is left alone.
                    // Modes other than 0 and 1 skip the sync.
                    if (this.activity.seekBar.getProgress() + 5 + this.activity.editView.getInnerRadius() != this.activity.editView.getOutRadius()) {
                        this.activity.seekBar.setProgress((this.activity.editView.getOutRadius() - 5) - this.activity.editView.getInnerRadius());
                    }
                } else if (this.activity.editView.mode == 1 && this.activity.seekBar.getProgress() + 5 + this.activity.editView.getInnerRadius() != this.activity.editView.getOutRadius()) {
                    this.activity.seekBar.setProgress((this.activity.editView.getOutRadius() - 5) - this.activity.editView.getInnerRadius());
                }
                this.activity.suppressSeek = false;
                break;
            // 4101 only advances editView, with no seek bar sync.
            case 4101:
                this.activity.editView.advance();
                break;
        }
        super.handleMessage(msg);
    }
}
