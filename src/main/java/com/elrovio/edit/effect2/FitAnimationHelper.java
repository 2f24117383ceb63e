/*
 * Converts values between a 0–100 scale and a 0–12 slot scale. It also animates a preview view,
 * scaling only portrait bitmaps, before FitAnimationListener applies the final margins.
 */
package com.elrovio.edit.effect2;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.elrovio.utils.ScreenUtils;

public class FitAnimationHelper {

    /**
     * Adding 0.5 before truncating rounds non-negative input to the nearest slot: 55 gives 6.6 +
     * 0.5 = 7.1, which becomes 7.
     */
    public static int toSlotValue(int v) {
        return (int) (v * 12 / 100f + 0.5);
    }

    /**
     * Truncates, so it is not an exact inverse of toSlotValue: slot 7 gives 58.33, returned as 58.
     */
    public static int fromSlotValue(int slotValue) {
        return (int) (slotValue * 100 / 12f);
    }

    public static void animateFitToScreen(Context ctx, View previewView, int bitmapWidth, int bitmapHeight) {
        int height = ScreenUtils.getScreenHeight(ctx);
        int width = ScreenUtils.getScreenWidth(ctx);
        // The 20 dp and 114 dp taken off here equal the 10 + 10 and 10 + 104 dp margins that
        // FitAnimationListener sets when the animation ends.
        int previewViewWidth = width - ScreenUtils.dpToPx(ctx, 20);
        int previewViewHeight = height - ScreenUtils.dpToPx(ctx, 114);
        int ctrlBarHeight = height - ScreenUtils.dpToPx(ctx, 194);
        int ctrlBarWith = width - ScreenUtils.dpToPx(ctx, 20);

        float scale = 1f;
        // Only bitmaps taller than wide are scaled; the others keep scale 1. At 1 px per dp on a
        // 1080x1920 screen, the preview is 1060x1806 and the bar area is 1060x1726. A 600x1000
        // bitmap (ratio 0.6) is not above 0.614 but is above 0.587, so scale = 1060000 / 1035600,
        // about 1.024.
        if (bitmapHeight > bitmapWidth) {
            scale = (float) previewViewHeight / ctrlBarHeight;
            float previewRate = (float) bitmapWidth / bitmapHeight;
            float previewViewRate = (float) previewViewWidth / previewViewHeight;
            float ctrlViewHeightRest = (float) ctrlBarWith / ctrlBarHeight;
            if (previewRate > ctrlViewHeightRest) {
                scale = 1;
            } else if (previewRate > previewViewRate) {
                // scale so that the scaled image width matches the preview width
                scale = (float) (previewViewWidth * bitmapHeight) / (ctrlBarHeight * bitmapWidth);
            }
        }

        AnimationSet set = new AnimationSet(true);
        set.setDuration(300);
        set.setFillAfter(true);
        set.setAnimationListener(new FitAnimationListener(previewView, ctx));
        // The 4 dp upward shift is divided by scale; the scale, added only when it differs from 1,
        // pivots on the view's centre.
        set.addAnimation(new TranslateAnimation(0, 0, 0, -ScreenUtils.dpToPx(ctx, 4) / scale));
        if (scale != 1) {
            set.addAnimation(new ScaleAnimation(1f, scale, 1f, scale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        }
        previewView.startAnimation(set);

    }
}
