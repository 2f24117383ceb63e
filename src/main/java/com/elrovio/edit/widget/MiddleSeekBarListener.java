package com.elrovio.edit.widget;

/**
 * 滑动条监听器接口
 * 
 */
public interface MiddleSeekBarListener {
	/**
	 * 当停止时
	 * 
	 * @param slider
	 *            滑动条
	 * @param value
	 *            滑动条的值
	 */
	public void onProgressConfirmed(MiddleSeekBar slider, int value);

	/**
	 * 当进度改变时
	 * 
	 * @param slider
	 *            滑动条
	 */
	public void onProgressChanged(MiddleSeekBar slider, int newValue);

	/**
	 * 当开始滑动时
	 * 
	 * @param slider
	 *            滑动条
	 */
	public void onStartTrackingTouch(MiddleSeekBar slider);
}
