/*
 * Base activity that, from onCreate until onDestroy, listens for the close-activity broadcast
 * action and hands it to a CloseActivityReceiver bound to this activity.
 */
package com.elrovio.pomelo;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

public class BaseCloseActivity extends BaseActivity{

    private BroadcastReceiver closeReceiver = new CloseActivityReceiver(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerReceiver(closeReceiver, new IntentFilter("com.elrovio.pomelo.CLOSE_ACTIVITY_ACTION"));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // This must pair with the registration in onCreate, since unregistering a receiver that
        // isn't registered throws.
        unregisterReceiver(closeReceiver);
    }
    
}
