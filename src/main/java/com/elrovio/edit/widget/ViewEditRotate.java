/*
 * Draws the preview picture turned by a finger drag about the view centre, enlarged as it turns
 * and clipped to its original centred bounds. Turning happens only while free mode is on. onDraw
 * loads and sizes the picture at the first draw and retries if loading fails. onTouchEvent feeds
 * the previous and current touch angles to rotateBy, which calls scaleBy to grow the picture. The
 * mirror state, accumulated angles and per-type counts are kept for callers and don't affect
 * drawing.
 */
package com.elrovio.edit.widget;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrovio.edit.effect.EffectType;
import com.elrovio.utils.BitmapUtils;
import com.mt.mtxx.session.EditSessionManager;

public class ViewEditRotate extends View {

	// 图片绘制Matrix
	private Matrix imageMatrix;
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
	// 裁剪边框
	private Rect cropRect;
	// 旋转角度
	public float rotation = 0;
	// 真实角度
	public float realAngle = 0;
	// 镜像状态
	public int mirrorState = 0;
	// 控件宽度
	private int viewWidth = 0;
	// 控件高度
	private int viewHeight = 0;
	// 待处理图片
	public Bitmap bitmap = null;
	// 图片缩放比例
	private float scaleFactor = 1.00f;
	// 是否为自由旋转模式
	private boolean freeMode = false;
	//不同功能的计数
	public int[] counts = {0, 0, 0, 0};
	//触摸按下时的回调
	public EffectResetListener callback = null;

	public ViewEditRotate(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Matrices and paint are created later, by loadBitmap at the first draw.
		if (isInEditMode()) {
		}
	}

	/**
	 * 获取手指角度
	 *
	 * @param firstPoint
	 * @param secondPoint
	 * @return 返回0 或角度
	 */
	private float angleBetween(Point firstPoint, Point secondPoint) {
		// X方向距离
		float current_x = (float) (firstPoint.x - secondPoint.x);
		// Y方向距离
		float last_y = (float) (firstPoint.y - secondPoint.y);
		// Y轴偏移的角度
		float angle = (float) (Math.asin(current_x
				/ Math.sqrt(current_x * current_x
						+ last_y * last_y)) * 180.0D / Math.PI);
		// 如果角度不是一个数，返回0
		if (Float.isNaN(angle))
			return 0.0F;
		// 第一象限
		if (current_x >= 0.0F && last_y <= 0.0F)
			return angle;
		// 第二象限
		else if (current_x <= 0.0F && last_y <= 0.0F)
			return angle;
		// 第三象限
		else if (current_x <= 0.0F && last_y >= 0.0F)
			return -180.0F - angle;
		// 第四象限
		else if (current_x >= 0.0F && last_y >= 0.0F)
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
		// 起始角度
		startAngle = angleBetween(new Point((int) touchX, (int) touchY),
				new Point((int) getMidX(), (int) getMidY()));
		// 结束角度
		currentAngle = angleBetween(new Point((int) event.getX(), (int) event
				.getY()), new Point((int) getMidX(), (int) getMidY()));
		//旋转
		rotateBy(currentAngle, startAngle);
	}

	/**
	 * 旋转
	 *
	 * @param angle
	 */
	public void rotateBy(float angle, float lastAngle) {
		//开始旋转
		imageMatrix.postRotate(angle - lastAngle, getMidX(),
				getMidY());
		float[] values = new float[9];
		imageMatrix.getValues(values);
		float value = values[0] * values[1] * values[3];
		// The product is zero when any scale or skew entry is zero, as at quarter turns. A 0.05
		// degree turn about the origin then moves them off zero.
		if (values[4] * value == 0) {
			imageMatrix.postRotate(0.05f);
		}
		//计算映射后的矩形
		imageMatrix.mapRect(mappedRect, originRect);
		// 缩放旋转
		if (bitmapWidth > bitmapHeight) {
			// Growth ratio of the shorter side's bound. The stored value is read after scaleBy
			// remapped mappedRect, so it holds the grown bound.
			scaleFactor = mappedRect.height() / lastHeight;
			scaleBy(scaleFactor, scaleFactor);
			lastHeight = mappedRect.height();
		} else {
			scaleFactor = mappedRect.width() / lastWidth;
			scaleBy(scaleFactor, scaleFactor);
			lastWidth = mappedRect.width();
		}
		//真实旋转角度
		rotation += (angle - lastAngle);
	}

	// 图片宽度
	private int bitmapWidth;
	// 图片高度
	private int bitmapHeight;

	/**
	 * 从工作队列中加载并裁剪显示图片
	 * 
	 * @return
	 */
	public boolean loadBitmap() {
		// In the layout editor nothing loads and true is returned.
		if (!isInEditMode()) {
			try {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}

				bitmap = EditSessionManager.switchEffect(getContext(), EffectType.ROTATE)
						.getPreviewBitmap();
				bitmap = BitmapUtils.scaleBitmapExact(bitmap,
						viewWidth, viewHeight, true);
				originRect = new RectF(0, 0, bitmap.getWidth(),
						bitmap.getHeight());
				mappedRect = new RectF();
				imageMatrix = new Matrix();
				bitmapPaint = new Paint();
				bitmapPaint.setAntiAlias(true);
				bitmapPaint.setFilterBitmap(true);
				imageMatrix.postTranslate(getMidX() - bitmap.getWidth() / 2,
						getMidY() - bitmap.getHeight() / 2);
				imageMatrix.mapRect(mappedRect, originRect);
				lastHeight = originRect.height();
				lastWidth = originRect.width();

				bitmapWidth = bitmap.getWidth();
				bitmapHeight = bitmap.getHeight();

				// Integer bounds of the picture, centred in the view. onDraw clips to this
				// rectangle, so growth beyond it is cut off.
				cropRect = new Rect(getWidth() / 2 - bitmap.getWidth() / 2,
						getHeight() / 2 - bitmap.getHeight() / 2, getWidth() / 2
								+ bitmap.getWidth() / 2, getHeight() / 2
								+ bitmap.getHeight() / 2);
			} catch (Exception e) {
				// A failure returns false, which makes onDraw reset viewWidth and retry on the
				// next draw.
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Scales about the view centre with the same nudge, then refreshes mappedRect for rotateBy and
	 * redraws.
	 */
	public void scaleBy(float sx, float sy) {
		imageMatrix.postScale(sx, sy, getMidX(),
				getMidY());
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

	public float getMultiple() {
		float height = (float) viewHeight / bitmapWidth;
		float width = (float) viewWidth / bitmapHeight;
		return height > width ? width : height;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isInEditMode()) {
			if (viewWidth == 0) {
				viewWidth = getWidth();
				viewHeight = getHeight();
				if (!loadBitmap()) {
					// Nothing to draw yet; the next draw loads again.
					viewWidth = 0;
					return;
				}
			}
			canvas.clipRect(cropRect);
			if (bitmap != null && !bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Outside free mode, touches are consumed without turning the picture.
		if (freeMode) {
			// The action is compared unmasked, so pointer-down and pointer-up events match neither
			// case.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 按下时通知宿主
					try {
						// Runs at each press. A missing or failing listener is caught and printed,
						// and tracking continues.
						callback.onEffectReset();
					} catch (Exception e) {
						e.printStackTrace();
					}
					touchX = event.getX();
					touchY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					rotateToTouch(event);
					touchX = event.getX();
					touchY = event.getY();
					break;
			}
		}
		return true;
	}

	public void setCount(int type) {
		// type must be 0..3, the four slots of counts.
		counts[type]++;
	}

	public void setHost(Fragment host) {
		try {
			this.callback = (EffectResetListener) host;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setIsFree(boolean isFree) {
		this.freeMode = isFree;
	}

	//功能：设置镜像
	//参数：横向(1)纵向(2)
	public void setMirror(int type) {
		// Same bookkeeping as RotateView: the angles are reflected and mirrorState sums 1 and 2.
		// For example, 1 then type 2 gives 3, and type 1 on 3 gives 2.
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
		// One wrap in each direction keeps 0..360 for steps under a full turn: 10 - 20 gives 350.
		realAngle += angle;
		if (realAngle >= 360)
			realAngle -= 360;
		if (realAngle < 0)
			realAngle += 360;
	}
}
