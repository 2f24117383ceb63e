/*
 * Shows an editable crop rectangle over an image laid out inside this view and keeps it within the
 * image's on-screen bounds. After init gives the image size, onSizeChanged builds imageMatrix
 * (image pixels to view coordinates), then sets cutRect from a saved crop or a centered square.
 * Eight child handle views, placed by hand around cutRect, resize it through onTouch and
 * moveHandle; touches on the view itself move the rect with one finger or scale it with two
 * through onTouchEvent and scaleCutRect. setCropRatio fixes an aspect ratio and animates cutRect
 * to a new rect, which onDraw interpolates frame by frame while drawing the dimmed mask, border
 * and thirds grid. getRealRect maps the rect back into image pixels.
 */
package com.elrovio.edit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.modle.CropModel;
import com.elrovio.edit.effect2.MotionEventHelper;
import com.elrovio.pomelo.R;
import com.elrovio.utils.ScreenUtils;
import com.mt.mtxx.session.EditSessionManager;

public class EditCutView extends ViewGroup implements View.OnTouchListener {

    private int viewWidth;
    private int viewHeight;
    private Drawable cornerDrawable, topBottomHandleDrawable, leftRightHandleDrawable;
    /**
     * Handles in a fixed order: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, 4 top
     * middle, 5 right middle, 6 bottom middle, 7 left middle, matching the point order in
     * layoutHandles; moveHandle tells handles apart by identity against this array.
     */
    private ImageView[] handleViews;
    /**
     * Last finger position seen by a handle; each drag step measures its delta from here and then
     * moves it forward.
     */
    private PointF handleTouchStart;
    /**
     * Becomes true once a finger on a handle has moved past the slop, so small jitters on press
     * never resize the rect.
     */
    private boolean handleDragging;
    /**
     * Maps image pixel coordinates into view coordinates; built only by setRectToRect in
     * layoutImageBounds, so it holds just a uniform scale and a translation.
     */
    private Matrix imageMatrix;
    private Paint borderPaint;
    private Paint gridPaint;
    private Paint maskPaint;
    private Path maskPath;
    /**
     * Rect actually drawn this frame: cutRect normally, or the interpolated rect while an
     * animation runs.
     */
    private RectF drawRect;
    /**
     * Image size in pixels with origin at 0,0, set by init; null until then, which setCropRatio
     * rejects and layoutImageBounds skips.
     */
    private Rect clipImageRect;
    /**
     * Current crop rectangle in view coordinates; every edit path writes here and relays the
     * handles from it.
     */
    private RectF cutRect;
    /**
     * On-screen area of the image; cutRect is kept inside it while dragging and resizing.
     */
    private RectF imageBounds;
    private boolean dragging;
    /**
     * Reference point for one-finger moves; null when the touch began outside cutRect.
     */
    private PointF lastTouchPoint;
    /**
     * A ratio of 0 by 0 means free cropping; when both parts are non-zero, handle moves are locked
     * to that aspect.
     */
    private float ratioWidth;
    private float ratioHeight;
    /**
     * False while a fixed ratio is active, which makes layoutHandles park the four edge handles
     * off-screen.
     */
    private boolean showEdgeHandles;
    private double startPinchDistance;
    private double currentPinchDistance;
    /**
     * Converts change in finger distance, in pixels, into a scale factor: 250 px of spread gives 1
     * + 250 * 0.002 = 1.5.
     */
    private double pinchScaleFactor;
    /**
     * Snapshot of cutRect when a pinch starts; every pinch step scales this snapshot, not the
     * current rect, so steps do not compound.
     */
    private RectF pinchStartRect;
    /**
     * Inset between view edges and the fitted image; set to 10 dp only when attributes are given.
     */
    private int padding;
    /**
     * Touch mode: 0 idle, 1 moving the rect with one finger, 2 pinching, and 3 makes both touch
     * handlers ignore all input.
     */
    private int mode;
    /**
     * Id of the finger that moves the rect, or -1 when none is chosen yet; ids stay stable when
     * other fingers lift, unlike indices.
     */
    private int activePointerId;
    /**
     * Lets resetCutRect take the saved crop rect once; cleared after first use so later resets
     * fall back to the centered square.
     */
    private boolean restoreSavedRect;
    private RectF animStartRect;
    private RectF animEndRect;
    private long animDuration;
    private boolean animating;
    private long animStartTime;
    /**
     * Per-millisecond speeds of the left, right, top and bottom edges, in that order, filled by
     * computeAnimationSpeed.
     */
    private float[] animSpeeds;

    public EditCutView(Context context) {
        this(context, null);
    }

    public EditCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cornerDrawable = null;
        this.topBottomHandleDrawable = null;
        this.leftRightHandleDrawable = null;
        this.handleViews = new ImageView[8];
        this.handleTouchStart = new PointF();
        this.handleDragging = false;
        this.imageMatrix = new Matrix();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so border and grid lines are drawn smoothed.
        this.borderPaint = new Paint(1);
        this.gridPaint = new Paint(1);
        this.maskPaint = new Paint();
        this.maskPath = new Path();
        this.drawRect = new RectF();
        this.clipImageRect = null;
        this.cutRect = new RectF();
        this.imageBounds = new RectF();
        this.dragging = false;
        this.lastTouchPoint = null;
        this.ratioWidth = 0.0F;
        this.ratioHeight = 0.0F;
        this.showEdgeHandles = true;
        this.startPinchDistance = 0.0D;
        this.currentPinchDistance = 0.0D;
        this.pinchScaleFactor = 0.002F;
        this.pinchStartRect = new RectF();
        this.padding = 0;
        this.mode = 0;
        this.activePointerId = -1;
        this.restoreSavedRect = true;
        this.animStartRect = new RectF();
        this.animEndRect = new RectF();
        this.animDuration = 300L;
        this.animating = false;
        this.animStartTime = -1L;
        this.animSpeeds = new float[4];
        // Layout-editor previews skip resource loading, inflation and paints, so onDraw and the
        // size handler also bail out in edit mode.
        if (!this.isInEditMode()) {
            Resources resources = this.getResources();
            // Without attributes the shape drawables are used and padding stays 0; with attributes
            // the styled drawables are read and a 10 dp inset is applied.
            if (attrs == null) {
                this.loadHandleDrawables(R.drawable.crop_button_shape, R.drawable.crop_button_hshape, R.drawable.crop_button_vshape);
            } else {
                TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IMGEditClipView);
                // Styleable index 0 gives the corner drawable, 2 the top/bottom handle and 1 the
                // left/right handle; the literal ids are fallbacks when an attribute is unset.
                this.loadHandleDrawables(array.getResourceId(0, R.drawable.crop_button), array.getResourceId(2, R.drawable.crop_button_h), array.getResourceId(1, R.drawable.crop_button_v));
                this.padding = ScreenUtils.dpToPx(this.getContext(), 10.0F);
                array.recycle();
            }

            ((Activity) context).getLayoutInflater().inflate(R.layout.img_edit_clip_view, this, true);
            this.handleViews[0] = (ImageView) this.findViewById(R.id.img_edit_clip_view_corner_1);
            this.handleViews[1] = (ImageView) this.findViewById(R.id.img_edit_clip_view_corner_2);
            this.handleViews[2] = (ImageView) this.findViewById(R.id.img_edit_clip_view_corner_3);
            this.handleViews[3] = (ImageView) this.findViewById(R.id.img_edit_clip_view_corner_4);
            this.handleViews[4] = (ImageView) this.findViewById(R.id.img_edit_clip_view_corner_5);
            this.handleViews[5] = (ImageView) this.findViewById(R.id.img_edit_clip_view_corner_6);
            this.handleViews[6] = (ImageView) this.findViewById(R.id.img_edit_clip_view_corner_7);
            this.handleViews[7] = (ImageView) this.findViewById(R.id.img_edit_clip_view_corner_8);

            // indices 0-3 are corners, 4 and 6 top/bottom edges, 5 and 7 right/left edges
            for (int index = 0; index < this.handleViews.length; ++index) {
                if (index < 4) {
                    this.handleViews[index].setImageDrawable(this.cornerDrawable);
                } else if (index != 4 && index != 6) {
                    this.handleViews[index].setImageDrawable(this.leftRightHandleDrawable);
                } else {
                    this.handleViews[index].setImageDrawable(this.topBottomHandleDrawable);
                }

                // Handle touches go to onTouch here, separate from onTouchEvent, which gets
                // touches on the view itself.
                this.handleViews[index].setOnTouchListener(this);
            }

            float strokeWidth = resources.getDimension(R.dimen.lineStroke);
            // Color -1 is opaque white; alpha 190 keeps the border slightly translucent over the
            // image.
            this.borderPaint.setColor(-1);
            this.borderPaint.setAlpha(190);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(strokeWidth);
            this.gridPaint.setColor(-1);
            this.gridPaint.setStrokeWidth(strokeWidth);
            this.gridPaint.setStyle(Paint.Style.STROKE);
            // Grid starts visible at alpha 75; touch handlers later toggle it between 75 while
            // touching and 0 after release.
            this.gridPaint.setAlpha(75);
            this.maskPaint = new Paint();
            this.maskPaint.setStyle(Paint.Style.FILL);
            this.maskPaint.setColor(Color.argb(125, 0, 0, 0));
            // A ViewGroup skips onDraw by default, so this is required for the mask and grid to
            // appear.
            this.setWillNotDraw(false);
        }

    }

    public EditCutView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * Straight-line distance between two points, used for the 10 px drag slop and pinch spread.
     */
    private double distance(PointF first, PointF second) {
        float dx = first.x - second.x;
        float dy = first.y - second.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** Largest rect with the given aspect ratio that fits inside the given rect, placed at the origin. */
    private Rect fitAspectRect(Rect rect, int ratioX, int ratioY) {
        // Example: a 400x300 rect with ratio 1:1 has rectRatio 1.33, not below 1, so width becomes
        // 300 and the result is 300x300; with 16:9 the rect is relatively taller, so height
        // becomes 400 / 1.78 = 225, giving 400x225.
        float targetRatio = (float) ratioX / ratioY;
        float rectRatio = (float) rect.width() / rect.height();
        int width = rect.width();
        int height = rect.height();
        if (rectRatio < targetRatio) {
            height = (int) (width / targetRatio);
        } else {
            width = (int) (height * targetRatio);
        }

        return new Rect(0, 0, width, height);
    }

    /**
     * Each edge is mapped on its own: left uses scaleX plus skewX times left, plus translateX. For
     * the scale-and-translate matrices this view builds the skew terms are zero, so with scale 2
     * and translate 10, left 5 maps to 20.
     */
    private RectF transformRect(Matrix matrix, RectF rect) {
        float[] values = new float[9];
        matrix.getValues(values);
        float left = values[0] * rect.left + values[1] * rect.left + values[2] * 1.0F;
        float top = values[3] * rect.top + values[4] * rect.top + values[5] * 1.0F;
        float right = values[0] * rect.right + values[1] * rect.right + values[2] * 1.0F;
        float scaledBottom = values[3] * rect.bottom + values[4] * rect.bottom;
        float bottom = values[5] * 1.0F + scaledBottom;
        return new RectF(left, top, right, bottom);
    }

    private void stopAnimation() {
        this.animating = false;
        this.animStartTime = -1L;
        this.animEndRect.setEmpty();
        this.animEndRect.setEmpty();
    }

    /**
     * Scales pinchStartRect about its own center and writes the result to cutRect only when it
     * differs, so handles are relaid out only on real change.
     */
    private void scaleCutRect(double scale) {
        RectF scaled = new RectF();
        if (scale > 1.0D) {
            float centerX = this.pinchStartRect.centerX();
            float centerY = this.pinchStartRect.centerY();
            // Growth is capped by the nearer image edge on each axis, so the rect stays centered
            // and inside bounds. Example: center x 300, bounds 100 to 600, start width 200: half
            // limit is min(200, 300) = 200, so the width scale cap is 400 / 200 = 2.
            float halfWidthLimit = Math.min(centerX - this.imageBounds.left, this.imageBounds.right - centerX);
            float halfHeightLimit = Math.min(centerY - this.imageBounds.top, this.imageBounds.bottom - centerY);
            double maxScale = Math.min((double) (halfWidthLimit * 2.0F / this.pinchStartRect.width()), (double) (halfHeightLimit * 2.0F / this.pinchStartRect.height()));
            if (scale > maxScale) {
                scale = maxScale;
            }
        } else {
            // Shrinking stops at twice the corner handle size on each axis so handles do not
            // overlap; with 40x40 handles the floor is 80x80.
            float minWidth = this.cornerDrawable.getIntrinsicWidth() * 2;
            float minHeight = this.cornerDrawable.getIntrinsicHeight() * 2;
            double scaledWidth = this.pinchStartRect.width() * scale;
            double scaledHeight = this.pinchStartRect.height() * scale;
            if (scaledWidth < minWidth || scaledHeight < minHeight) {
                // The narrower axis sets the floor, so both minimums hold while the aspect ratio is
                // kept.
                if ((double) (this.pinchStartRect.width() / this.pinchStartRect.height()) < minWidth / minHeight) {
                    // Example: start rect 200x100 shrunk by 0.5 gives 100x50, below 80 in height;
                    // its ratio 2 is not below 1, so scale becomes 80 / 100 = 0.8, giving 160x80.
                    scale = minWidth / this.pinchStartRect.width();
                } else {
                    scale = minHeight / this.pinchStartRect.height();
                }
            }
        }

        float halfWidth = (float) (this.pinchStartRect.width() * scale / 2.0D);
        float halfHeight = (float) (this.pinchStartRect.height() * scale / 2.0D);
        scaled.left = this.pinchStartRect.centerX();
        scaled.top = this.pinchStartRect.centerY();
        scaled.right = scaled.left;
        scaled.bottom = scaled.top;
        // Growing a zero-size rect at the center by the half sizes yields a rect of the scaled
        // size centered on the start rect.
        scaled.inset(-halfWidth, -halfHeight);
        if (!this.cutRect.equals(scaled)) {
            this.cutRect.set(scaled);
            this.layoutHandles(this.cutRect);
        }

    }

    private void setRatio(float ratioWidth, float ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    /**
     * Drawables load from resources then pass through setHandleDrawables, which sets their bounds.
     */
    private void loadHandleDrawables(int cornerId, int topBottomId, int leftRightId) {
        this.setHandleDrawables(this.getResources().getDrawable(cornerId), this.getResources().getDrawable(topBottomId), this.getResources().getDrawable(leftRightId));
    }

    /**
     * Centers every handle on its anchor point, sizing each from the corner drawable's intrinsic
     * size; the rect must be in view coordinates.
     */
    private void layoutHandles(RectF rect) {
        int handleIndex = 0;
        Rect handleRect = new Rect();
        float[] points = new float[16];
        int halfWidth = this.cornerDrawable.getIntrinsicWidth() >> 1;
        int halfHeight = this.cornerDrawable.getIntrinsicHeight() >> 1;
        points[0] = rect.left;
        points[1] = rect.top;
        points[2] = rect.right;
        points[3] = rect.top;
        points[4] = rect.right;
        points[5] = rect.bottom;
        points[6] = rect.left;
        points[7] = rect.bottom;
        if (this.showEdgeHandles) {
            points[8] = (rect.right - rect.left) / 2.0F + rect.left;
            points[9] = rect.top;
            points[10] = rect.right;
            points[11] = (rect.bottom - rect.top) / 2.0F + rect.top;
            points[12] = (rect.right - rect.left) / 2.0F + rect.left;
            points[13] = rect.bottom;
            points[14] = rect.left;
            points[15] = (rect.bottom - rect.top) / 2.0F + rect.top;

            // Full pass lays out all eight handles, corners first then edge midpoints.
            for (int pointIndex = 0; pointIndex < points.length && handleIndex != this.handleViews.length; pointIndex += 2, ++handleIndex) {
                handleRect.left = (int) points[pointIndex];
                handleRect.top = (int) points[pointIndex + 1];
                handleRect.right = handleRect.left;
                handleRect.bottom = handleRect.top;
                handleRect.inset(-halfWidth, -halfHeight);
                this.handleViews[handleIndex].layout(handleRect.left, handleRect.top, handleRect.right, handleRect.bottom);
                handleRect.setEmpty();
            }
        } else {
            // Only the first eight floats, the four corners, are used here, so the loop stops
            // after handle 3.
            for (int pointIndex = 0; pointIndex < points.length / 2 && handleIndex != this.handleViews.length; pointIndex += 2, ++handleIndex) {
                handleRect.left = (int) points[pointIndex];
                handleRect.top = (int) points[pointIndex + 1];
                handleRect.right = handleRect.left;
                handleRect.bottom = handleRect.top;
                handleRect.inset(-halfWidth, -halfHeight);
                this.handleViews[handleIndex].layout(handleRect.left, handleRect.top, handleRect.right, handleRect.bottom);
                handleRect.setEmpty();
            }

            // edge handles are hidden while a fixed ratio is active
            for (int index = 4; index < this.handleViews.length; ++index) {
                // Zero-size layout far off-screen hides these handles without changing their
                // visibility, so a later full pass shows them again.
                this.handleViews[index].layout(-1000, -1000, -1000, -1000);
            }
        }

    }

    /**
     * Only records the endpoints and start time; onDraw does the interpolation, so a redraw must
     * be requested for the animation to run.
     */
    private void animateCutRect(RectF from, RectF to) {
        this.animStartRect.set(from);
        this.animEndRect.set(to);
        this.animating = true;
        this.animStartTime = System.currentTimeMillis();
        this.computeAnimationSpeed();
    }

    private void setHandleDrawables(Drawable corner, Drawable topBottom, Drawable leftRight) {
        this.cornerDrawable = corner;
        this.topBottomHandleDrawable = topBottom;
        this.leftRightHandleDrawable = leftRight;
        // Bounds match each drawable's intrinsic size; the corner size is later used for handle
        // layout and minimum rect sizes.
        this.cornerDrawable.setBounds(new Rect(0, 0, this.cornerDrawable.getIntrinsicWidth(), this.cornerDrawable.getIntrinsicHeight()));
        this.topBottomHandleDrawable.setBounds(new Rect(0, 0, this.topBottomHandleDrawable.getIntrinsicWidth(), this.topBottomHandleDrawable.getIntrinsicHeight()));
        this.leftRightHandleDrawable.setBounds(0, 0, this.leftRightHandleDrawable.getIntrinsicWidth(), this.leftRightHandleDrawable.getIntrinsicHeight());
    }

    /**
     * Applies a handle drag of dx, dy to a copy of cutRect in three steps: clamp to image bounds,
     * constrain the direction, then apply and enforce a minimum size. Deltas arrive as whole
     * pixels from onTouch.
     */
    private void moveHandle(View view, float dx, float dy) {
        RectF newRect = new RectF(this.cutRect);
        // Minimum crop is a corner handle plus an edge handle on each axis, so handles never
        // overlap.
        float minWidth = this.cornerDrawable.getIntrinsicWidth() + this.topBottomHandleDrawable.getIntrinsicWidth();
        float minHeight = this.cornerDrawable.getIntrinsicHeight() + this.leftRightHandleDrawable.getIntrinsicHeight();
        if (this.ratioWidth != 0.0F && this.ratioHeight != 0.0F) {
            // With a fixed ratio, the shorter minimum is stretched to match the ratio, e.g.
            // minimum 80x50 with ratio 4:3 becomes 80x60.
            if (minWidth > minHeight) {
                minHeight = this.ratioHeight / this.ratioWidth * minWidth;
            } else {
                minWidth = this.ratioWidth / this.ratioHeight * minHeight;
            }
        }

        // keep the dragged edges inside the image bounds
        if (view == this.handleViews[0]) {
            // When the moved edge would come within 1 px of the image edge, the delta is reduced
            // so that edge lands exactly on the bound.
            if (newRect.left + dx < this.imageBounds.left + 1.0F) {
                dx = this.imageBounds.left - this.cutRect.left;
            }
            if (this.cutRect.top + dy < this.imageBounds.top + 1.0F) {
                dy = this.imageBounds.top - this.cutRect.top;
            }
        } else if (view == this.handleViews[1]) {
            if (newRect.right + dx > this.imageBounds.right - 1.0F) {
                dx = this.imageBounds.right - this.cutRect.right;
            }
            if (this.cutRect.top + dy < this.imageBounds.top + 1.0F) {
                dy = this.imageBounds.top - this.cutRect.top;
            }
        } else if (view == this.handleViews[2]) {
            if (newRect.right + dx > this.imageBounds.right - 1.0F) {
                dx = this.imageBounds.right - this.cutRect.right;
            }
            if (newRect.bottom + dy > this.imageBounds.bottom - 1.0F) {
                dy = this.imageBounds.bottom - this.cutRect.bottom;
            }
        } else if (view == this.handleViews[3]) {
            if (newRect.left + dx < this.imageBounds.left + 1.0F) {
                dx = this.imageBounds.left - this.cutRect.left;
            }
            if (newRect.bottom + dy > this.imageBounds.bottom - 1.0F) {
                dy = this.imageBounds.bottom - this.cutRect.bottom;
            }
        } else if (view == this.handleViews[4]) {
            if (newRect.top + dy < this.imageBounds.top + 1.0F) {
                dy = this.imageBounds.top - this.cutRect.top;
            }
        } else if (view == this.handleViews[5]) {
            if (newRect.right + dx > this.imageBounds.right - 1.0F) {
                dx = this.imageBounds.right - this.cutRect.right;
            }
        } else if (view == this.handleViews[6]) {
            if (newRect.bottom + dy > this.imageBounds.bottom - 1.0F) {
                dy = this.imageBounds.bottom - this.cutRect.bottom;
            }
        } else if (view == this.handleViews[7] && newRect.left + dx < this.imageBounds.left + 1.0F) {
            dx = this.imageBounds.left - this.cutRect.left;
        }

        // with a fixed ratio, corners move along the ratio diagonal only
        if (this.ratioWidth != 0.0F && this.ratioHeight != 0.0F) {
            // Same-sign deltas run along the top-left to bottom-right diagonal, so only handles 0
            // and 2 may follow them; other handles get a zero move.
            if (dx > 0.0F && dy > 0.0F || dx < 0.0F && dy < 0.0F) {
                if (view != this.handleViews[0] && view != this.handleViews[2]) {
                    dy = 0.0F;
                    dx = 0.0F;
                } else if (Math.abs(dx / dy) > Math.abs(this.ratioWidth / this.ratioHeight)) {
                    dx = this.ratioWidth / this.ratioHeight * dy;
                } else {
                    dy = this.ratioHeight / this.ratioWidth * dx;
                }
            } else if (dx < 0.0F && dy > 0.0F || dx > 0.0F && dy < 0.0F) {
                if (view != this.handleViews[1] && view != this.handleViews[3]) {
                    dy = 0.0F;
                    dx = 0.0F;
                } else if (Math.abs(dx / dy) > Math.abs(this.ratioWidth / this.ratioHeight)) {
                    float ratio = this.ratioWidth / this.ratioHeight;
                    dx = Math.abs(dy) * ratio * (dx > 0.0F ? 1 : -1);
                } else {
                    float ratio = this.ratioHeight / this.ratioWidth;
                    dy = Math.abs(dx) * ratio * (dy > 0.0F ? 1 : -1);
                }
            } else {
                // A purely horizontal or vertical drag cannot keep the ratio, so it is dropped
                // entirely.
                dy = 0.0F;
                dx = 0.0F;
            }
        } else if (dy != 0.0F) {
            // In free mode a top or bottom edge handle moves only vertically.
            if (view == this.handleViews[4] || view == this.handleViews[6]) {
                dx = 0.0F;
            }
        } else if (dx != 0.0F && (view == this.handleViews[5] || view == this.handleViews[7])) {
            dy = 0.0F;
        }

        // Each handle moves only the edges it owns; the opposite edges stay put, and the minimum
        // size is enforced against those fixed edges.
        if (dx != 0.0F || dy != 0.0F) {
            if (view == this.handleViews[0]) {
                newRect.left += dx;
                newRect.top += dy;
                // Free mode clamps each axis on its own; ratio mode below resets both axes
                // together so the rect stays at the ratio's minimum size.
                if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F) {
                    if (newRect.width() < minWidth) {
                        newRect.left = newRect.right - minWidth;
                    }

                    if (newRect.height() < minHeight) {
                        newRect.top = newRect.bottom - minHeight;
                    }
                } else if (newRect.width() < minWidth || newRect.height() < minHeight) {
                    newRect.left = newRect.right - minWidth;
                    newRect.top = newRect.bottom - minHeight;
                }
            } else if (view == this.handleViews[1]) {
                newRect.right += dx;
                newRect.top += dy;
                if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F) {
                    if (newRect.width() < minWidth) {
                        newRect.right = minWidth + newRect.left;
                    }

                    if (newRect.height() < minHeight) {
                        newRect.top = newRect.bottom - minHeight;
                    }
                } else if (newRect.width() < minWidth || newRect.height() < minHeight) {
                    newRect.right = minWidth + newRect.left;
                    newRect.top = newRect.bottom - minHeight;
                }
            } else if (view == this.handleViews[2]) {
                newRect.right += dx;
                newRect.bottom += dy;
                if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F) {
                    if (newRect.width() < minWidth) {
                        newRect.right = minWidth + newRect.left;
                    }

                    if (newRect.height() < minHeight) {
                        newRect.bottom = minHeight + newRect.top;
                    }
                } else if (newRect.width() < minWidth || newRect.height() < minHeight) {
                    newRect.right = minWidth + newRect.left;
                    newRect.bottom = minHeight + newRect.top;
                }
            } else if (view == this.handleViews[3]) {
                newRect.left += dx;
                newRect.bottom += dy;
                if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F) {
                    if (newRect.width() < minWidth) {
                        newRect.left = newRect.right - minWidth;
                    }

                    if (newRect.height() < minHeight) {
                        newRect.bottom = minHeight + newRect.top;
                    }
                } else if (newRect.width() < minWidth || newRect.height() < minHeight) {
                    newRect.left = newRect.right - minWidth;
                    newRect.bottom = minHeight + newRect.top;
                }
            } else if (view == this.handleViews[4]) {
                newRect.top += dy;
                // Edge handles apply no minimum with a fixed ratio, since the ratio branch above
                // already zeroes their moves.
                if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F && newRect.height() < minHeight) {
                    newRect.top = newRect.bottom - minHeight;
                }
            } else if (view == this.handleViews[5]) {
                newRect.right += dx;
                if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F && newRect.width() < minWidth) {
                    newRect.right = newRect.left + minWidth;
                }
            } else if (view == this.handleViews[6]) {
                newRect.bottom += dy;
                if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F && newRect.height() < minHeight) {
                    newRect.bottom = minHeight + newRect.top;
                }
            } else if (view == this.handleViews[7]) {
                newRect.left += dx;
                if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F && newRect.width() < minWidth) {
                    newRect.left = newRect.right - minWidth;
                }
            }
        }

        // Handles are relaid out only if the rect changed, so a fully clamped drag costs nothing.
        if (!this.cutRect.equals(newRect)) {
            this.cutRect.set(newRect);
            this.layoutHandles(this.cutRect);
        }

    }

    /** Picks an animation duration from the size change and derives per-millisecond edge speeds. */
    private void computeAnimationSpeed() {
        // Needs non-empty start and end rects; otherwise the duration and speeds from the previous
        // animation stay in place.
        if (this.animStartRect != null && !this.animStartRect.isEmpty() && this.animEndRect != null && !this.animEndRect.isEmpty()) {
            float widthChange = Math.abs(this.animEndRect.width() - this.animStartRect.width());
            float heightChange = Math.abs(this.animEndRect.height() - this.animStartRect.height());
            int screenSize = ScreenUtils.getScreenHeight(this.getContext());
            // Thresholds come from the screen height with integer division. Example with height
            // 1920: a change over 960 on either axis gives 600 ms; otherwise width change over 640
            // gives 400 ms, over 480 gives 300 ms, else 200 ms.
            if (!(widthChange > screenSize / 2) && !(heightChange > screenSize / 2)) {
                if (widthChange > screenSize / 3) {
                    this.animDuration = 400L;
                } else if (widthChange > screenSize / 4) {
                    this.animDuration = 300L;
                } else {
                    this.animDuration = 200L;
                }
            } else {
                this.animDuration = 600L;
            }

            // Speed is distance over duration, so each edge arrives at its end value when elapsed
            // equals animDuration.
            this.animSpeeds[0] = (this.animEndRect.left - this.animStartRect.left) / this.animDuration;
            this.animSpeeds[1] = (this.animEndRect.right - this.animStartRect.right) / this.animDuration;
            this.animSpeeds[2] = (this.animEndRect.top - this.animStartRect.top) / this.animDuration;
            this.animSpeeds[3] = (this.animEndRect.bottom - this.animStartRect.bottom) / this.animDuration;
        }

    }

    /**
     * Restores free mode with edge handles and picks the start rect. A saved crop rect, when
     * present, is used once as-is without mapping through imageMatrix; otherwise a centered square
     * from the image is mapped into the view.
     */
    private void resetCutRect() {
        this.showEdgeHandles = true;
        RectF savedRect = null;
        CropModel cropModel = EditSessionManager.switchEffect(this.getContext(), EffectType.CUT).getCutData();
        if (cropModel != null) {
            savedRect = new RectF(cropModel.getCropRect());
        }

        if (this.restoreSavedRect && savedRect != null) {
            this.cutRect.set(savedRect);
            this.restoreSavedRect = false;
        } else {
            // Example: a 400x300 image gives a 300x300 square; centered at 200,150 it spans 50,0
            // to 350,300 in image pixels before mapping.
            Rect squareRect = this.fitAspectRect(this.clipImageRect, 1, 1);
            Rect centeredRect = new Rect();
            centeredRect.left = this.clipImageRect.centerX();
            centeredRect.top = this.clipImageRect.centerY();
            centeredRect.right = centeredRect.left;
            centeredRect.bottom = centeredRect.top;
            centeredRect.inset(-(squareRect.width() >> 1), -(squareRect.height() >> 1));
            this.cutRect.set(centeredRect);
            this.imageMatrix.mapRect(this.cutRect);
        }

        this.layoutHandles(this.cutRect);
        this.invalidate();
    }

    /**
     * Fits the image into the padded view, centered and uniformly scaled, and resets cutRect to
     * the whole image. Example: a 400x300 image in a 1000x800 view with padding 10 has scale
     * min(980/400, 780/300) = 2.45, giving bounds 10, 32.5, 990, 767.5.
     */
    private void layoutImageBounds() {
        int handleIndex = 0;
        if (this.clipImageRect != null) {
            RectF imageRect = new RectF(this.clipImageRect);
            this.imageMatrix.reset();
            this.imageMatrix.setRectToRect(imageRect, new RectF(this.padding, this.padding, this.viewWidth - this.padding, this.viewHeight - this.padding), Matrix.ScaleToFit.CENTER);
            this.imageMatrix.mapRect(this.imageBounds, imageRect);
            Rect handleRect = new Rect();
            float[] points = new float[16];
            int halfWidth = this.cornerDrawable.getIntrinsicWidth() >> 1;
            int halfHeight = this.cornerDrawable.getIntrinsicHeight() >> 1;
            // Anchors sit 1 px inside the image bounds, the same margin moveHandle uses when
            // clamping.
            points[0] = this.imageBounds.left + 1.0F;
            points[1] = this.imageBounds.top + 1.0F;
            points[2] = this.imageBounds.right - 1.0F;
            points[3] = this.imageBounds.top + 1.0F;
            points[4] = this.imageBounds.right - 1.0F;
            points[5] = this.imageBounds.bottom - 1.0F;
            points[6] = this.imageBounds.left + 1.0F;
            points[7] = this.imageBounds.bottom - 1.0F;
            if (this.ratioWidth == 0.0F && this.ratioHeight == 0.0F) {
                points[8] = (this.imageBounds.right - this.imageBounds.left) / 2.0F + this.imageBounds.left;
                points[9] = this.imageBounds.top + 1.0F;
                points[10] = this.imageBounds.right - 1.0F;
                points[11] = (this.imageBounds.bottom - this.imageBounds.top) / 2.0F + this.imageBounds.top;
                points[12] = (this.imageBounds.right - this.imageBounds.left) / 2.0F + this.imageBounds.left;
                points[13] = this.imageBounds.bottom - 1.0F;
                points[14] = this.imageBounds.left + 1.0F;
                points[15] = (this.imageBounds.bottom - this.imageBounds.top) / 2.0F + this.imageBounds.top;

                for (int pointIndex = 0; pointIndex < points.length && handleIndex != this.handleViews.length; pointIndex += 2, ++handleIndex) {
                    handleRect.left = (int) points[pointIndex];
                    handleRect.top = (int) points[pointIndex + 1];
                    handleRect.right = handleRect.left;
                    handleRect.bottom = handleRect.top;
                    handleRect.inset(-halfWidth, -halfHeight);
                    this.handleViews[handleIndex].layout(handleRect.left, handleRect.top, handleRect.right, handleRect.bottom);
                    handleRect.setEmpty();
                }
            } else {
                for (int pointIndex = 0; pointIndex < points.length / 2 && handleIndex != this.handleViews.length; pointIndex += 2, ++handleIndex) {
                    handleRect.left = (int) points[pointIndex];
                    handleRect.top = (int) points[pointIndex + 1];
                    handleRect.right = handleRect.left;
                    handleRect.bottom = handleRect.top;
                    handleRect.inset(-halfWidth, -halfHeight);
                    this.handleViews[handleIndex].layout(handleRect.left, handleRect.top, handleRect.right, handleRect.bottom);
                    handleRect.setEmpty();
                }

                for (int index = 4; index < this.handleViews.length; ++index) {
                    this.handleViews[index].layout(-1000, -1000, -1000, -1000);
                }
            }

            this.resetCutRectToImage();
            this.invalidate();
        }

    }

    /**
     * Called on every image layout, so any earlier crop rect is replaced by the full image bounds.
     */
    private void resetCutRectToImage() {
        this.cutRect.set(this.imageBounds);
    }

    private void setClipImageRect(Rect rect) {
        // A copy is stored so later changes to the caller's Rect do not move the image area.
        this.clipImageRect = new Rect(rect);
    }

    /**
     * Fixed ratio: fits the largest rect of that ratio in the image, centers it and animates
     * cutRect there; zero ratio returns to free mode keeping the current rect. init must come
     * first, or this throws.
     */
    public void setCropRatio(float ratioWidth, float ratioHeight, boolean fillImage) {
        int shift = 1;
        if (this.clipImageRect == null) {
            throw new NullPointerException("init method should be called first");
        }
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        if (ratioWidth != 0.0F && ratioHeight != 0.0F) {
            this.showEdgeHandles = false;
            // Ratio parts are cast to int before fitting, so only their integer parts shape this
            // rect, while moveHandle later uses the float values.
            Rect ratioRect = this.fitAspectRect(this.clipImageRect, (int) ratioWidth, (int) ratioHeight);
            Rect centeredRect = new Rect();
            centeredRect.left = this.clipImageRect.centerX();
            centeredRect.top = this.clipImageRect.centerY();
            centeredRect.right = centeredRect.left;
            centeredRect.bottom = centeredRect.top;
            if (!fillImage) {
                shift = 2;
            }

            // Shift 1 insets by half the fitted size, giving the full fitted rect; shift 2 gives
            // half of it. Example: 300x300 fitted becomes 300x300 with fillImage, or 150x150
            // without.
            centeredRect.inset(-(ratioRect.width() >> shift), -(ratioRect.height() >> shift));
            RectF previousRect = new RectF();
            previousRect.set(this.cutRect);
            this.cutRect.set(centeredRect);
            this.imageMatrix.mapRect(this.cutRect);
            // cutRect already holds the target; handles are relaid out by onDraw during the
            // animation, not here.
            this.animateCutRect(previousRect, this.cutRect);
            this.gridPaint.setAlpha(75);
            this.invalidate();
        } else {
            this.showEdgeHandles = true;
            this.layoutHandles(this.cutRect);
        }
    }

    /**
     * Records image size in pixels and clears any ratio; imageMatrix and handle layout are built
     * in onSizeChanged once the view has a size.
     */
    public void init(int width, int height, float scale) {
        this.setClipImageRect(new Rect(0, 0, width, height));
        this.setRatio(0.0F, 0.0F);
        this.postInvalidate();
    }

    public RectF getCutViewRect() {
        // Returns the live field, so a caller's changes move the crop rect directly.
        return this.cutRect;
    }

    /**
     * Maps cutRect back through the inverse of imageMatrix into image pixels; left and top are
     * clamped at 0 for float error at the image edge.
     */
    public RectF getRealRect() {
        Matrix inverse = new Matrix();
        this.imageMatrix.invert(inverse);
        new RectF();
        RectF realRect = this.transformRect(inverse, this.cutRect);
        if (realRect.left < 0.0F) {
            realRect.left = 0.0F;
        }

        if (realRect.top < 0.0F) {
            realRect.top = 0.0F;
        }

        return realRect;
    }

    public int getmMode() {
        return this.mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.isInEditMode()) {
            this.maskPath.reset();
            this.maskPath.addRect(this.imageBounds, Path.Direction.CCW);
            this.drawRect.setEmpty();
            if (this.animating) {
                // Elapsed time drives position, so dropped frames do not slow the animation.
                long elapsed = System.currentTimeMillis() - this.animStartTime;
                if (elapsed > this.animDuration) {
                    this.drawRect.set(this.animEndRect);
                    // Past the duration the rect snaps to the end and handles are placed there
                    // once before the animation state clears.
                    this.layoutHandles(this.animEndRect);
                    this.stopAnimation();
                } else {
                    this.drawRect.left = this.animStartRect.left + elapsed * this.animSpeeds[0];
                    this.drawRect.right = this.animStartRect.right + elapsed * this.animSpeeds[1];
                    this.drawRect.top = this.animStartRect.top + elapsed * this.animSpeeds[2];
                    this.drawRect.bottom = elapsed * this.animSpeeds[3] + this.animStartRect.bottom;
                    this.layoutHandles(this.drawRect);
                }
            } else {
                this.drawRect.set(this.cutRect);
            }

            // opposite winding leaves the cut area uncovered by the mask
            this.maskPath.addRect(this.drawRect, Path.Direction.CW);
            // Grid lines divide drawRect into thirds each way; e.g. left 0 and right 300 give
            // vertical lines at 100 and 200.
            float left = this.drawRect.left;
            float right = this.drawRect.right;
            float top = this.drawRect.top;
            float bottom = this.drawRect.bottom;
            // Mask fills image bounds minus the crop rect, then border and grid are drawn on top.
            canvas.drawPath(this.maskPath, this.maskPaint);
            canvas.drawRect(this.drawRect, this.borderPaint);
            canvas.drawLine(left + (right - left) / 3.0F, top, left + (right - left) / 3.0F, bottom, this.gridPaint);
            canvas.drawLine(left + (right - left) / 3.0F * 2.0F, top, left + (right - left) / 3.0F * 2.0F, bottom, this.gridPaint);
            canvas.drawLine(left, (bottom - top) / 3.0F + top, right, top + (bottom - top) / 3.0F, this.gridPaint);
            canvas.drawLine(left, (bottom - top) / 3.0F * 2.0F + top, right, top + (bottom - top) / 3.0F * 2.0F, this.gridPaint);
            if (this.animating) {
                // Each frame requests the next while animating, so the loop ends on its own once
                // the duration passes.
                this.invalidate();
            }
        }

    }

    /**
     * Left empty so layout passes never move the handles; their positions come only from
     * layoutHandles and the drag code.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (!this.isInEditMode()) {
            this.viewWidth = width;
            this.viewHeight = height;
            // A zero size would give a degenerate fit, so layout and the crop reset wait for real
            // dimensions.
            if (width != 0 && height != 0) {
                this.layoutImageBounds();
                this.resetCutRect();
            }
        }

    }

    /**
     * Touch on a handle child. A drag begins only after the finger moves more than 10 px, and
     * each delta is measured from the previous move.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Mode 3 freezes handles; all events are still consumed.
        if (this.mode != 3) {
            MotionEventHelper helper = new MotionEventHelper(event);
            int actionPointerId = helper.getPointerIdAt(helper.getActionIndex());
            switch (helper.getMaskedAction()) {
                // Action 0 is a press: the handle enlarges and the start point is recorded, but
                // dragging waits for the slop.
                case 0:
                    view.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_scale_to_big));
                    this.handleTouchStart.set(helper.getPrimaryPoint());
                    this.gridPaint.setAlpha(75);
                    return true;
                // Release scales the handle back and hides the grid.
                case 1:
                    view.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_scale_to_normal));
                    this.handleDragging = false;
                    this.gridPaint.setAlpha(0);
                    return true;
                case 2: {
                    PointF point = helper.getPrimaryPoint();
                    if (this.handleDragging) {
                        // Whole-pixel deltas go to moveHandle, which clamps and constrains them;
                        // the start point then advances so the next delta is incremental.
                        this.moveHandle(view, (int) (point.x - this.handleTouchStart.x), (int) (point.y - this.handleTouchStart.y));
                        this.handleTouchStart.set(point);
                        this.invalidate();
                        break;
                    }
                    // The start point is reset when the slop is passed, so the first slop distance
                    // never moves the handle.
                    if (this.distance(this.handleTouchStart, point) > 10.0D) {
                        this.handleTouchStart.set(point);
                        this.handleDragging = true;
                    }
                    break;
                }
                case 6:
                    break;
                default:
                    return true;
            }

            // When several fingers are down and the event's pointer has id 0, the drag stops until
            // the slop is passed again.
            if (helper.getPointerCount() > 1 && actionPointerId == 0) {
                this.handleDragging = false;
            }
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        int handleIndex = 0;
        MotionEventHelper helper = new MotionEventHelper(event);
        // Mode 3 skips all handling but still reports the event as handled.
        if (this.mode != 3) {
            switch (helper.getMaskedAction()) {
                case 0:
                    // A press inside the crop rect starts move mode; outside it leaves the rect
                    // untouched.
                    this.lastTouchPoint = helper.getPrimaryPoint();
                    if (this.cutRect.contains(this.lastTouchPoint.x, this.lastTouchPoint.y)) {
                        this.mode = 1;
                        this.gridPaint.setAlpha(75);
                        this.invalidate();
                        break;
                    }
                    this.lastTouchPoint = null;
                    this.mode = 0;
                    break;
                // Release ends any move or pinch and forgets the tracked finger so the next touch
                // chooses anew.
                case 1:
                    this.mode = 0;
                    this.activePointerId = -1;
                    this.dragging = false;
                    this.gridPaint.setAlpha(0);
                    this.invalidate();
                    break;
                case 2:
                    if (this.mode == 1) {
                        if (this.lastTouchPoint != null) {
                            int pointerIndex;
                            // A tracked finger is found by id; findPointerIndex gives -1 if that
                            // finger is gone, which ends the step below.
                            if (this.activePointerId != -1) {
                                pointerIndex = event.findPointerIndex(this.activePointerId);
                            } else if (helper.getPointerCount() > 1) {
                                PointF first = helper.getPointAt(0);
                                PointF second = helper.getPointAt(1);
                                boolean firstInside = this.cutRect.contains(first.x, first.y);
                                boolean secondInside = this.cutRect.contains(second.x, second.y);
                                if (firstInside) {
                                    pointerIndex = 0;
                                } else if (secondInside) {
                                    pointerIndex = 1;
                                } else {
                                    pointerIndex = -1;
                                }
                            } else {
                                PointF first = helper.getPointAt(0);
                                if (this.cutRect.contains(first.x, first.y)) {
                                    pointerIndex = 0;
                                } else {
                                    pointerIndex = -1;
                                }
                            }

                            // No usable finger leaves the rect alone and reports the event as not
                            // handled.
                            if (pointerIndex < 0) {
                                handled = false;
                                break;
                            }

                            PointF point = helper.getPointAt(pointerIndex);
                            if (this.dragging) {
                                // Deltas are truncated to whole pixels, so sub-pixel motion is
                                // ignored until it adds up past a pixel between events.
                                int dx = (int) (point.x - this.lastTouchPoint.x);
                                int dy = (int) (point.y - this.lastTouchPoint.y);
                                this.cutRect.offset(dx, dy);
                                // While the moved rect stays within the image, handles shift by
                                // the same delta instead of a full relayout.
                                if (this.imageBounds.contains(this.cutRect)) {
                                    for (; handleIndex != this.handleViews.length; handleIndex++) {
                                        ImageView handle = this.handleViews[handleIndex];
                                        handle.layout(handle.getLeft() + dx, handle.getTop() + dy, handle.getRight() + dx, handle.getBottom() + dy);
                                    }
                                } else {
                                    // clamp the moved rect back inside the image bounds
                                    float left = this.cutRect.left;
                                    float top = this.cutRect.top;
                                    float right = this.cutRect.right;
                                    float bottom = this.cutRect.bottom;
                                    // Each axis is pulled back to the crossed image edge while
                                    // keeping width and height, e.g. left -5 with width 200 and
                                    // bound 0 gives 0 to 200.
                                    if (this.cutRect.left < this.imageBounds.left) {
                                        left = this.imageBounds.left;
                                        right = this.cutRect.width() + left;
                                    } else if (this.cutRect.right > this.imageBounds.right) {
                                        right = this.imageBounds.right;
                                        left = right - this.cutRect.width();
                                    }

                                    if (this.cutRect.top < this.imageBounds.top) {
                                        top = this.imageBounds.top;
                                        bottom = this.cutRect.height() + top;
                                    } else if (this.cutRect.bottom > this.imageBounds.bottom) {
                                        bottom = this.imageBounds.bottom;
                                        top = bottom - this.cutRect.height();
                                    }

                                    new RectF(left, top, right, bottom);
                                    this.cutRect.left = left;
                                    this.cutRect.top = top;
                                    this.cutRect.right = right;
                                    this.cutRect.bottom = bottom;
                                    this.layoutHandles(this.cutRect);
                                }

                                this.invalidate();
                                this.lastTouchPoint = point;
                                break;
                            }

                            // Reference point updates only when the slop is crossed, so the move
                            // starts from that point and the 10 px before it are not applied.
                            if (this.distance(this.lastTouchPoint, point) > 10.0D) {
                                this.lastTouchPoint = point;
                                this.dragging = true;
                                if (this.activePointerId == -1) {
                                    this.activePointerId = helper.getPointerIdAt(pointerIndex);
                                }
                            }
                        }
                        break;
                    }

                    // Pinch step: scale is 1 plus spread change times pinchScaleFactor, applied to
                    // the snapshot taken when the second finger landed.
                    if (this.mode == 2) {
                        this.dragging = false;
                        helper.getPointerCount();
                        this.currentPinchDistance = this.distance(helper.getPointAt(0), helper.getPointAt(1));
                        this.scaleCutRect((this.currentPinchDistance - this.startPinchDistance) * this.pinchScaleFactor + 1.0D);
                        this.invalidate();
                    }
                    break;
                // Second finger down: both inside the rect start a pinch; one inside makes that
                // finger the mover by its id; neither inside goes idle.
                case 5: {
                    PointF first = helper.getPointAt(0);
                    PointF second = helper.getPointAt(1);
                    if (this.cutRect.contains(first.x, first.y) && this.cutRect.contains(second.x, second.y)) {
                        this.mode = 2;
                        this.startPinchDistance = this.distance(first, second);
                        // Snapshot is needed because scaleCutRect always scales from this start
                        // rect.
                        this.pinchStartRect.set(this.cutRect);
                        break;
                    }
                    if (this.cutRect.contains(first.x, first.y)) {
                        this.mode = 1;
                        this.activePointerId = event.getPointerId(0);
                        break;
                    }
                    if (this.cutRect.contains(second.x, second.y)) {
                        this.mode = 1;
                        this.activePointerId = event.getPointerId(1);
                        break;
                    }
                    this.mode = 0;
                    this.activePointerId = -1;
                    break;
                }
                // ACTION_POINTER_UP: pick the remaining finger inside the rect as the mover, or go
                // idle. The lifted finger is never picked.
                case 6: {
                    PointF first = helper.getPointAt(0);
                    PointF second = helper.getPointAt(1);
                    // The lifted finger is excluded by its action index, so a finger leaving the
                    // rect cannot remain the mover.
                    boolean firstInside = helper.getActionIndex() != 0 && this.cutRect.contains(first.x, first.y);
                    boolean secondInside = helper.getActionIndex() != 1 && this.cutRect.contains(second.x, second.y);
                    if (!firstInside && !secondInside) {
                        this.mode = 0;
                        this.activePointerId = -1;
                        break;
                    }
                    this.mode = 1;
                    if (firstInside) {
                        this.activePointerId = event.getPointerId(0);
                        break;
                    }
                    this.activePointerId = event.getPointerId(1);
                    break;
                }
                default:
                    break;
            }
        }

        return handled;
    }

    /**
     * Setting 3 disables both touch handlers; 0 makes the view idle until the next press.
     */
    public void setmMode(int mode) {
        this.mode = mode;
    }
}
