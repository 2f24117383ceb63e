/*
 * Holds the camera settings that FlurryLogger.logSettings reports. It starts with flash off, zoom
 * 1, filter Original and every flag false. Some setters also log a Flurry event on each call: the
 * flash setter for its three known modes, the assist-line setter for on or off, and the focus and
 * metering setters whatever value they receive. The context serves only to look up event names, so
 * those setters need a non-null context.
 */
package com.elrovio.stat;

import android.content.Context;
import com.elrovio.pomelo.R;

import com.flurry.android.FlurryAgent;

public class StatSettings {
	private String flashMode = "off";

	private boolean beautify = false;

	private boolean frontCamera = false;

	private boolean square = false;

	private boolean assistLine = false;

	private boolean usedFocus = false;

	private boolean usedMetering = false;

	private int zoom = 1;

	private String filterName = "Original";

	private Context context = null;

	public StatSettings(Context context) {
		this.context = context;
	}

	public String getFlashMode() {
		return flashMode;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	/**
	 * Comparisons are case-sensitive; any other mode, such as Off or torch, is stored without an
	 * event.
	 */
	public void setFlashMode(String flashMode) {
		if ("off".equals(flashMode)) {
			FlurryAgent.logEvent(context.getString(R.string.flurry_010302));
		} else if ("auto".equals(flashMode)) {
			FlurryAgent.logEvent(context.getString(R.string.flurry_010301));

		} else if ("on".equals(flashMode)) {
			FlurryAgent.logEvent(context.getString(R.string.flurry_010303));
		}
		this.flashMode = flashMode;
	}

	public void setFrontCamera(boolean frontCamera) {
		this.frontCamera = frontCamera;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public void setAssistLine(boolean assistLine) {
		if (assistLine) {
			FlurryAgent.logEvent(context.getString(R.string.flurry_010401));
		} else {
			FlurryAgent.logEvent(context.getString(R.string.flurry_010402));
		}
		this.assistLine = assistLine;
	}

	public boolean isBeautify() {
		return beautify;
	}

	/**
	 * The focus event is logged even when usedFocus is false, so it counts calls rather than
	 * enabled states; the metering setter below works the same way.
	 */
	public void setUsedFocus(boolean usedFocus) {
		FlurryAgent.logEvent(context.getString(R.string.flurry_010601));
		this.usedFocus = usedFocus;
	}

	public boolean isFrontCamera() {
		return frontCamera;
	}

	public void setUsedMetering(boolean usedMetering) {
		FlurryAgent.logEvent(context.getString(R.string.flurry_010602));
		this.usedMetering = usedMetering;
	}

	public boolean isAssistLine() {
		return assistLine;
	}

	public int getZoom() {
		return zoom;
	}

	public void setSquare(boolean square) {
		this.square = square;
	}

	public String getFilterName() {
		return filterName;
	}

	public boolean isUsedFocus() {
		return usedFocus;
	}

	public boolean isUsedMetering() {
		return usedMetering;
	}

	public boolean isSquare() {
		return square;
	}

}
