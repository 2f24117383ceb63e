package com.elrovio.edit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The circle over the vignette screen's picture: inside it the photo stays bright, so it shrinks
 * as the slider (0..100) makes the vignette stronger.
 */
public class VignetteRoundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 50;

    public VignetteRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The stroke is 2 dp, scaled to pixels by the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** The circle's radius as a share of the half diagonal, as the vignette value 50 - 0.39 p gives it. */
    float radiusFraction() {
        // Progress 0 gives 1.0 (the full half diagonal), 50 gives 0.61 and 100 gives 0.22, so the
        // circle shrinks linearly as the slider rises.
        return (50 - progress * 0.39f) / 50f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Measuring from the half diagonal puts a fraction of 1.0 exactly through the view's
        // corners.
        float halfDiagonal = (float) Math.hypot(getWidth() / 2.0, getHeight() / 2.0);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radiusFraction() * halfDiagonal, paint);
    }
}
