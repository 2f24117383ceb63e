/*
 * Turns epoch millis into a local-time stamp made of digits and underscores.
 */
package com.elrovio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File-name-safe time stamps.
 */
public class TimestampFormatter {

    public static String format(long millis) {
        // A new formatter for each call, since SimpleDateFormat isn't thread-safe.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(millis));
    }
}
