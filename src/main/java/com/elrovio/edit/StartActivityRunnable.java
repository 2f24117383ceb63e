/*
 * Launches the activity class given at construction from EditActivity with request code 17, so its
 * result comes back to EditActivity tagged 17. overridePendingTransition(0, 0) removes the switch
 * animation.
 */
package com.elrovio.edit;

import android.content.Intent;

class StartActivityRunnable implements Runnable {
    final EditActivity activity;
    final Class targetClass;

    StartActivityRunnable(EditActivity activity, Class cls) {
        this.activity = activity;
        this.targetClass = cls;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(this.activity, this.targetClass);
        this.activity.startActivityForResult(intent, 17);
        this.activity.overridePendingTransition(0, 0);
    }
}
