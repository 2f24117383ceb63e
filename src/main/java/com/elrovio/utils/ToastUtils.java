/*
 * Shows toasts through Toast.makeText; showShort, both showToast overloads and showToastText are
 * aliases for short-duration toasts.
 */
package com.elrovio.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts from a string resource or a text.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        // Toast needs a thread with a Looper, normally the UI thread.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastText(Context context, String text) {
        showToast(context, text);
    }
}
