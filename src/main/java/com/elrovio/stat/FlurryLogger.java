/*
 * Sends usage events to Flurry through FlurryAgent.logEvent. Each method builds a small map whose
 * keys come from string resources and whose values are mostly a resource prefix plus the value
 * passed in. Each map is logged under an event id that is either a resource or given by the
 * caller. logSettings reports a StatSettings snapshot, and logEditFilter rounds a progress value
 * into tenths before logging.
 */
package com.elrovio.stat;

import android.content.Context;
import com.elrovio.pomelo.R;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryLogger {

	/**
	 * Logs all settings as one event; zoom is included only for the back camera.
	 */
	public static void logSettings(Context context, StatSettings settings) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(context.getString(R.string.flurry_params_01_filter_view),
				settings.isBeautify() ? context.getString(R.string.flurry_value_01_listview_01)
						: context.getString(R.string.flurry_value_01_listview_02));
		params.put(context.getString(R.string.flurry_params_01_is_front_camera),
				settings.isFrontCamera() ? context
						.getString(R.string.flurry_value_01_isfront_01) : context
						.getString(R.string.flurry_value_01_isfront_02));
		params.put(context.getString(R.string.flurry_params_01_line),
				settings.isAssistLine() ? context.getString(R.string.flurry_value_01_line_01)
						: context.getString(R.string.flurry_value_01_line_02));
		params.put(context.getString(R.string.flurry_params_01_used_focus),
				settings.isUsedFocus() ? context.getString(R.string.flurry_value_01_focus_01)
						: context.getString(R.string.flurry_value_01_focus_02));
		params.put(context.getString(R.string.flurry_params_01_used_metering),
				settings.isUsedMetering() ? context.getString(R.string.flurry_value_01_metering_01)
						: context.getString(R.string.flurry_value_01_metering_02));
		// Unlike the other flags, a true value here maps to the _02 string.
		params.put(context.getString(R.string.flurry_params_01_square),
				settings.isSquare() ? context.getString(R.string.flurry_value_01_square_02)
						: context.getString(R.string.flurry_value_01_square_01));
		// The filter name and flash mode are logged as given, without mapping to resource strings.
		params.put(context.getString(R.string.flurry_params_01_used_filter),
				settings.getFilterName());
		params.put(context.getString(R.string.flurry_params_01_camera_flash),
				settings.getFlashMode());
		// Zoom is bucketed into tens: 1 to 10 gives 1, 11 to 20 gives 2, 95 gives 10, above 100
		// gives 10, and 0 or less gives 0.
		if (!settings.isFrontCamera()) {
			int value = settings.getZoom();
			if (value > 100) {
				value = 10;
			} else if (value > 0) {
				// Each value from 1 to 100 lies in exactly one range (i*10, i*10+10]; the loop
				// replaces it with i+1 and stops.
				for (int i = 0; i < 10; i++) {
					if (value > i * 10 && value <= (i * 10 + 10)) {
						value = i + 1;
						break;
					}
				}
			} else {
				value = 0;
			}
			params.put(context.getString(R.string.flurry_params_01_camera_zoom),
					String.valueOf(value));
		}
		FlurryAgent.logEvent(context.getString(R.string.flurry_group_01_camera_data), params);
	}

	/**
	 * Logs the material name as given under the filter-type group.
	 */
	public static void logFilterType(Context context, String materialName) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_filter_type), materialName);
		FlurryAgent.logEvent(context.getString(R.string.flurry_group_02_filter_type), param);
	}

	/**
	 * The caller picks the event id; only the parameter key comes from resources, and name is
	 * logged without a prefix.
	 */
	public static void logStringEvent(Context context, String eventId,
			String name) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_0206), name);
		FlurryAgent.logEvent(eventId, param);
	}

	/**
	 * Only toggleId 1 selects the 020102 value; any other id, including 0 and negatives, logs
	 * 020101.
	 */
	public static void logToggleEvent(Context context, String eventId,
			int toggleId) {
		Map<String, String> param = new HashMap<String, String>(1);
		if (1 == toggleId) {
			param.put(context.getString(R.string.flurry_params_0201),
					context.getString(R.string.flurry_value_020102));
		} else {
			param.put(context.getString(R.string.flurry_params_0201),
					context.getString(R.string.flurry_value_020101));
		}
		FlurryAgent.logEvent(eventId, param);
	}

	/**
	 * Progress maps to a ratio in tenths, and the first range [i*10, i*10+10] that holds it wins,
	 * so a boundary value takes the lower step. For example 10 gives 0.1, 15 gives 0.2 and 100
	 * gives 1.0. Values below 0 or above 100 keep the 0.1 default. The filter name serves as the
	 * key, and the event id is a resource prefix plus materialName.
	 */
	public static void logEditFilter(Context context, String materialName,
			String filterName, int progress) {
		float ratio = 0.1f;
		for (int i = 0; i < 10; i++) {
			if ((progress >= i * 10) && (progress <= (i * 10 + 10))) {
				ratio = 0.1f * (i + 1);
				break;
			}
		}
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(filterName, context.getString(R.string.flurry_value_020602) + ratio);
		FlurryAgent.logEvent(context.getString(R.string.flurry_group_02_edit_filter) + materialName, param);

	}

	/**
	 * sizes needs at least three entries; a shorter array throws ArrayIndexOutOfBoundsException.
	 * Each entry is logged under its own key with its own prefix.
	 */
	public static void logSizeEvent(Context context, String eventId,
			int[] sizes) {
		Map<String, String> param = new HashMap<String, String>(3);
		param.put(context.getString(R.string.flurry_params_020301),
				context.getString(R.string.flurry_value_020301) + sizes[0]);
		param.put(context.getString(R.string.flurry_params_020302),
				context.getString(R.string.flurry_value_020302) + sizes[1]);
		param.put(context.getString(R.string.flurry_params_020303),
				context.getString(R.string.flurry_value_020303) + sizes[2]);
		FlurryAgent.logEvent(eventId, param);
	}

	/**
	 * Reads the first six flags in a fixed order and joins the names of the set ones. For example,
	 * true, false, true, false, false, false gives +Rotate+Enhance. With none set, only the prefix
	 * is logged; fewer than six entries throws.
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
		param.put(context.getString(R.string.flurry_params_save_type),
				context.getString(R.string.flurry_value_save_type)
						+ effectName.toString());
		FlurryAgent.logEvent(
				context.getString(R.string.flurry_group_02_save_edit_type),
				param);
	}

	/**
	 * The click and use methods share a name prefix and differ in group and key.
	 */
	public static void logMaterialClick(Context context, String materialName) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_03_material_click),
				context.getString(R.string.flurry_value_03_material_name) + materialName);
		FlurryAgent.logEvent(context.getString(R.string.flurry_group_03_material_click), param);
	}

	/**
	 * logIntEvent, logCounterEvent and logIndexEvent share one shape: a caller-given event id and
	 * a number appended to a resource prefix. Only the key and prefix differ.
	 */
	public static void logIntEvent(Context context, String eventId, int index) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_0205),
				context.getString(R.string.flurry_value_0205) + index);
		FlurryAgent.logEvent(eventId, param);
	}

	public static void logMaterialUse(Context context, String materialName) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_03_material_use),
				context.getString(R.string.flurry_value_03_material_name) + materialName);
		FlurryAgent.logEvent(context.getString(R.string.flurry_group_03_material_use), param);
	}

	public static void logCounterEvent(Context context, String eventId,
			int count) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_0207),
				context.getString(R.string.flurry_value_0207) + count);
		FlurryAgent.logEvent(eventId, param);
	}

	/**
	 * Both unlock methods log to the same material-unlock group, and the parameter key tells the
	 * two sources apart.
	 */
	public static void logWeChatUnlock(Context context, String name) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_03_unlock_wechat), name);
		FlurryAgent.logEvent(context.getString(R.string.flurry_group_03_material_unlock), param);
	}

	public static void logIndexEvent(Context context, String eventId, int index) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_0208),
				context.getString(R.string.flurry_value_0208) + index);
		FlurryAgent.logEvent(eventId, param);
	}

	public static void logFacebookUnlock(Context context, String source) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_03_unlock_facebook), source);
		FlurryAgent.logEvent(context.getString(R.string.flurry_group_03_material_unlock), param);
	}

	/**
	 * Logs the camera filter name unchanged under its own group.
	 */
	public static void logCameraFilter(Context context, String filterName) {
		Map<String, String> param = new HashMap<String, String>(1);
		param.put(context.getString(R.string.flurry_params_01_camera_filter), filterName);
		FlurryAgent.logEvent(context.getString(R.string.flurry_group_01_camera_filter), param);
	}
}
