package com.elrovio.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrovio.edit.TiltActivity;
import com.elrovio.utils.BitmapUtils;
import com.mt.mtxx.session.EditSessionManager;

import java.lang.ref.WeakReference;

/**
 * The tilt-shift screen's picture: the rendered photo with the sharp part drawn over it, a band
 * (mode 0) or a circle (mode 1) around a centre that follows the finger. The overlay shows at
 * full strength while the user adjusts and then fades out step by step.
 */
public class ViewEditWeak extends View {

    /** Overlay alpha, 0..255. */
    public int alpha = 255;
    /** Set while the user changes the band. */
    public boolean adjusting = false;
    /** Set once the view has its size. */
    public boolean layoutReady = false;
    /** Set once the picture can be rendered. */
    public boolean loaded = false;
    /** Redraws still owed to a finished render. */
    public int pendingFrames = 0;
    /** 0: a band; 1: a circle. */
    public int mode = 0;

    TiltEffectController controller;
    /**
     * A weak reference, so the view does not keep the activity alive. release skips the controller
     * when the context is gone.
     */
    WeakReference contextRef;
    boolean prepared = false;

    /**
     * Written on the render task's thread and read by onTouchEvent on the main thread, so it is
     * volatile.
     */
    private volatile boolean processing = false;
    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private int innerEdge;
    private int outerEdge;
    private int minRadius = 1;
    private int maxRadius = Integer.MAX_VALUE;
    private float lastX;
    private float lastY;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewEditWeak(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
        controller = new TiltEffectController(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public boolean isProcessing() {
        return processing;
    }

    public void setMode(int mode) {
        this.mode = mode;
        controller.setMode(mode);
        postInvalidate();
    }

    /** The sharp part's starting size: a third of the shorter side. */
    public int getInitialInnerRadius() {
        // The OR with 1 makes the result odd. A shorter side of 600 gives 200, then 201.
        return (int) (Math.min(imageRect.width(), imageRect.height()) / 3) | 1;
    }

    /** Puts the centre at fractions of the picture. */
    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
        pushCenter();
    }

    public void setRadiusLimits(int min, int max, float feather) {
        minRadius = min;
        maxRadius = max;
    }

    /** The sharp part reaches radius pixels from the centre. */
    public void setInnerEdge(int radius, boolean redraw, boolean user) {
        // Clamped to 1..maxRadius, so 0 becomes 1.
        innerEdge = Math.max(1, Math.min(radius, maxRadius));
        pushEdges(redraw);
    }

    /** The blur grows to full over width pixels beyond the sharp part. */
    public void setOuterEdge(int width, boolean redraw, boolean user) {
        // At least 1 pixel.
        outerEdge = Math.max(1, width);
        pushEdges(redraw);
    }

    /** The width of the soft edge between sharp and blurred. */
    public int getInnerRadius() {
        return outerEdge;
    }

    /** Where the blur is full: the sharp part and its soft edge. */
    public int getOutRadius() {
        return innerEdge + outerEdge;
    }

    private void pushEdges(boolean redraw) {
        // The controller gets the sharp edge and the full-blur edge. An inner edge of 100 and a
        // width of 40 give 100 and 140.
        controller.setOffsets(innerEdge, innerEdge + outerEdge);
        if (redraw) {
            postInvalidate();
        }
    }

    private void pushCenter() {
        // Converts the fractions to pixels of the shown picture. 0.5 of a 720-wide picture is 360.
        controller.setTouchPosition((int) (centerX * imageRect.width()), (int) (centerY * imageRect.height()));
    }

    /** One redraw of an overlay step or a finished render. */
    public void advance() {
        if (pendingFrames > 0) {
            // Never goes below zero.
            pendingFrames--;
        }
        invalidate();
    }

    /** The first render, on the loading task's thread. */
    public void setPreview(boolean show) {
        render();
    }

    /** Renders the current band, on a task's thread. */
    public void apply(boolean done) {
        render();
        adjusting = false;
    }

    private void render() {
        processing = true;
        try {
            Bitmap rendered = controller.renderBitmap();
            Bitmap old = bitmap;
            bitmap = rendered;
            // The old bitmap is not recycled when the renderer returned the same object, because
            // it is still shown.
            BitmapUtils.recycleBitmap(old == rendered ? null : old);
            // One redraw is owed for the new picture.
            pendingFrames = 1;
            postInvalidate();
        } finally {
            // Cleared even if rendering throws, so touches are not locked for good.
            processing = false;
        }
    }

    /** Keeps the tilt-shift in the session. */
    public void commit() {
        EditSessionManager.current.renderResult();
    }

    /** Puts the session back as it was when the screen opened. */
    public void cancel() {
        controller.reset();
    }

    public void release() {
        Context context = (Context) contextRef.get();
        if (context != null) {
            controller.release(context);
        }
        BitmapUtils.recycleBitmap(bitmap);
        bitmap = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap preview = controller.renderBitmap();
        if (w == 0 || h == 0 || preview == null) {
            return;
        }
        bitmap = preview;
        // A fit-inside scale. A 2000x1500 preview in a 1080x1500 view gives min(0.54, 1.0) = 0.54,
        // shown at 1080x810 with its top at 345.
        float scale = Math.min((float) w / preview.getWidth(), (float) h / preview.getHeight());
        float width = preview.getWidth() * scale;
        float height = preview.getHeight() * scale;
        imageRect.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
        controller.setSize((int) width, (int) height);
        // The inverse scale maps view pixels to picture pixels: 1 / 0.54 is about 1.85.
        controller.setScale(1 / scale);
        pushCenter();
        // The load task starts only on the first size. Later size changes only redo the layout.
        if (!layoutReady) {
            layoutReady = true;
            new ViewEditLoadTask(this, getContext(), false).execute();
            loaded = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed and ignored while loading or rendering, so a drag cannot move the
        // centre under a running render.
        if (!loaded || processing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                adjusting = true;
                // A new touch brings the overlay back to full strength.
                alpha = 255;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag is applied as a fraction of the shown width, and the centre is kept
                // within 0..1.
                centerX = Math.max(0, Math.min(1, centerX + (event.getX() - lastX) / imageRect.width()));
                centerY = Math.max(0, Math.min(1, centerY + (event.getY() - lastY) / imageRect.height()));
                lastX = event.getX();
                lastY = event.getY();
                pushCenter();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Context context = (Context) contextRef.get();
                // Applying starts only when the view is hosted by TiltActivity.
                if (context instanceof TiltActivity) {
                    ((TiltActivity) context).startApplyTask(true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first render or after release.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Matrix matrix = new Matrix();
        // Draws the picture centred inside imageRect, matching the layout worked out in
        // onSizeChanged.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), imageRect, Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, matrix, null);
        if (alpha <= 0) {
            return;
        }
        linePaint.setAlpha(alpha);
        float cx = imageRect.left + centerX * imageRect.width();
        float cy = imageRect.top + centerY * imageRect.height();
        // Two outlines are drawn in view pixels: the sharp edge and the full-blur edge.
        for (int r : new int[] {innerEdge, innerEdge + outerEdge}) {
            if (mode == 1) {
                canvas.drawCircle(cx, cy, r, linePaint);
            } else {
                // A band line spans the shown picture's width, r pixels above and below the
                // centre.
                canvas.drawLine(imageRect.left, cy - r, imageRect.right, cy - r, linePaint);
                canvas.drawLine(imageRect.left, cy + r, imageRect.right, cy + r, linePaint);
            }
        }
    }
}
