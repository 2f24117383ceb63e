/*
 * Picks locale strings for the current default locale, checked against the languages listed in app
 * resources. When the language is not listed, English is used instead. The two boolean helpers
 * read the default locale directly, without any resource lookup.
 */
package com.elrovio.pomelo.util;

import android.content.Context;

import com.elrovio.pomelo.R;

import java.util.Locale;

/**
 * Locale工具
 */
public class LocaleUtils {

	/**
	 * 返回对应语言的Locale
	 * @param context 上下文
	 * @return 支持的语言返回对应语言Locale，否则返回英文
	 */
	public static String getLocale(final Context context) {
		final Locale defaultlocale = Locale.getDefault();
		final String lang = defaultlocale.getLanguage();
		final String supportlang = context.getResources().getString(R.string.locale);
		Locale locale = defaultlocale;
		// contains is a substring test on the resource text. With a zh_CN default, lang is "zh",
		// and the method returns "zh_CN" if "zh" appears anywhere in the resource; otherwise it
		// returns "en".
		if (!supportlang.contains(lang)) {
			// 未支持语言，使用英文
			locale = Locale.ENGLISH;
		}
		return locale.toString();
	}

	/**
	 * 是否为简体中文
	 * @return true-是，false-不是
	 */
	public static boolean isSimplifiedChinese() {
		final Locale defaultlocale = Locale.getDefault();
        // Requires an exact locale match, so zh_TW or plain zh gives false.
        return Locale.SIMPLIFIED_CHINESE.equals(defaultlocale);
	}

	/**
	 * 返回对应语言的语言简称
	 * @param context 上下文
	 * @return 支持的语言返回对应语言简称，否则返回英文
	 */
	public static String getLanguageCode(final Context context) {
		final Locale defaultlocale = Locale.getDefault();
		String lang = defaultlocale.getLanguage();
        // Only the Chinese language gets region detail: zh_TW becomes "zh-tw" and zh_CN becomes
        // "zh-cn". Other Chinese variants keep their full form, for example "zh_HK". Other
        // languages keep the bare code, such as "fr".
        if ("zh".equals(lang)) {
            lang = defaultlocale.toString();
            if ("zh_TW".equals(lang)) {
            	lang = "zh-tw";
            } else if ("zh_CN".equals(lang)) {
            	lang = "zh-cn";
            }
        }
		final String supportlang = context.getResources().getString(R.string.langs);
		String langCode = lang;
		// The langs resource is matched the same way, by substring. An unlisted code gives "en".
		if (!supportlang.contains(lang)) {
			// 未支持语言，使用英文
			langCode = Locale.ENGLISH.getLanguage();
		}
		return langCode;
	}
	
	/**
	 * 是否中文（简体和繁体）
	 * @return true-是，false-不是
	 */
	public static boolean isChinese() {
		final Locale defaultlocale = Locale.getDefault();
        // Compares the language only, so both zh_CN and zh_TW give true.
        return Locale.CHINESE.getLanguage().equals(defaultlocale.getLanguage());
	}

}
