/*
 * Wraps one MotionEvent and picks how to answer by the SDK level read at construction. Above
 * ECLAIR_MR1 it calls the framework methods, and above DONUT it decodes the raw action bits.
 * Otherwise it treats the event as a single pointer at index 0.
 */
package com.elrovio.edit.effect2;

import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

public class MotionEventHelper {

    private int sdkLevel;

    private MotionEvent event = null;

    public static int pointerIndexMask;
    public static int pointerIndexShift;

    static {
        int myVer = 0;
        try {
            myVer = android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
            Log.v("MotionEventUtil", "Exception is: " + e.toString());
            myVer = 4;
        }

        // Each branch sets mask 0xff00 and shift 8, the bits of the raw action that hold the
        // pointer index.
        if (myVer > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            pointerIndexMask = 0xff00;
            pointerIndexShift = 8;
        } else if (myVer > android.os.Build.VERSION_CODES.DONUT) {
            pointerIndexMask = 0xff00;
            pointerIndexShift = 8;
        } else {
            pointerIndexMask = 0xff00;
            pointerIndexShift = 8;
        }

    }

    /**
     * 对MotionEvent事件做兼容低版本系统的事件处理
     */
    public MotionEventHelper(MotionEvent event) {

        this.event = event;
        try {
            sdkLevel = android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
            Log.v("MotionEventUtil", "Exception is: " + e.toString());
            // The fallback 4 equals DONUT and is not above it, so a failed read takes the
            // single-pointer branches.
            sdkLevel = 4;
        }

    }

    /**
     * 当前事件的类型
     */
    public final int getMaskedAction() {

        if (sdkLevel > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            return event.getActionMasked();
        } else if (sdkLevel > android.os.Build.VERSION_CODES.DONUT) {
            // Keeps the low byte. For example, raw 0x0105 gives 5, while getActionIndex reads
            // (0x0105 & 0xff00) >>> 8 = 1 from the same value.
            return event.getAction() & 0x000000ff;
        } else {
            return event.getAction();
        }
    }

    /**
     * get pointer id at the given index
     */
    public final int getPointerIdAt(int index) {

        if (sdkLevel > android.os.Build.VERSION_CODES.DONUT) {
            return event.getPointerId(index);
        } else {
            // Without multi-pointer support, every pointer reports id 0.
            return 0;
        }
    }

    /**
     * get action index
     */
    public final int getActionIndex() {

        if (sdkLevel > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            return event.getActionIndex();
        } else if (sdkLevel > android.os.Build.VERSION_CODES.DONUT) {
            int index = (event.getAction() & MotionEventHelper.pointerIndexMask) >>> MotionEventHelper.pointerIndexShift;
            return index;
        } else {
            return 0;
        }
    }

    /**
     * get point at the given pointer index
     */
    public final PointF getPointAt(int index) {

        if (sdkLevel > android.os.Build.VERSION_CODES.DONUT) {
            return new PointF(event.getX(index), event.getY(index));
        } else {
            // The index is ignored here; the single pointer's position is returned.
            return new PointF(event.getX(), event.getY());
        }
    }

    /**
     * get primary point of this event
     */
    public final PointF getPrimaryPoint() {

        return getPointAt(0);
    }

    /**
     * get count
     */
    public final int getPointerCount() {

        if (sdkLevel > android.os.Build.VERSION_CODES.DONUT) {
            return event.getPointerCount();
        } else {
            return 1;
        }
    }
}
