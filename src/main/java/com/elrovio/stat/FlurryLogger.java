package com.elrovio.stat;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryLogger {

	/**
	 * Logs all settings as one event; quality is included only when the original is not saved.
	 */
	public static void logSettings(Context context, StatSettings settings) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(context.getString(2131296356),
				settings.isBeautify() ? context.getString(2131296357)
						: context.getString(2131296358));
		params.put(context.getString(2131296359),
				settings.isSaveOriginal() ? context
						.getString(2131296360) : context
						.getString(2131296361));
		params.put(context.getString(2131296362),
				settings.isSound() ? context.getString(2131296363)
						: context.getString(2131296364));
		params.put(context.getString(2131296368),
				settings.isGrid() ? context.getString(2131296369)
						: context.getString(2131296370));
		params.put(context.getString(2131296371),
				settings.isMirror() ? context.getString(2131296372)
						: context.getString(2131296373));
		params.put(context.getString(2131296365),
				settings.isHdr() ? context.getString(2131296367)
						: context.getString(2131296366));
		params.put(context.getString(2131296376),
				settings.getCropRatio());
		params.put(context.getString(2131296352),
				settings.getFlashMode());
		// Quality is bucketed into tens: 1 to 10 gives 1, 11 to 20 gives 2, 95 gives 10, above 100
		// gives 10, and 0 or less gives 0.
		if (!settings.isSaveOriginal()) {
			int value = settings.getQuality();
			if (value > 100) {
				value = 10;
			} else if (value > 0) {
				for (int i = 0; i < 10; i++) {
					if (value > i * 10 && value <= (i * 10 + 10)) {
						value = i + 1;
						break;
					}
				}
			} else {
				value = 0;
			}
			params.put(context.getString(2131296374),
					String.valueOf(value));
		}
		FlurryAgent.logEvent(context.getString(2131296351), params);
	}

	public static void logPathEvent(Context context, String eventId) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296441), eventId);
		FlurryAgent.logEvent(context.getString(2131296440), param);
	}

	public static void logStringEvent(Context context, String eventId,
			String name) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296430), name);
		FlurryAgent.logEvent(eventId, param);
	}

	public static void logToggleEvent(Context context, String eventId,
			int toggleId) {
		Map<String, String> param = new HashMap<String, String>(1);
		if (1 == toggleId) {
			param.put(context.getString(2131296414),
					context.getString(2131296416));
		} else {
			param.put(context.getString(2131296414),
					context.getString(2131296415));
		}
		FlurryAgent.logEvent(eventId, param);
	}

	public static void logRatioEvent(Context context, String eventId,
			String key, int progress) {
		// Progress is bucketed into tenths. Boundaries go to the lower bucket: 10 gives 0.1, 15
		// gives 0.2. Out-of-range values keep 0.1.
		float ratio = 0.1f;
		for (int i = 0; i < 10; i++) {
			if ((progress >= i * 10) && (progress <= (i * 10 + 10))) {
				ratio = 0.1f * (i + 1);
				break;
			}
		}
		Map<String, String> param = new HashMap<String, String>(1);
		// The float is appended directly, so values like 0.3 may print as 0.30000001.
		param.put(key, context.getString(2131296432) + ratio);
		FlurryAgent.logEvent(context.getString(2131296442) + eventId, param);

	}

	/**
	 * sizes must hold at least three entries.
	 */
	public static void logSizeEvent(Context context, String eventId,
			int[] sizes) {
		Map<String, String> param = new HashMap<String, String>(3);
		param.put(context.getString(2131296420),
				context.getString(2131296421) + sizes[0]);
		param.put(context.getString(2131296422),
				context.getString(2131296423) + sizes[1]);
		param.put(context.getString(2131296424),
				context.getString(2131296425) + sizes[2]);
		FlurryAgent.logEvent(eventId, param);
	}

	/**
	 * effects needs at least six entries; each true flag adds its name in fixed order, e.g. Rotate
	 * and Color give "+Rotate+Color".
	 */
	public static void logEditEffects(Context context, boolean[] effects) {
		Map<String, String> param = new HashMap<String, String>(1);
		StringBuffer effectName = new StringBuffer();
		if (effects[0]) {
			effectName.append("+Rotate");
		}
		if (effects[1]) {
			effectName.append("+Cut");
		}
		if (effects[2]) {
			effectName.append("+Enhance");
		}
		if (effects[3]) {
			effectName.append("+Color");
		}
		if (effects[4]) {
			effectName.append("+Effect");
		}
		if (effects[5]) {
			effectName.append("+Tilt");
		}
		param.put(context.getString(2131296438),
				context.getString(2131296439)
						+ effectName.toString());
		FlurryAgent.logEvent(
				context.getString(2131296437),
				param);
	}

	public static void logFilterEvent(Context context, String index) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296445),
				context.getString(2131296446) + index);
		FlurryAgent.logEvent(context.getString(2131296444), param);
	}

	public static void logIntEvent(Context context, String eventId, int index) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296428),
				context.getString(2131296429) + index);
		FlurryAgent.logEvent(eventId, param);
	}

	public static void logFolderEvent(Context context, String folderName) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296448),
				context.getString(2131296446) + folderName);
		FlurryAgent.logEvent(context.getString(2131296447), param);
	}

	public static void logCounterEvent(Context context, String eventId,
			int count) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296433),
				context.getString(2131296434) + count);
		FlurryAgent.logEvent(eventId, param);
	}

	public static void logNameEvent(Context context, String name) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296451), name);
		FlurryAgent.logEvent(context.getString(2131296449), param);
	}

	public static void logIndexEvent(Context context, String eventId, int index) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296435),
				context.getString(2131296436) + index);
		FlurryAgent.logEvent(eventId, param);
	}

	public static void logSourceEvent(Context context, String source) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296450), source);
		FlurryAgent.logEvent(context.getString(2131296449), param);
	}

	public static void logOpenEvent(Context context, String eventId) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(2131296350), eventId);
		FlurryAgent.logEvent(context.getString(2131296349), param);
	}
}
