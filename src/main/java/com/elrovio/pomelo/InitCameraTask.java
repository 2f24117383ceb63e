/*
 * Loads the device camera configuration using the activity's base context; any exception is
 * printed and swallowed.
 */
package com.elrovio.pomelo;

import com.elrovio.camera.DeviceStrategyLoader;

class InitCameraTask implements Runnable {
	final MainActivity activity;
	
	InitCameraTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			new DeviceStrategyLoader().loadDeviceConfig(activity.getBaseContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
