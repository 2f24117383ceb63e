package com.elrovio.weibo;

import android.content.Context;
import android.os.Bundle;

import com.elrovio.pomelo.R;
import com.elrovio.utils.PreferenceStore;
import com.sina.weibo.sdk.a.a_2;

/**
 * The one place the Weibo token is kept. It also remembers the API address, which the clients,
 * built from a token alone, read.
 */
public class WeiboTokenStore {

    /**
     * Set only as a side effect of prefs(), so saveToken or loadToken must run before a client
     * builds a URL from it; until then it is null.
     */
    static String apiUrl;

    private static PreferenceStore prefs(Context context) {
        // Refreshed on every store access, which is how the clients, given only a token, find the
        // API address.
        apiUrl = context.getString(R.string.weibo_api_url);
        return new PreferenceStore(context, WeiboTokenStore.class.getName());
    }

    public static void saveToken(Context context, a_2 token) {
        // Entries go into a file named after this class, so every caller shares one set of
        // entries.
        PreferenceStore prefs = prefs(context);
        prefs.putString("ACCESS_TOKEN", token.b());
        prefs.putString("UID", token.c());
        prefs.putLong("EXPIRES_AT", token.getExpiresTime());
    }

    /** The saved token; an empty, invalid one when there is none. */
    static a_2 loadToken(Context context) {
        PreferenceStore prefs = prefs(context);
        Bundle values = new Bundle();
        values.putString("access_token", prefs.getString("ACCESS_TOKEN", null));
        values.putString("uid", prefs.getString("UID", null));
        // Seconds left, truncated: an expiry 90 500 ms ahead gives 90. With nothing saved the
        // expiry is 0, so this is a large negative number and the token is already expired.
        long left = (prefs.getLong("EXPIRES_AT", 0) - System.currentTimeMillis()) / 1000;
        values.putString("expires_in", String.valueOf(left));
        return a_2.a(values);
    }
}
