package com.elrovio.edit;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.modle.CropModel;
import com.elrovio.edit.widget.EditCutView;
import com.elrovio.pomelo.BaseActivity;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ToastUtils;
import com.mt.mtxx.session.EditSessionManager;

/**
 * The crop tool: a frame over the uncropped picture, free or at a fixed ratio.
 */
public class CutActivity extends BaseActivity {

    EffectManager editor;
    EditCutView cutView;
    ImageView imageView;
    /** The picture shown while the tool opens. */
    Bitmap bitmap;
    /** The uncropped picture the frame is drawn over. */
    Bitmap previewBitmap;
    Dialog loadingDialog;
    /** Click lock for confirm and cancel. */
    boolean dirty = false;
    /** Set while the ratio buttons are changed from code, so their listener ignores it. */
    boolean adjusted = false;
    /**
     * Set by processCut when the session has a transform. Cancel then re-renders through
     * CutSaveTask instead of a plain restore.
     */
    private boolean usingTask = false;
    Handler handler = new Handler();

    final void runSaveTask() {
        new CutConfirmTask(this, this, false).execute();
    }

    /** Cancel: restores the crop held on entry, re-rendering when the preview was reset. */
    final void handleBack() {
        // Cancel only re-renders when the shown preview was re-rendered on entry.
        if (usingTask) {
            new CutSaveTask(this, this, false).execute();
        } else {
            applyCut(false);
        }
    }

    final void applyCut(boolean render) {
        editor.restore(render);
        postDismissDialog();
        animateDelayed(0);
    }

    /** Stores the frame: in view pixels, and as fractions of the picture. */
    final void saveCutRect() {
        // The frame is taken in preview-bitmap pixels and divided into fractions. On an 800x600
        // preview, a right edge of 820 gives 1.025, which is clamped to 1.
        RectF real = cutView.getRealRect();
        RectF full = new RectF(real.left / previewBitmap.getWidth(), real.top / previewBitmap.getHeight(),
                Math.min(1f, real.right / previewBitmap.getWidth()), Math.min(1f, real.bottom / previewBitmap.getHeight()));
        // Stores both forms: the frame in view pixels and the fractions of the picture.
        editor.setCut(new CropModel(cutView.getCutViewRect(), full));
    }

    final void postDismissDialog() {
        handler.post(new CutFadeInRunnable(this));
    }

    final void animateDelayed(int resultCode) {
        // Finishes 150 ms later, after the fade posted by postDismissDialog.
        handler.postDelayed(new CutFinishRunnable(this, resultCode), 150);
    }

    /** Once the picture is in place: show it uncropped (re-rendered when it has rotate or crop). */
    final void processCut() {
        usingTask = editor.hasTransform();
        if (usingTask) {
            // A session with rotation or crop is re-rendered on its own thread to get the
            // uncropped picture.
            new Thread(new CutRefreshRunnable(this)).start();
        } else {
            postProcessResult();
        }
    }

    final void postProcessResult() {
        handler.post(new CutDismissRunnable(this));
    }

    /** Puts the uncropped picture under the frame and unlocks the frame. */
    final void showPreview() {
        previewBitmap = editor.getPreviewBitmap();
        imageView.setImageBitmap(previewBitmap);
        // Called only after previewBitmap has been read, so the frame gets the uncropped size at a
        // scale of 1.
        cutView.init(previewBitmap.getWidth(), previewBitmap.getHeight(), 1f);
        // Mode 0 unlocks the frame. onCreate set mode 3 to keep it locked while loading.
        cutView.setmMode(0);
    }

    /** A short lift of the picture, ending in processCut. */
    final void playEnterAnimation(Context context, View target, int width, int height) {
        AnimationSet set = new AnimationSet(true);
        // The lift lasts 300 ms, and its end listener leads on to processCut.
        set.setDuration(300);
        set.setAnimationListener(new CutAnimationEndListener(this));
        // Moves the picture 4 dp upward.
        set.addAnimation(new TranslateAnimation(0, 0, 0, -ScreenUtils.dpToPx(context, 4)));
        target.startAnimation(set);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back press acts. Returning true stops the default back handling from
            // finishing the screen.
            if (!dirty) {
                dirty = true;
                handleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cut);
        editor = EditSessionManager.createSession(this, EffectType.CUT);

        ((TextView) findViewById(R.id.title)).setText(R.string.edit_cut);
        cutView = (EditCutView) findViewById(R.id.view_editcut);
        // The frame stays hidden and locked until the uncropped picture is shown.
        cutView.setVisibility(View.GONE);
        cutView.setmMode(3);
        ((RadioGroup) findViewById(R.id.crop_radio_group)).setOnCheckedChangeListener(new CutRatioChangeListener(this));
        findViewById(R.id.cancel).setOnClickListener(new CutStartClickListener(this));
        findViewById(R.id.save).setOnClickListener(new CutCropClickListener(this));
        imageView = (ImageView) findViewById(R.id.imageview);

        bitmap = editor.getPreviewBitmap();
        if (bitmap == null) {
            ToastUtils.show(this, R.string.msg_read_image_fail);
            finish();
            // Returns before the dialog is made, so a failed read never shows the loading dialog.
            return;
        }
        loadingDialog = new Dialog(this, R.style.Edit_Loading);
        // The dialog cannot be cancelled, so back cannot dismiss it while the picture loads.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.edit_loading_layout);
        loadingDialog.show();
        imageView.setImageBitmap(bitmap);
        View animTarget = findViewById(R.id.animate_target);
        animTarget.setVisibility(View.INVISIBLE);
        // The reveal waits 100 ms so it starts after the first layout.
        handler.postDelayed(new CutRevealRunnable(this, animTarget, imageView, bitmap), 100);
    }
}
