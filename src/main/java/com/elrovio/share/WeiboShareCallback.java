/*
 * Turns the Weibo share result into an activity callback. Success passes the response on, while an
 * error message is parsed as JSON to decide whether to reauthorize.
 */
package com.elrovio.share;

import android.text.TextUtils;
import android.util.Log;

import com.elrovio.http.JsonUtils;
import com.elrovio.weibo.WeiboCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboShareCallback implements WeiboCallback {

	final WeiboShareTask task;
	
	WeiboShareCallback(WeiboShareTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onError(com.sina.weibo.sdk.b.c_2 exception) {
		Log.d("lz log","onError:"+exception.getMessage());
		String error = null;
		String errorCode = null;
		if (JsonUtils.isJsonObject(exception.getMessage())) {
			try {
				JSONObject jsonObj = new JSONObject(exception.getMessage());
				if (!jsonObj.isNull("error")) {
					error = jsonObj.getString("error");
				}
				if (!jsonObj.isNull("error_code")) {
					errorCode = jsonObj.getString("error_code");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// An error ending in invalid_access_token, or an error_code ending in 21332, calls
			// handleAuthResult(true), which leads to loadPreview. Anything else, including
			// non-JSON or unparsable messages, gives false and a share_failed toast.
			if (!TextUtils.isEmpty(error) && error.endsWith("invalid_access_token")) {
				task.activity.handleAuthResult(true);
				return;
			}
			if (!TextUtils.isEmpty(errorCode) && errorCode.endsWith("21332")) {
				task.activity.handleAuthResult(true);
				return;
			}
		}
		task.activity.handleAuthResult(false);
	}

	@Override
	public void onSuccess(String response) {
		task.activity.onShareComplete(response);
	}

}
