/*
 * Vertical zoom slider drawn as a white line broken by a hollow circle that marks progress. A
 * touch maps to progress from 0 at the bottom to max at the top. It redraws on every event and
 * tells the listener when a drag starts, moves and ends. setProgress also reports the new value to
 * the listener.
 */
package com.elrovio.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elrovio.utils.ScreenUtils;

public class CameraZoomSeekBar extends View {

    public int getMax() {
        return max;
    }

    private int max = 100;

    public ZoomBarListener getOnCameraZoomSeekBarListener() {
        return listener;
    }

    private float indicatorSize = 1;

    private ZoomBarListener listener;

    public int getProgress() {
        return progress;
    }

    /**
     * Computed from the initial max of 100, giving 50; setMax leaves progress unchanged.
     */
    private int progress = (int) (max * 0.5);

    private Paint paint;
    private float scale;

    public CameraZoomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        initPaint();
    }

    public CameraZoomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initPaint();
    }

    public CameraZoomSeekBar(Context context) {
        super(context);
        paint = new Paint();
        initPaint();
    }

    public void initPaint() {
        // Sizes are in density units: with density 2, the stroke is 4px and indicatorSize is 10px.
        scale = ScreenUtils.getScreenDensity(getContext());
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * scale);
        indicatorSize = 5 * scale;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // The width becomes five indicator sizes (50px at density 2), and the top and bottom
        // padding each equal one indicator size.
        lp.width = (int) (indicatorSize * 5);
        setPadding(0, (int) indicatorSize, 0, (int) indicatorSize);
        setLayoutParams(lp);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Example: height 200 and indicatorSize 10 give a range of 200-10-10-20=160. A touch at
        // y=50 becomes 30, progress is (int)(30*100/160)=18, and the inversion below makes it 82.
        float y = event.getY() - getPaddingTop() - indicatorSize;
        float range = getHeight() - getPaddingTop() - getPaddingBottom() - indicatorSize * 2;
        // Clamps touches above or below the track to its ends.
        if (y > range) {
            y = range;
        } else if (y < 0) {
            y = 0;
        }
        progress = (int) (y * max / (getHeight() - getPaddingTop() - getPaddingBottom() - indicatorSize * 2));
        // Inverts progress so that the top of the track means max.
        progress = max - progress;
        invalidate();
        if (listener != null) {
            // Only MOVE reports progress; DOWN and UP signal drag start and end.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onZoomDragStart(this);
                    break;
                case MotionEvent.ACTION_UP:
                    listener.onZoomDragEnd(this);
                    break;
                case MotionEvent.ACTION_MOVE:
                    listener.onZoomProgressChanged(this, progress);
                    break;
                default:
                    break;
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        float y = getPaddingTop()
                + (max - progress) * (getHeight() - getPaddingTop() - getPaddingBottom() - indicatorSize * 2) / max;
        canvas.drawLine(x, getPaddingTop(), x, y, paint);
        // Leaves a gap of two indicator sizes where the circle sits, centred at y+indicatorSize.
        canvas.drawLine(x, y + indicatorSize * 2, x, getHeight() - getPaddingBottom(), paint);
        canvas.drawCircle(x, indicatorSize + y, indicatorSize, paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnCameraZoomSeekBarListener(ZoomBarListener onCameraZoomSeekBarListener) {
        this.listener = onCameraZoomSeekBarListener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        if (listener != null)
            listener.onZoomProgressChanged(this, progress);
    }


}
