/*
 * Builds a WeChat API handle and registers it under one of four app keys read from resources. The
 * key is chosen by the installed package name first, then by whether the locale is Chinese and, if
 * so, whether it is simplified. Each call creates and registers a new handle.
 */
package com.elrovio.pomelo.wxapi;

import android.content.Context;

import com.elrovio.pomelo.AppSettings;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.LocaleUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat API under the app key that the share screens register.
 */
class WXApiProvider {

	static IWXAPI getApi(Context context) {
		String key;
		// The package check comes before the locale check, so this package gets the abroad key in
		// every language.
		if (AppSettings.getInstalledPackageName(context).equals("com.renvozo.pomelo")) {
			key = context.getString(R.string.wechat_abroad_key);
		} else if (!LocaleUtils.isChinese()) {
			key = context.getString(R.string.wechat_china_en_key);
		} else if (LocaleUtils.isSimplifiedChinese()) {
			key = context.getString(R.string.wechat_china_rcn_key);
		} else {
			key = context.getString(R.string.wechat_china_cn_key);
		}
		IWXAPI api = WXAPIFactory.createWXAPI(context, key, true);
		// The same key is used to create and to register, so the handle and its registration
		// match.
		api.registerApp(key);
		return api;
	}
}
