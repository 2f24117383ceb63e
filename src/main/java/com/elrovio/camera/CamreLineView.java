/*
 * Draws a rule-of-thirds grid over the view: two vertical and two horizontal white lines, one
 * density unit thick.
 */
package com.elrovio.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elrovio.utils.ScreenUtils;

public class CamreLineView extends View {

    private Paint paint;

    public CamreLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        initPaint();
    }

    public CamreLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initPaint();
    }

    public CamreLineView(Context context) {
        super(context);
        paint = new Paint();
        initPaint();
    }

    private void initPaint() {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ScreenUtils.getScreenDensity(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stepX = getWidth() / 3.0f;
        float stepY = getHeight() / 3.0f;
        for (int i = 0; i < 2; i++) {
            // Lines fall at one and two thirds of each side; a 300px width puts them at 100 and
            // 200.
            canvas.drawLine(stepX * (i + 1), 0, stepX * (i + 1), getHeight(), paint);
            canvas.drawLine(0, stepY * (i + 1), getWidth(), stepY * (i + 1), paint);
        }
    }

}
