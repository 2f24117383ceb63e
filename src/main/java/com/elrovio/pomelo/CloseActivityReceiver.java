/*
 * Finishes the activity it was built for when it receives a broadcast carrying the close action;
 * any other action is ignored.
 */
package com.elrovio.pomelo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseActivityReceiver extends BroadcastReceiver {
    final BaseCloseActivity activity;
    
    CloseActivityReceiver(BaseCloseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.elrovio.pomelo.CLOSE_ACTIVITY_ACTION".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
