package com.elrovio.stat;

import android.content.Context;
import com.elrovio.pomelo.R;

import com.flurry.android.FlurryAgent;

/**
 * Holds camera settings; some setters also log a Flurry event every time they are called.
 */
public class StatSettings {
	private String flashMode = "off";

	private boolean beautify = false;

	private boolean saveOriginal = false;

	private boolean hdr = false;

	private boolean sound = false;

	private boolean grid = false;

	private boolean mirror = false;

	private int quality = 1;

	private String cropRatio = "Original";

	private Context context = null;

	public StatSettings(Context context) {
		this.context = context;
	}

	public String getFlashMode() {
		return flashMode;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	/**
	 * Only "off", "auto" and "on" log an event; any other value is stored without logging.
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

	public void setSaveOriginal(boolean saveOriginal) {
		this.saveOriginal = saveOriginal;
	}

	public void setCropRatio(String cropRatio) {
		this.cropRatio = cropRatio;
	}

	public void setSound(boolean sound) {
		if (sound) {
			FlurryAgent.logEvent(context.getString(R.string.flurry_010401));
		} else {
			FlurryAgent.logEvent(context.getString(R.string.flurry_010402));
		}
		this.sound = sound;
	}

	public boolean isBeautify() {
		return beautify;
	}

	/**
	 * Logs the same event whichever value is passed.
	 */
	public void setGrid(boolean grid) {
		FlurryAgent.logEvent(context.getString(R.string.flurry_010601));
		this.grid = grid;
	}

	public boolean isSaveOriginal() {
		return saveOriginal;
	}

	/**
	 * Logs the same event whichever value is passed.
	 */
	public void setMirror(boolean mirror) {
		FlurryAgent.logEvent(context.getString(R.string.flurry_010602));
		this.mirror = mirror;
	}

	public boolean isSound() {
		return sound;
	}

	public int getQuality() {
		return quality;
	}

	public void setHdr(boolean hdr) {
		this.hdr = hdr;
	}

	public String getCropRatio() {
		return cropRatio;
	}

	public boolean isGrid() {
		return grid;
	}

	public boolean isMirror() {
		return mirror;
	}

	public boolean isHdr() {
		return hdr;
	}

}
