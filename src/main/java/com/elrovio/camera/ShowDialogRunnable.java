/*
 * Shows a modal dialog reporting that the camera engine failed to open. Its button closes the
 * activity through DialogDismissListener. isReady guards the dialog, so repeated posts show at
 * most one until that button resets the flag.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrovio.widget.CustomDialog;

class ShowDialogRunnable implements Runnable {

    final CameraActivity activity;

    ShowDialogRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isReady) {
            activity.isReady = true;
            View customView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_view, null);
            CustomDialog dialog = new CustomDialog(activity, R.style.modal_dialog);
            dialog.setContentView(customView);
            // Touching outside the dialog leaves it open.
            dialog.setCanceledOnTouchOutside(false);
            // The camera_text_title view shows the title string, and camera_text_msg shows the
            // message string.
            TextView text_msg = (TextView) dialog.findViewById(R.id.camera_text_title);
            text_msg.setText(R.string.camera_engine_open_fail_title);
            TextView title = (TextView) dialog.findViewById(R.id.camera_text_msg);
            title.setText(R.string.camera_engine_open_fail_message);
            dialog.findViewById(R.id.camera_button_del_ok).setVisibility(View.GONE);

            View del_ok = dialog.findViewById(R.id.btn_del_ok);
            del_ok.setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.show();
        }
    }
}
