package com.elrovio.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Characters as the share-text limit counts them: each code point once. */
    public static int countCharacters(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
