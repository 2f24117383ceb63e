/*
 * Tests whether a string parses as a JSON object or as a JSON array by attempting an org.json
 * parse and catching JSONException; null gives false. "[1,2]" passes isJsonArray but fails
 * isJsonObject.
 */
package com.elrovio.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static boolean isJsonObject(String json) {
        if (json != null) {
            try {
                new JSONObject(json);
                return true;
            } catch (JSONException e) {
            }
        }
        return false;
    }

    public static boolean isJsonArray(String json) {
        if (json != null) {
            try {
                new JSONArray(json);
                return true;
            } catch (JSONException e) {
            }
        }
        return false;
    }
}
