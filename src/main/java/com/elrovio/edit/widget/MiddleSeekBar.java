/*
 * Bar whose fill grows from the centre toward the thumb, on either side. Progress runs from 0 to
 * max. onTouchEvent maps a touch x into progress, and onDraw maps progress back to a thumb centre
 * over the same span: the content width less one thumb width. Drawing, touch mapping and
 * getThumbOffset all read thumbDrawable's intrinsic size. The listener hears touch down, moves and
 * release.
 */
package com.elrovio.edit.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.elrovio.pomelo.R;

import com.elrovio.utils.ScreenUtils;

public class MiddleSeekBar extends View {


    private MiddleSeekBarListener listener;
    private int max = 100;
    private int progress = 50;
    private Paint paint = new Paint();
    private Drawable progressBgDrawable;

    private Drawable progressDrawable;
    private Drawable thumbDrawable;

    /**
     * Pixels per dp, read once in init. It scales the 1 dp gaps beside the centre, the centre tick
     * and the tick's stroke.
     */
    private float density;


    public MiddleSeekBar(Context context) {
        super(context);
        init();
    }

    public MiddleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MiddleSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    /**
     * Every constructor calls this, so the three drawables are loaded before any draw or touch.
     */
    public void init() {
        density = ScreenUtils.getScreenDensity(getContext());

        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        // This gray 3 dp stroke is used only for the centre tick.
        paint.setStrokeWidth(3 * density);

        Resources resources = getResources();
        progressBgDrawable = resources.getDrawable(R.drawable.sb_bg);
        progressDrawable = resources.getDrawable(R.drawable.sb_progress);
        thumbDrawable = resources.getDrawable(R.drawable.sb_thumb);
    }

    public int getMax() {
        return max;
    }

    public MiddleSeekBarListener getOnMiddleSeekBarListener() {
        return listener;
    }

    public int getProgress() {
        return progress;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }


    public Drawable getmProgressBgDrawable() {
        return progressBgDrawable;
    }

    public Drawable getmProgressDrawable() {
        return progressDrawable;
    }

    public float getThumbOffset() {
        // Gives the thumb's left edge. With width 400, no padding, a 40 px thumb and max 100,
        // progress 50 gives 50 * 360 / 100 = 180. onDraw adds half the thumb to get the centre,
        // 200.
        return (1.0f * progress * (getWidth() - getPaddingLeft() - getPaddingRight() - thumbDrawable.getIntrinsicWidth()) / max + getPaddingLeft());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewGroup.LayoutParams params = getLayoutParams();

        // Sizes the bar to the thumb's height. The view must already have layout params when it is
        // attached.
        params.height = thumbDrawable.getIntrinsicHeight();

        setLayoutParams(params);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int barMiddleY = height / 2;

        int middleXReal = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;

        final Rect progressBgRect = progressBgDrawable.getBounds();
        // The background is drawn in two halves, each stopping 1 dp short of the centre. The
        // second half's top and bottom are reused for the fill.
        progressBgRect.set(getPaddingLeft(), barMiddleY - (progressBgDrawable.getIntrinsicHeight()) / 2,
                (int) (middleXReal - density * 1), barMiddleY + progressBgDrawable.getIntrinsicHeight() / 2);
        progressBgDrawable.draw(canvas);

        progressBgRect.set((int) (middleXReal + density * 1), barMiddleY - (progressBgDrawable.getIntrinsicHeight()) / 2,
                getWidth() - getPaddingRight(),
                barMiddleY + progressBgDrawable.getIntrinsicHeight() / 2);
        progressBgDrawable.draw(canvas);

        // Same mapping as getThumbOffset plus half a thumb. On the bar above, progress 75 gives
        // 270 + 20 = 290.
        float thumbOffset = (1.0f * progress * (getWidth() - getPaddingLeft() - getPaddingRight() - thumbDrawable.getIntrinsicWidth()) / max + getPaddingLeft() + thumbDrawable.getIntrinsicWidth() / 2);

        // The fill runs from 1 dp past the centre to the thumb centre, on whichever side the thumb
        // is. A gap of 0.5 px or less draws no fill, as at progress 50, where both values are 200.
        if (thumbOffset > middleXReal) {
            if (thumbOffset - middleXReal > 0.5) {
                progressDrawable.setBounds(
                        (int) (middleXReal + density * 1),
                        progressBgRect.top,
                        (int) (thumbOffset),
                        progressBgRect.bottom
                );
                progressDrawable.draw(canvas);
            }
        } else if (thumbOffset < middleXReal) {
            if (middleXReal - thumbOffset > 0.5) {
                progressDrawable.setBounds(
                        (int) (thumbOffset),
                        progressBgRect.top,
                        (int) (middleXReal - density * 1),
                        progressBgRect.bottom
                );
                progressDrawable.draw(canvas);
            }
        }

        // The tick spans 5 dp above and below the bar's middle.
        canvas.drawLine(middleXReal, barMiddleY - 5 * density, middleXReal, barMiddleY + 5 * density, paint);

        int thumbLeft = (int) (thumbOffset - thumbDrawable.getIntrinsicWidth() / 2);
        int thumbTop = barMiddleY - thumbDrawable.getIntrinsicHeight() / 2;
        int thumbRight = (int) (thumbOffset + thumbDrawable.getIntrinsicWidth() / 2);
        int thumbBottom = barMiddleY + thumbDrawable.getIntrinsicHeight() / 2;
        thumbDrawable.setBounds(
                thumbLeft,
                thumbTop,
                thumbRight,
                thumbBottom
        );
        thumbDrawable.draw(canvas);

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
        // super.onTouchEvent runs before the enabled check; a disabled bar returns false without
        // changing progress.
        if (!isEnabled()) {
            return false;
        }

        // Measuring from the thumb centre at progress 0 puts the touch point under the thumb's
        // middle.
        float realStartX = getPaddingLeft() + thumbDrawable.getIntrinsicWidth() / 2f;

        final float touchX = event.getX() - realStartX;

        //验证取值范围
        float maxX = getWidth() - getPaddingLeft() - getPaddingRight() - thumbDrawable.getIntrinsicWidth();
        float clampedX = 0;
        // Touches left of the start give 0, and touches past maxX give max. With maxX 360 and max
        // 100: x 200 gives touchX 180 and progress 50, x 10 gives 0, and x 390 gives 100.
        if (touchX > maxX) {
            clampedX = maxX;
        } else if (!(touchX < 0)) {
            clampedX = touchX;
        }
        progress = (int) (clampedX * max / maxX);

        // Progress is updated and redrawn on every event, even when no listener is set.
        invalidate();

        if (listener == null) {
            return true;
        }

        // getAction is not masked, so pointer actions that carry an index fall to default, as does
        // ACTION_CANCEL.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTrackingTouch(this);
                break;
            // A release reports onProgressConfirmed and then onProgressChanged; a move reports
            // only onProgressConfirmed.
            case MotionEvent.ACTION_UP:
                //处理DOWN MOVE UP 过程
                listener.onProgressConfirmed(this, progress);
                listener.onProgressChanged(this, progress);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onProgressConfirmed(this, progress);
                break;
            default:
                break;
        }

        return true;

    }


    public void setMax(int max) {
        // setMax and setProgress only store the value; neither checks the range or requests a
        // redraw.
        this.max = max;
    }

    public void setOnMiddleSeekBarListener(MiddleSeekBarListener onMiddleSeekBarListener) {
        this.listener = onMiddleSeekBarListener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setmProgressBgDrawable(Drawable mProgressBgDrawable) {
        this.progressBgDrawable = mProgressBgDrawable;
    }

    public void setmProgressDrawable(Drawable mProgressDrawable) {
        this.progressDrawable = mProgressDrawable;
    }

    public void setmThumbDrawable(Drawable mThumbDrawable) {
        // thumbDrawable must stay non-null, because attaching, drawing, touch mapping and
        // getThumbOffset all read its intrinsic size.
        this.thumbDrawable = mThumbDrawable;
    }

}
