/*
 * Wraps one private SharedPreferences file named by the constructor argument. Its getters return
 * the given default for a missing key, and each setter opens a fresh editor.
 */
package com.elrovio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences under one file name; each put is written at once.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Reading a key with a type other than the one stored under it throws ClassCastException.
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes to disk synchronously on the calling thread, so each put is its own disk
        // write.
        preferences.edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
