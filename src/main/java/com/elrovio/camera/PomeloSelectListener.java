/*
 * Applies a newly chosen filter to the renderer. It saves the filter's id and name to CameraPrefs
 * and reports the name to statSettings and FlurryLogger.
 */
package com.elrovio.camera;

import com.elrovio.pomelo.AppSettings;
import com.elrovio.pomelo.widget.FilterItem;
import com.elrovio.pomelo.widget.OnCameraFilterChangeListener;
import com.elrovio.stat.FlurryLogger;
import com.renvozo.render.RenderEffectFactory;

/**
 * Applies the filter the user picks. The filter id comes from item.getStrength() and is stored in
 * activity.filterEffectId.
 */
class PomeloSelectListener implements OnCameraFilterChangeListener {

    final CameraActivity activity;

    PomeloSelectListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChosen(int position, FilterItem item) {
        // Picking the filter that is already active does nothing, so no effect is rebuilt and
        // nothing is logged.
        if(activity.filterEffectId != item.getStrength()) {
            // Position 3 is the only one whose choice can hide the new badge, and only while
            // AppSettings says the badge is needed.
            if (3 == position) {
                if(AppSettings.isNeedShowNewFilter(activity)) {
                    activity.filterListView.hideNewBadge();
                }
            }
            final int cameraId = item.getStrength();
            activity.filterEffectId = cameraId;
            activity.renderer.setEffect(RenderEffectFactory.create(activity.filterEffectId, activity.getBaseContext()));
            CameraPrefs.saveFilterId(activity, activity.filterEffectId);
            CameraPrefs.saveFilterName(activity, item.getName());
            activity.statSettings.setFilterName(item.getName());
            FlurryLogger.logCameraFilter(activity, item.getName());
        }
    }
}
