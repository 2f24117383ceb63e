/*
 * Returns from RotateActivity. The result carries an Intent with need_special_img_anim set to
 * true. The rotate view's onComplete runs before releaseBitmap, clicking is cleared and the
 * activity finishes.
 */
package com.elrovio.edit;

import android.content.Intent;

class RotateFinishRunnable implements Runnable {
    final RotateActivity activity;
    final int resultCode;

    RotateFinishRunnable(RotateActivity activity, int result) {
        this.activity = activity;
        this.resultCode = result;
    }

    @Override
    public void run() {
        Intent resultData = new Intent();
        resultData.putExtra("need_special_img_anim", true);
        this.activity.setResult(this.resultCode, resultData);
        this.activity.rotateView.onComplete();
        this.activity.rotateView.releaseBitmap();
        this.activity.clicking = false;
        this.activity.finish();
    }
}
