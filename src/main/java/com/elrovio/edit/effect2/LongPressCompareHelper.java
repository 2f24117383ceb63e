/*
 * Holds the state shared by CompareTouchListener and ShowOriginalTask. This is the image view, the
 * model whose bitmap a long press shows, the bitmap restored on release, and a flag saying the
 * press bitmap is on screen.
 */
package com.elrovio.edit.effect2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.elrovio.edit.effect.EffectManager;

public class LongPressCompareHelper {

    ImageView imageView;

    EffectManager model;

    boolean originalShown = false;

    /**
     * Bound to the looper of the thread that builds the helper; the delayed show task runs there.
     */
    Handler handler = new Handler();

    Bitmap originalBitmap = null;

    Runnable showOriginalRunnable = new ShowOriginalTask(this);

    public LongPressCompareHelper(ImageView imageView, EffectManager model) {
        this.imageView = imageView;

        this.model = model;

        this.imageView.setLongClickable(true);
        // Replaces any touch listener already set on the view.
        this.imageView.setOnTouchListener(new CompareTouchListener(this));
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }
}
