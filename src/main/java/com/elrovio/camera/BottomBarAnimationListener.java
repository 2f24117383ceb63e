/*
 * Reacts to the bottom bar's animation. At the start it makes the ratio container fully opaque. At
 * the end it pins the container 100 dp plus bottomExtraHeight above the bottom and clears
 * ratioBarHidden.
 */
package com.elrovio.camera;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.elrovio.utils.ScreenUtils;

class BottomBarAnimationListener implements Animation.AnimationListener {

    final CameraActivity activity;

    BottomBarAnimationListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.ratioContainer.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.ratioContainer.clearAnimation();
        // clearAnimation drops the animation's movement, so the margin set here fixes the final
        // position.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.ratioContainer.getLayoutParams();
        params.bottomMargin = ScreenUtils.dpToPx(activity, 100f) + activity.bottomExtraHeight;
        activity.ratioContainer.setLayoutParams(params);
        activity.ratioBarHidden = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
