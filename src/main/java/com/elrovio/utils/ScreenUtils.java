/*
 * Reads screen size and density from the context's display metrics, converts dp to pixels, and
 * offers two ways to reach the default Display.
 */
package com.elrovio.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen metrics and dp conversion.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        // The added 0.5 rounds to nearest: 7 dp at density 1.5 is 10.5, plus 0.5 is 11.0, cast to
        // 11; a bare cast would give 10.
        return (int) (dp * getScreenDensity(context) + 0.5f);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Display getDefaultDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Reaches the Display through the activity's own window manager instead of the system service.
     */
    public static Display getDefaultDisplay2(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }
}
