/*
 * Ends the fit animation by clearing the view's animation and giving it fixed margins: 10 dp on
 * the top, left and right, and 104 dp at the bottom.
 */
package com.elrovio.edit.effect2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.elrovio.utils.ScreenUtils;

final class FitAnimationListener implements Animation.AnimationListener {
    final View target;
    final Context context;

    FitAnimationListener(View target, Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing first drops the transform that fill-after kept, so only the new margins place
        // the view.
        target.clearAnimation();

        // The cast requires the view's layout params to be RelativeLayout params.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) target.getLayoutParams();
        p.topMargin = ScreenUtils.dpToPx(context, 10);
        p.rightMargin = ScreenUtils.dpToPx(context, 10);
        p.leftMargin = ScreenUtils.dpToPx(context, 10);
        p.bottomMargin = ScreenUtils.dpToPx(context, 104);
        target.setLayoutParams(p);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
