package com.elrovio.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Characters as the share-text limit weighs them: ASCII once, any other character (CJK)
     * twice; the limit halves the sum, rounding up.
     */
    public static int countCharacters(String text) {
        int count = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            // Counts UTF-16 units, so a character outside the BMP weighs 4. "ab中" gives 4 and null
            // gives 0.
            count += text.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }
}
