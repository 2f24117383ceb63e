/*
 * Feeds touch and geometry input from a view into an EffectManager that the constructor switches
 * to the tilt effect. Positions are sent as fractions of the view size stored by setSize, while
 * the centre, offsets and focus points are multiplied by scale before they reach the engine.
 * computeClipPoints does plain geometry for the caller, extending the band's four boundary lines
 * to the view's edges. The setters catch and print engine exceptions instead of throwing them.
 * setSize should be called before setTouchPosition, because the ratios divide by the stored size.
 */
package com.elrovio.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.mt.mtxx.session.EditSessionManager;

public class TiltEffectController {

	private EffectManager engine;

	public int[] pointXs = new int[8];
	public int[] pointYs = new int[8];
	public int minOffset;
	public int maxOffset;
	public int  viewHeight;
	public int  viewWidth;

	/**
	 * Factor from view coordinates to engine coordinates. It starts at 1, and setScale only
	 * accepts positive values.
	 */
	private float scale = 1;

	public TiltEffectController(Context context) {
		engine = EditSessionManager.switchEffect(context,
				EffectType.TILT);
	}

	public void prepare(Context context) {
	}

	public void release(Context context) {
		engine.renderEffects();
	}
	

	public void setTouchPosition(int dx, int dy) {
		try {
			// A zero delta short-cuts to 0. For example, dx 50 over a viewWidth of 200 gives 0.25.
			float ratioXoffset = dx == 0 ? 0 : (float) dx / viewWidth;
			float ratioYoffset = dy == 0 ? 0 : (float) dy / viewHeight;
			engine.setTiltPosition(ratioXoffset, ratioYoffset);

			// The compound assignment truncates back to int: dx 101 with scale 1.5 becomes 151.
			dx *= scale;
			dy *= scale;
			engine.setTiltCenter(dx, dy);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Bitmap renderBitmap() {
		engine.render(false);
		return engine.getPreviewBitmap();
	}

	/**
	 * Stores the inner and outer band offsets. The method always returns true, even when the
	 * engine throws.
	 */
	public boolean setOffsets(int inner, int outer) {
		try {
			minOffset = (int) ((float) inner * scale);
			maxOffset = (int) ((float) outer * scale);
			engine.setTiltOffset(minOffset, maxOffset);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	public void setSize(int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}


	public boolean computeClipPoints(int[] points1, int[] points2, int dx, int dy, int px, int py, float radians, int min, int max) {

		
		try {
			
			// These are stored unscaled here, whereas setOffsets multiplies them by scale.
			minOffset = min;
			maxOffset = max;
			int width = viewWidth;
			int height = viewHeight;
			
			float angle = radians;
			
			int[] pux = new int[4];
			int[] puy = new int[4];
			
			// Computes four points along the band's normal through (px, py), ordered outer, inner,
			// inner, outer. sin and cos use the raw angle, before it is normalised below.
			pux[0] = (int) (px - max * Math.sin(angle));
			puy[0] = (int) (py - max * Math.cos(angle));
			pux[1] = (int) (px - min * Math.sin(angle));
			puy[1] = (int) (py - min * Math.cos(angle));
			pux[2] = (int) (px + min * Math.sin(angle));
			puy[2] = (int) (py + min * Math.cos(angle));
			pux[3] = (int) (px + max * Math.sin(angle));
			puy[3] = (int) (py + max * Math.cos(angle));

			// Folds the angle into [0, π] so that the tangent-based edge tests only need two
			// cases.
			while (angle < 0) {
				angle += Math.PI;
			}

			while (angle > Math.PI) {
				angle -= Math.PI;
			}
			
			// Each line through a point with slope tan(angle) is clipped to the view: x values go
			// to points1 and y values to points2. For example, angle 0 gives s = 0, so point i
			// yields (0, puy[i]) and (width, puy[i]), a horizontal line.
			if (angle <= Math.PI / 2) {
				double s = Math.tan(angle);
				for (int i = 0; i < 4; i++) {
					if (pux[i] * s <= height - puy[i]) {
						points1[2 * i] = 0;
						points2[2 * i] = (int) (pux[i] * s + puy[i]);
					} else {
						points1[2 * i] = (int) (pux[i] - (height - puy[i]) / s);
						points2[2 * i] = height;
					}

					if ((width - pux[i]) * s <= puy[i]) {
						points1[2 * i + 1] = width;
						points2[2 * i + 1] = (int) (puy[i] - (width - pux[i])
								* s);
						

					} else {
						points1[2 * i + 1] = (int) (pux[i] + puy[i] / s);
						points2[2 * i + 1] = 0;
					}
				}
			} else if (angle <= Math.PI) {
				double s = -1 * Math.tan(angle);
				for (int i = 0; i < 4; i++) {
					if (pux[i] * s <= puy[i]) {
						// In this case the slots are filled in reverse: point 0 lands in slots 6
						// and 7, and point 3 lands in slots 0 and 1.
						points1[6 - 2 * i] = 0;
						points2[6 - 2 * i] = (int) (puy[i] - pux[i] * s);
					} else {
						points1[6 - 2 * i] = (int) (pux[i] - puy[i] / s);
						points2[6 - 2 * i] = 0;
					}

					if ((width - pux[i]) * s <= height - puy[i]) {
						points1[8 - 2 * i - 1] = width;
						points2[8 - 2 * i - 1] = (int) (puy[i] + (width - pux[i])
								* s);
					} else {
						points1[8 - 2 * i - 1] = (int) (pux[i] + (height - puy[i])
								/ s);
						points2[8 - 2 * i - 1] = height;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	public void reset() {
		engine.restore(true);
	}

	public void applyPoints(int[] points, int[] currentPoints, float angle) {

		try {
			// Both inputs need at least eight entries. Otherwise the copy throws, the exception is
			// printed and the engine is not updated.
			int[] newPoints = new int[8];
			int[] newPoints2 = new int[8];
			for (int i = 0; i < 8; i++) {
				newPoints[i] = (int) ((float) points[i] * scale);
				newPoints2[i] = (int) ((float) currentPoints[i] * scale);
			}
			engine.setTiltFocus(newPoints, newPoints2, angle);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setMode(int mode) {
		engine.setTiltMode(mode);
	}

	public void setScale(float s) {
		if (s > 0)
			scale = s;
	}

}
