/*
 * Tracks the show animation of the ratio container. At the start it dims the container and sets
 * ratioBarRepositionPending. At the end it pins the container 45 dp plus bottomExtraHeight above
 * the bottom, sets ratioBarHidden and clears the pending flag.
 */
package com.elrovio.camera;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.elrovio.utils.ScreenUtils;

class ShowBottomBarAnimationListener implements Animation.AnimationListener {

    final ShowBottomBarRunnable task;

    ShowBottomBarAnimationListener(ShowBottomBarRunnable task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        task.activity.ratioContainer.setAlpha(0.5f);
        // ZoomTouchListener reads this flag on a lift and calls animateBottomBar(true) while it is
        // set.
        task.activity.ratioBarRepositionPending = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        task.activity.ratioContainer.clearAnimation();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) task.activity.ratioContainer
                .getLayoutParams();
        params.bottomMargin = ScreenUtils.dpToPx(task.activity, 45f) + task.activity.bottomExtraHeight;
        task.activity.ratioContainer.setLayoutParams(params);
        task.activity.ratioBarHidden = true;
        task.activity.ratioBarRepositionPending = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
