/*
 * Shows an AlertDialog explaining a network error code. The settings button and the cancel button
 * are handled by listeners that share the same finishActivity flag.
 */
package com.elrovio.pomelo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import com.elrovio.pomelo.R;

/**
 * 网络错误对话框
 */
public class NetworkErrorDialog {

	/**
	 * 显示
	 * @param activity 上层Activity
	 * @param errorCode 网络错误码
	 * @param finishActivity 点击按钮后是否关闭Activity
	 */
    public static void show(final Activity activity, final int errorCode, final boolean finishActivity) {
        try {
            // This is the generic text. Only the codes -5, -2, -3 and -4 replace it, each with its
            // own string.
            String msg = activity.getString(R.string.network_unavailable);
            if (errorCode == -5) {
                msg = activity.getString(R.string.apn_unavailable);
            } else if (errorCode == -2) {
                msg = activity.getString(R.string.wifi_unavailable);
            } else if (errorCode == -3) {
                msg = activity.getString(R.string.gprs_unavailable);
            } else if (errorCode == -4) {
                msg = activity.getString(R.string.ethernet_unavailable);
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The tip string is appended directly to the chosen message. The settings listener
            // also receives errorCode, so -5 can open a different settings screen.
            builder.setMessage(msg + activity.getString(R.string.network_error_tips)).setPositiveButton(R.string.network_error_settings, new NetworkErrorSettingsListener(finishActivity, activity, errorCode));
            builder.setNegativeButton(R.string.network_error_cancel, new NetworkErrorCancelListener(finishActivity, activity));
            // A custom title view gives a 20sp, white, centred heading in place of the standard
            // title.
            final TextView textView = new TextView(activity);
            textView.setText(R.string.network_unavailables);
            textView.setTextSize(20);
            textView.setTextColor(0xffffffff);
            textView.setGravity(Gravity.CENTER);
            builder.setCustomTitle(textView);
            builder.create().show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
}
