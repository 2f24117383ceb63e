/*
 * Lets the user turn the preview picture by dragging around the view centre. The picture grows as
 * it turns so it keeps filling a fixed frame, which clips the drawing and carries a faint thirds
 * grid. The first onDraw records the view size and calls loadBitmap, and it retries on later draws
 * if loading fails. Each move event turns the previous and current touch points into angles,
 * notifies the host listener, and passes the difference to rotateBy. rotateBy turns imageMatrix
 * and calls scaleBy, and their shared rotating flag picks the matrix that records the scale.
 * setMirror and setRealAngle only keep angle and mirror bookkeeping for callers.
 */
package com.elrovio.edit.widget;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.elrovio.edit.effect.EffectType;
import com.elrovio.pomelo.R;
import com.elrovio.utils.BitmapUtils;
import com.mt.mtxx.session.EditSessionManager;

public class RotateView extends View {
    // 图片宽度
    private int bitmapWidth;
    // 图片高度
    private int bitmapHeight;
    // 图片绘制Matrix
    private Matrix imageMatrix;
    private Matrix baseMatrix;
    //矩阵
    private Matrix rotateMatrix;
    //画笔
    private Paint bitmapPaint;
    // 起始角度
    private float startAngle;
    // 当前角度
    private float currentAngle;
    // touchX
    private float touchX;
    // touchY
    private float touchY;
    // 图片原始边框
    private RectF originRect;
    //缩放后的边框
    private RectF mappedRect;
    // 最后高度
    private float lastHeight;
    // 最后宽度
    private float lastWidth;
    // 旋转角度
    public float rotation = 0;

    public float realAngle = 0;
    //镜像状态
    public int mirrorState = 0;
    // View宽度
    private int viewWidth = 0;
    // View高度
    private int viewHeight = 0;

    public Bitmap bitmap = null;
    //裁剪框
    private RectF cropRect = null;
    // 缩放比例
    private float scaleFactor = 1.00f;
    // 正在旋转
    private boolean rotating = false;
    // 翻转
    private boolean flipped = false;
    // 边框画笔
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 特效效果处理
    public EffectAppliedListener host = null;


    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            float borderWidth = getResources().getDimension(R.dimen.lineStroke);
            // 画笔
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(
                    borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            // Alpha 77 makes both the frame and its grid lines faint.
            borderPaint.setAlpha(77);
        }

    }

    /**
     * 获取手指角度
     *
     * @param firstPoint  上一个点
     * @param secondPoint 当前点
     * @return
     */
    private float angleBetween(android.graphics.Point firstPoint,
                               android.graphics.Point secondPoint) {
        // X方向距离
        float dx = (float) (firstPoint.x - secondPoint.x);
        // Y方向距离
        float dy = (float) (firstPoint.y - secondPoint.y);
        // Y轴偏移的角度
        float angle = (float) (Math.asin(dx
                / Math.sqrt(dx * dx + dy * dy)) * 180.0D / 3.141592653589793D);
        // 如果角度不是一个数，返回0
        if (Float.isNaN(angle))
            return 0.0F;
        // 第一象限
        if (dx >= 0.0F && dy <= 0.0F)
            return angle;
            // 第二象限
        else if (dx <= 0.0F && dy <= 0.0F)
            return angle;
            // 第三象限
        else if (dx <= 0.0F && dy >= 0.0F)
            return -180.0F - angle;
            // 第四象限
        else if (dx >= 0.0F && dy >= 0.0F)
            return 180.0F - angle;

        // 否则返回0
        return 0.0F;

    }

    /**
     * 旋转到触控角度
     *
     * @param event
     */
    private void rotateToTouch(MotionEvent event) {
        // The host is called on every move, so setHost must have supplied a listener first. Angles
        // are measured clockwise from straight up about the view centre, in -180..180. A point to
        // the right gives 90, straight below gives -180, below-right at 45 degrees gives 135, and
        // the centre itself gives 0.
        host.onEffectApplied();
        // 起始角度
        startAngle = angleBetween(new android.graphics.Point((int) touchX,
                (int) touchY), new android.graphics.Point((int) getMidX(),
                (int) getMidY()));
        // 结束角度
        currentAngle = angleBetween(new android.graphics.Point((int) event
                .getX(), (int) event.getY()), new android.graphics.Point(
                (int) getMidX(), (int) getMidY()));
        // Only the change since the last event is applied, so moving from 10 to 25 degrees turns
        // 15.
        rotateBy(currentAngle, startAngle);
    }

    /**
     * 旋转
     *
     * @param angle
     */
    public void rotateBy(float angle, float lastAngle) {
        rotating = true;
        // Turns about the view centre by the difference. The nudge below keeps every scale and
        // skew entry off exactly zero.
        imageMatrix.postRotate(angle - lastAngle, getMidX(), getMidY());
        rotateMatrix.postRotate(angle - lastAngle);
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float value = values[0] * values[1] * values[3];
        if (values[4] * value == 0) {
            imageMatrix.postRotate(0.05f);
        }
        imageMatrix.mapRect(mappedRect, originRect);

        // 缩放
        if (bitmapWidth > bitmapHeight) {
            // Growth is the new bound on the shorter side over the stored one. The stored value is
            // read after scaleBy remapped mappedRect, so it keeps the grown bound.
            scaleFactor = mappedRect.height() / lastHeight;
            scaleBy(scaleFactor, scaleFactor);
            lastHeight = mappedRect.height();
        } else {
            scaleFactor = mappedRect.width() / lastWidth;
            scaleBy(scaleFactor, scaleFactor);
            lastWidth = mappedRect.width();
        }
        rotation += (angle - lastAngle);

    }

    /**
     * 从工作队列中加载并裁剪显示图片
     *
     * @return bitmap
     */
    public boolean loadBitmap() {
        // Failures are logged and return false. onDraw then clears viewWidth so the next draw
        // loads again.
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }

            bitmap = EditSessionManager.switchEffect(getContext(), EffectType.ROTATE)
                    .getPreviewBitmap();
            // The picture is fitted to the whole view, with no margin.
            bitmap = BitmapUtils.scaleBitmapExact(bitmap,
                    viewWidth, viewHeight, true);
            originRect = new RectF(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            mappedRect = new RectF();
            imageMatrix = new Matrix();
            baseMatrix = new Matrix();
            rotateMatrix = new Matrix();
            bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            //图片处理
            imageMatrix.postTranslate(getMidX() - bitmap.getWidth() / 2,
                    getMidY() - bitmap.getHeight() / 2);
            imageMatrix.mapRect(mappedRect, originRect);
            lastHeight = originRect.height();
            lastWidth = originRect.width();

            bitmapWidth = bitmap.getWidth();
            // The clip frame is the picture's own bounds centred in the view, so the grown, turned
            // picture is cut back to that rectangle.
            bitmapHeight = bitmap.getHeight();
            //裁剪框
            cropRect = new RectF(getWidth() / 2 - bitmap.getWidth() / 2,
                    getHeight() / 2 - bitmap.getHeight() / 2, getWidth() / 2
                    + bitmap.getWidth() / 2, getHeight() / 2
                    + bitmap.getHeight() / 2);
        } catch (Exception e) {
            Log.e("bitmap", e.toString());
            return false;
        }
        return true;
    }


    /**
     * When called from rotateBy, the factor goes into rotateMatrix; otherwise it goes into
     * baseMatrix and flipped is toggled. The flag is then cleared, the nudge applied and
     * mappedRect refreshed for rotateBy.
     */
    public void scaleBy(float sx, float sy) {
        //就缩放主图
        imageMatrix.postScale(sx, sy, getMidX(), getMidY());
        //复原缩放主图
        if (rotating) {
            rotateMatrix.postScale(sx, sy);
        } else {
            baseMatrix.postScale(sx, sy);
            flipped = !flipped;
        }
        rotating = false;

        float[] values = new float[9];
        imageMatrix.getValues(values);
        float value = values[0] * values[1] * values[3];
        if (values[4] * value == 0) {
            imageMatrix.postRotate(0.05f);
        }
        imageMatrix.mapRect(mappedRect, originRect);
        invalidate();
    }

    public float getMidX() {
        return getWidth() / 2;
    }

    public float getMidY() {
        return getHeight() / 2;
    }

    /**
     * Quarter-turn fit ratio measured against the whole view size.
     */
    public float getMultiple() {
        float height = (float) viewHeight / bitmapWidth;
        float width = (float) viewWidth / bitmapHeight;
        return height > width ? width : height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            canvas.save();


            //如果宽度为零，说明没有初始化
            if (viewWidth == 0) {
                //获取实际宽度
                viewWidth = getWidth();
                viewHeight = getHeight();
                //初始化图片资源
                if (!loadBitmap()) {
                    // Nothing to draw yet; the next draw loads again.
                    viewWidth = 0;
                    return;
                }
            }
            //裁剪
            canvas.clipRect(cropRect);
            //主图绘制
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
            }
            //裁剪框绘制
            float left = cropRect.left;
            float right = cropRect.right;
            float top = cropRect.top;
            float bottom = cropRect.bottom;
            // The border straddles the clip edge, so only its inner half shows.
            canvas.drawRect(cropRect, borderPaint);
            canvas.drawLine(left + (right - left) / 3f, top, left
                    + (right - left) / 3f, bottom, borderPaint);
            canvas.drawLine(left + (right - left) / 3f * 2f, top, left
                    + (right - left) / 3f * 2f, bottom, borderPaint);

            canvas.drawLine(left, top + (bottom - top) / 3f, right, top
                    + (bottom - top) / 3f, borderPaint);
            canvas.drawLine(left, top + (bottom - top) / 3f * 2f, right, top
                    + (bottom - top) / 3f * 2f, borderPaint);

            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Masking strips the pointer index. Pointer-down and pointer-up events match neither case
        // and are ignored.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                rotateToTouch(event);
                // Saving the point after turning makes each move apply only its own step.
                touchX = event.getX();
                touchY = event.getY();
                break;
        }
        return true;
    }

    //功能：设置消息机制用于监听特效点击
    public void setHost(Fragment host) {
        try {
            // A fragment that lacks the listener fails the cast; the error is printed and host
            // keeps its previous value.
            this.host = (EffectAppliedListener) host;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //功能：设置镜像
    //参数：横向(1)纵向(2)
    public void setMirror(int type) {
        // Reflects the angles: realAngle 90 becomes 270 and rotation is negated. mirrorState sums
        // 1 for horizontal and 2 for vertical. From 0, type 1 gives 1, type 1 again gives 0, type
        // 2 on 1 gives 3, and type 1 on 3 gives 2.
        realAngle = 360 - realAngle;
        rotation = -1 * rotation;
        //横纵向相等则撤销
        if (mirrorState == type) {
            mirrorState -= type;
        } else if (mirrorState == 3) {
            mirrorState -= type;
        } else {
            mirrorState += type;
        }
    }

    //功能：累加真实角度，保持在0到360之间
    public void setRealAngle(float angle) {
        // One wrap in each direction keeps 0..360 for steps under a full turn: 350 + 20 gives 10.
        realAngle += angle;
        if (realAngle >= 360)
            realAngle -= 360;
        if (realAngle < 0)
            realAngle += 360;
    }
}
