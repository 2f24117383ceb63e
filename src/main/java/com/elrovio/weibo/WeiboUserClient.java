package com.elrovio.weibo;

import android.net.Uri;

import com.elrovio.http.RequestManager;
import com.sina.weibo.sdk.a.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the signed-in user from the Weibo API. */
public class WeiboUserClient {

    public WeiboUserClient(a_2 token) {
    }

    /** The user's screen name, or null when the API can't say. */
    public String fetchUserName(String uid, String token) {
        // appendQueryParameter percent-encodes uid and token, so their characters can't break the
        // query.
        String url = Uri.parse(WeiboTokenStore.apiUrl + "2/users/show.json").buildUpon()
                .appendQueryParameter("uid", uid).appendQueryParameter("access_token", token).build().toString();
        String response = RequestManager.getInstance().get(url);
        try {
            // A null response, a body that is not JSON, or a missing screen_name all give null, so
            // callers handle one case.
            return response == null ? null : new JSONObject(response).optString("screen_name", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
