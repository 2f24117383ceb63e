/*
 * Delivers a path chosen in the photo viewer in one of two ways, and ends the edit session in
 * both. When the host wants a result, the path is returned with RESULT_OK and the activity
 * finishes. Otherwise a close broadcast is sent and EditActivity opens with the path.
 */
package com.elrovio.album;

import android.app.Activity;
import android.content.Intent;

import com.elrovio.edit.EditActivity;
import com.elrovio.pomelo.R;
import com.mt.mtxx.session.EditSessionManager;

/**
 * 开始编辑图片
 */
class ResultCallback implements PathCallback {

    final AlbumActivity activity;

    /**
     * Constructs the callback.
     * 
     * @param activity the master activity
     */
    ResultCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathChosen(String path) {
        if (activity.needReturnResult) {
            // 结束编辑session
            EditSessionManager.endSession();
            // 重填结果字符串
            Intent intent = new Intent();
            intent.putExtra("RESULT_IMG_PATH", path);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // 结束编辑session
            EditSessionManager.endSession();
            // The broadcast goes out before EditActivity starts; this branch does not finish the
            // activity.
            activity.sendBroadcast(new Intent("com.elrovio.pomelo.CLOSE_ACTIVITY_ACTION"));
            Intent intent = new Intent();
            intent.putExtra("extra_edit_image_filepath", path);
            intent.setClassName(activity, EditActivity.class.getName());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_in);
        }

    }
}
