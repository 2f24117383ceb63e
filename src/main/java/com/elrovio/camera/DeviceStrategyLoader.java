/*
 * Asks a server for quirk settings for this device model and stores the ones it knows in
 * CameraPrefs. The model is sent as parameter model_number to the URL from strategy_url. The
 * device_config array of a JSON reply is scanned for ids, and only ids 3 and 4 change prefs. Every
 * failure is printed and swallowed, so callers get no signal.
 */
package com.elrovio.camera;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elrovio.http.JsonUtils;
import com.elrovio.http.RequestManager;

public class DeviceStrategyLoader {

    public void loadDeviceConfig(Context context) {
        try {
            HashMap<String, String> params = new HashMap<String, String>(1);
            params.put("model_number", Build.MODEL);
            String jsonStr = RequestManager.getInstance().request(context.getString(CameraStringRes.strategy_url), params);
            // A reply that JsonUtils rejects ends the load with no prefs changed.
            if (!JsonUtils.isJsonObject(jsonStr)) return;

            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (!jsonObj.isNull("device_config")) {
                    JSONArray configArr = jsonObj.getJSONArray("device_config");
                    List<Integer> configIds = new ArrayList<Integer>();
                    for (int i = 0; i < configArr.length(); i++) {
                        JSONObject item = configArr.getJSONObject(i);
                        if (!item.isNull("id")) {
                            configIds.add(item.getInt("id"));
                        }
                    }
                    // All ids are collected first, so an entry that is not an object throws before
                    // any pref is written. A duplicate id just saves the same value again.
                    for (int id : configIds) {
                        switch (id) {
                            case 3:
                                CameraPrefs.saveFrontCameraNotMirror(context, false);
                                break;
                            case 4:
                                CameraPrefs.saveFrontCameraVerticalMirror(context, true);
                                break;
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
