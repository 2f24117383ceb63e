/*
 * Reads an int action code from the broadcast extras. For code 10001 it decodes the byte payload
 * with the platform default charset, logs it, and passes the text to a NotificationPushTask on a
 * background thread.
 */
package com.elrovio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elrovio.utils.ThreadUtils;

public class PushGetuiReceiver extends BroadcastReceiver {
    private void handlePayload(Context context, String payload) {
        ThreadUtils.runInBackground(new NotificationPushTask(this, context, payload));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        switch (bundle.getInt("action")) {
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    String data = new String(payload);
                    Log.d("jdoe log", "Got Payload:" + data);
                    handlePayload(context, data);
                }
                break;
            case 10002:
                // Code 10002 carries a client id string under the key clientid.
                String cid = bundle.getString("clientid");
                break;
            default:
                break;
        }
    }
}
