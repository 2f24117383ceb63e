/*
 * Shows the preview picture under a fixed crop frame with a thirds grid and a dimmed surround, and
 * turns the picture to a requested angle while enlarging it so the turned picture keeps covering
 * the frame. Sizing and loading happen once, lazily, through loadOnce, either at the first draw or
 * at the first getMultiple call. loadBitmap pulls the preview, the saved rotation and the crop
 * data from the rotate effect controller, and it rebuilds every matrix. rotateBy turns imageMatrix
 * and then calls scaleBy, and the rotating flag they share decides which matrix records the scale.
 * Nothing is drawn until applyTransform or setInitRotate enables it, and saveEdit writes the
 * angle, zoom and crop rectangles back to the controller.
 */
package com.elrovio.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.modle.CropModel;
import com.elrovio.edit.modle.StrokeModel;
import com.elrovio.pomelo.R;
import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.ScreenUtils;
import com.mt.mtxx.session.EditSessionManager;

public class Rotate2View extends View {
    /**
     * Rotate effect controller obtained in initPaints. It supplies the preview, the saved rotate
     * model and the crop data, and it receives the result in saveEdit. In the layout editor it
     * stays null.
     */
    private EffectManager editController;
    // 图片宽度
    private int bitmapWidth;
    // 图片高度
    private int bitmapHeight;
    // 图片绘制Matrix
    private Matrix imageMatrix;
    //矩阵
    private Matrix rotateMatrix;
    //旋转复原
    private Matrix angleMatrix;
    //画笔
    private Paint bitmapPaint;
    //图片绘制框
    private RectF bitmapRect;
    //缩放后的边框
    private RectF mappedRect;
    // 最后高度
    private float lastHeight;
    // 最后宽度
    private float lastWidth;
    //动画集合
    private AnimationSet animSet;
    //缩放动画
    private ScaleAnimation scaleAnim;
    //旋转动画
    private RotateAnimation rotateAnim;
    // 旋转角度
    public float rotationAngle = 0;

    public float realAngle = 0;
    //镜像状态
    public int mirrorState = 0;
    // 竖排长度
    private int maxWidth = 0;
    // 横排长度
    private int maxHeight = 0;
    // View宽度
    private int viewWidth = -1;
    // View高度
    private int viewHeight = -1;
    // 预览图
    public Bitmap bitmap = null;
    //裁剪Rect
    private RectF cropRect = null;
    //裁剪全图Rect
    private RectF rotatedCropRect = null;
    // 缩放比例
    private float scaleFactor = 1.00f;
    // 正在旋转
    private boolean rotating = false;
    // 翻转
    private boolean flipped = false;
    // 图像边界画笔
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 图像网格画笔
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 网格遮罩
    private Paint maskPaint = new Paint();
    // 第一次绘制
    private boolean firstDraw = true;
    // 裁剪框边缘Path
    private Path maskPath = new Path();
    //控件Rect
    private RectF viewRect = null;

    //是否初始化旋转
    private boolean initRotate = false;
    //目标初始缩放比例
    private float targetScale = 1.0f;

    public Rotate2View(Context context) {
        super(context);
        initPaints(context);
    }

    public Rotate2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(Context context) {
        // The layout editor has no edit session, so the controller and paints are set up only at
        // runtime.
        if (!isInEditMode()) {
            editController = EditSessionManager.switchEffect(context,
                    EffectType.ROTATE);
            // 画笔
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(2 * ScreenUtils.getScreenDensity(context));
            borderPaint.setStyle(Paint.Style.STROKE);

            // 网格线
            float borderWidth = getResources().getDimension(R.dimen.lineStroke);
            gridPaint.setColor(Color.WHITE);
            gridPaint.setStrokeWidth(borderWidth);
            gridPaint.setStyle(Paint.Style.STROKE);
            // Alpha 75 of 255 makes the grid faint. setLinePaintVShow switches between this value
            // and 0.
            gridPaint.setAlpha(75);

            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setColor(Color.argb(125, 0, 0, 0));
        }
    }

    /**
     * 旋转
     *
     * @param angle
     */
    public void rotateBy(float angle, float lastAngle) {
        // Marks the next scaleBy call as part of a turn, so its factor goes into angleMatrix
        // rather than rotateMatrix.
        rotating = true;
        // Only the difference is applied, because imageMatrix already carries earlier turns. For
        // example, angle 30 with lastAngle 23 turns 7 degrees about the view centre.
        imageMatrix.postRotate(angle - lastAngle, getMidX(), getMidY());
        angleMatrix.postRotate(angle - lastAngle);
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // The product is zero when any scale or skew entry is zero, as at multiples of 90 degrees.
        // A 0.05 degree turn about the origin then moves every entry off zero.
        float value = values[0] * values[1] * values[3];
        if (values[4] * value == 0) {
            imageMatrix.postRotate(0.05f);
        }
        imageMatrix.mapRect(mappedRect, bitmapRect);

        // 缩放
        if (bitmapWidth > bitmapHeight) {
            scaleFactor = mappedRect.height() / lastHeight;
            scaleBy(scaleFactor, scaleFactor);
            lastHeight = mappedRect.height();
        } else {
            scaleFactor = mappedRect.width() / lastWidth;
            scaleBy(scaleFactor, scaleFactor);
            lastWidth = mappedRect.width();
        }
        rotationAngle += (angle - lastAngle);

    }

    /**
     * Sets the view's own turn and zoom at once, with no animation. Quarter-turn angles are nudged
     * by 0.05 degrees, so 0 to 90 becomes 0.05 to 90.05 and the difference stays 90. The
     * difference is recorded in rotateMatrix, the zoom is kept for saveEdit, and drawing is
     * switched on.
     */
    public void applyTransform(float toDegrees, float newDegrees, float center, float zoom) {
        if (toDegrees % 90 == 0) {
            toDegrees += 0.05;
        }
        if (newDegrees % 90 == 0) {
            newDegrees += 0.05;
        }
        rotateMatrix.postRotate(newDegrees - toDegrees);
        setScaleX(zoom);
        setScaleY(zoom);
        targetScale = zoom;
        setRotation(newDegrees - toDegrees);
        setInitRotate(true);
    }

    /**
     * Runs a 300 ms scale-and-turn animation of the whole view. The view's own rotation and scale
     * are reset first so they don't add to the animation. The scale pivots on the view centre, and
     * the turn pivots on pivotX, pivotY in pixels. With fillAfter false, the view returns to the
     * reset state when the animation ends.
     */
    public void animateTo(float toDegrees, float newDegrees, float pivotX, float pivotY, float zoom, float newZoom, boolean fillAfter) {
        setRotation(0);
        setScaleX(1);
        setScaleY(1);
        targetScale = newZoom;
        animSet = new AnimationSet(true);
        scaleAnim = new ScaleAnimation(zoom, newZoom, zoom, newZoom, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        if (toDegrees % 90 == 0) {
            toDegrees += 0.05;
        }
        if (newDegrees % 90 == 0) {
            newDegrees += 0.05;
        }
        rotateMatrix.postRotate(newDegrees - toDegrees);
        rotateAnim = new RotateAnimation(toDegrees, newDegrees, pivotX, pivotY);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(rotateAnim);
        animSet.setDuration(300);
        animSet.setFillAfter(fillAfter);
        animSet.setStartOffset(0);
        this.startAnimation(animSet);
    }

    /**
     * Sizes the picture to the view and loads it, once: at the first draw, or before it when a
     * turn asks for the multiple.
     */
    private void loadOnce() {
        // maxWidth doubles as the loaded flag. The picture may use the view size less 20 dp in
        // each direction.
        if (maxWidth == 0) {
            maxWidth = getWidth() - ScreenUtils.dpToPx(getContext(), 20.0F);
            maxHeight = getHeight() - ScreenUtils.dpToPx(getContext(), 20.0F);
            viewWidth = getWidth();
            viewHeight = getHeight();
            loadBitmap();
        }
    }

    /**
     * @param height
     */
    public void saveEdit(int height, int horizontal, float rotation) {
        // 获取编辑存储对象
        float[] values = new float[9];
        float[] values2 = new float[9];
        float[] values3 = new float[9];
        imageMatrix.getValues(values);
        rotateMatrix.getValues(values2);
        angleMatrix.getValues(values3);
        // Folds the running angle into 0..360 for storage: -30 becomes 330, 370 becomes 10, and
        // exactly 360 is kept.
        while (rotationAngle < 0) {
            rotationAngle += 360;
        }

        while (rotationAngle > 360) {
            rotationAngle -= 360;
        }
        // The first slot of the angleMatrix copy is overwritten with the folded angle, so the
        // model carries the angle there.
        values3[0] = rotationAngle;
        StrokeModel rotateModel = new StrokeModel(values2, values3);
        rotateModel.setStrokeSize(height);
        rotateModel.setMode(horizontal);
        rotateModel.setZoom(targetScale);
        rotateModel.setRotation(rotation);
        // The flipped flag is stored as true on every save, whatever the flipped field holds.
        rotateModel.setFlipped(true);
        // When crop data exists, the frame is mapped forward by the saved zoom and rotation about
        // the view centre, and loadBitmap maps it back with 1/zoom and -rotation. mapRect changes
        // cropRect in place, so the field then holds the saved frame.
        CropModel cropModel = editController.getCutData();
        if (cropModel != null) {
            Matrix matrix = new Matrix();
            matrix.postScale(rotateModel.getZoom(), rotateModel.getZoom(), viewWidth / 2, viewHeight / 2);
            matrix.postRotate(rotation, viewWidth / 2, viewHeight / 2);
            matrix.mapRect(cropRect);
            cropModel.setCropRect(cropRect);

            Matrix matrix1 = new Matrix();
            // The full-picture rectangle turns about (0.5, 0.5) rather than the view centre,
            // matching the reverse step in loadBitmap.
            matrix1.postRotate(rotation, 0.5f, 0.5f);
            matrix1.mapRect(rotatedCropRect);
            cropModel.setFullRect(rotatedCropRect);
        }

        editController.setRotate(rotateModel);
    }

    /**
     * 从工作队列中加载并裁剪显示图片
     *
     * @return boolean
     */
    public boolean loadBitmap() {
        //获取旋转数据
        StrokeModel rotateModel = editController.getRotate();
        // Any failure is logged and returns false. firstDraw then stays set, so the saved turn is
        // replayed on a later successful load.
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            //初始化原始预览图
            bitmap = editController.getPreviewBitmap();
            bitmap = BitmapUtils.scaleBitmapExact(bitmap, maxWidth,
                    maxHeight, true);
            // Every load rebuilds the bounds, matrices and paint, so turns applied before a reload
            // are lost.
            bitmapRect = new RectF(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            mappedRect = new RectF();
            imageMatrix = new Matrix();
            rotateMatrix = new Matrix();
            angleMatrix = new Matrix();
            bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // 图片处理
            imageMatrix.postTranslate(getMidX() - bitmap.getWidth() / 2,
                    getMidY() - bitmap.getHeight() / 2);
            // The picture starts centred. lastHeight and lastWidth start at its level size, so the
            // first rotateBy measures growth against that size.
            imageMatrix.mapRect(mappedRect, bitmapRect);
            lastHeight = bitmapRect.height();
            lastWidth = bitmapRect.width();
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();

            viewRect = new RectF(0, 0, getWidth(), getHeight());
            //初始化裁剪框
            CropModel cutMode = editController.getCutData();
            // A stored crop frame is copied and, if a rotate model exists, mapped back by that
            // model's zoom and rotation.
            if (cutMode != null) {
                cropRect = new RectF(cutMode.getCropRect());
                rotatedCropRect = new RectF(cutMode.getFullRect());
                if (rotateModel != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(1f / rotateModel.getZoom(), 1f / rotateModel.getZoom(), viewWidth / 2, viewHeight / 2);
                    matrix.postRotate(-rotateModel.getRotation(), viewWidth / 2, viewHeight / 2);
                    matrix.mapRect(cropRect);

                    Matrix matrix1 = new Matrix();
                    matrix1.postRotate(-rotateModel.getRotation(), 0.5f, 0.5f);
                    matrix1.mapRect(rotatedCropRect);
                }
            }
            // Without crop data, the frame is the picture's bounds centred in the view. Integer
            // halving can drop a pixel: a view width of 1080 and a picture width of 1001 give
            // 40..1040.
            if (cropRect == null) {
                //默认裁剪框
                cropRect = new RectF(getWidth() / 2 - bitmap.getWidth() / 2,
                        getHeight() / 2 - bitmap.getHeight() / 2, getWidth() / 2
                        + bitmap.getWidth() / 2, getHeight() / 2
                        + bitmap.getHeight() / 2);
            }
        } catch (Exception e) {
            Log.e("bitmap", e.toString());
            return false;
        }

        // The saved turn is replayed once. rotateBy(0, 23 - strokeSize) turns by strokeSize - 23
        // degrees, so 30 gives 7.
        if (firstDraw) {
            if (rotateModel != null) {
                //按已保存的旋转数据旋转
                rotateBy(0, 23 - rotateModel.getStrokeSize());
            }
            //改变第一次绘制状态
            firstDraw = false;
        }
        return true;
    }

    /**
     * Scales about the view centre. During a turn the factor goes into angleMatrix; otherwise it
     * goes into rotateMatrix and flipped is toggled. The method then clears the flag, applies the
     * zero-entry nudge, refreshes mappedRect for rotateBy and redraws.
     */
    public void scaleBy(float sx, float sy) {
        //就缩放主图
        imageMatrix.postScale(sx, sy, getMidX(), getMidY());
        //复原缩放主图
        if (rotating) {
            angleMatrix.postScale(sx, sy);
        } else {
            rotateMatrix.postScale(sx, sy);
            flipped = !flipped;
        }
        rotating = false;

        float[] values = new float[9];
        imageMatrix.getValues(values);
        float value = values[0] * values[1] * values[3];
        if (values[4] * value == 0) {
            imageMatrix.postRotate(0.05f);
        }
        imageMatrix.mapRect(mappedRect, bitmapRect);
        invalidate();
    }

    /**
     * 释放bitmap
     *
     * @return
     */
    public boolean releaseBitmap() {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void onComplete() {

    }

    public float getMidX() {
        // Integer halving comes before widening, so a 1081-pixel view gives 540.0.
        return getWidth() / 2;
    }

    public float getMidY() {
        return getHeight() / 2;
    }

    /**
     * Zoom at which the picture, turned a quarter turn, fits the usable area: its width is checked
     * against maxHeight, its height against maxWidth, and the smaller ratio wins. For a 1000x1400
     * area and a 1000x700 picture, 1.4 beats ≈1.43.
     */
    public float getMultiple() {
        loadOnce();
        float height = (float) maxHeight / bitmapWidth;
        float width = (float) maxWidth / bitmapHeight;
        return height > width ? width : height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            loadOnce();
            if (initRotate) {
                canvas.save();

                //-------------主图绘制---------------
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
                }

                //-------------裁剪框绘制-------------
                canvas.drawRect(cropRect, borderPaint);
                //  网格线
                float left = cropRect.left;
                float right = cropRect.right;
                float top = cropRect.top;
                float bottom = cropRect.bottom;
                canvas.drawLine(left + (right - left) / 3f, top, left
                        + (right - left) / 3f, bottom, gridPaint);
                canvas.drawLine(left + (right - left) / 3f * 2f, top, left
                        + (right - left) / 3f * 2f, bottom, gridPaint);

                canvas.drawLine(left, top + (bottom - top) / 3f, right, top
                        + (bottom - top) / 3f, gridPaint);
                canvas.drawLine(left, top + (bottom - top) / 3f * 2f, right, top
                        + (bottom - top) / 3f * 2f, gridPaint);

                //  裁剪框外遮罩
                maskPath.reset();
                // The two rectangles are wound in opposite directions, so under the default
                // non-zero fill the frame becomes a hole and only the surround is darkened.
                maskPath.addRect(viewRect, Path.Direction.CW);
                maskPath.addRect(cropRect, Path.Direction.CCW);
                canvas.drawPath(maskPath, maskPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed without effect.
        return true;
    }

    public void setInitRotate(boolean initRotate) {
        this.initRotate = initRotate;
        invalidate();
    }

    /**
     * 是否显示网格
     *
     * @param isShow
     */
    public void setLinePaintVShow(boolean isShow) {
        gridPaint.setAlpha(isShow ? 75 : 0);
        invalidate();
    }
}
