package com.elrovio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed version, and dotted version comparison.
 */
public class AppVersions {

    private static PackageInfo packageInfo(Context context) {
        try {
            // The package manager throws NameNotFoundException for an unknown package name. The
            // getters below then return "" and 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Compares dotted versions part by part as numbers: below 0 when a is older, 0 when equal,
     * above 0 when newer. A null or empty version is the oldest.
     */
    public static int compareVersion(String a, String b) {
        // Input is trimmed and split on dots. Missing parts count as 0, so "1.2" and "1.2.0"
        // compare equal.
        String[] left = a == null || a.trim().isEmpty() ? new String[0] : a.trim().split("\\.");
        String[] right = b == null || b.trim().isEmpty() ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Integer.compare(part(left, i), part(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        // Only a part's leading digits count: "3beta" reads as 3 and "rc1" as 0. A part beyond int
        // range makes parseInt throw NumberFormatException.
        String digits = parts[index].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
