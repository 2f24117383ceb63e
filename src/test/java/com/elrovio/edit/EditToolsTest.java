/*
 * Runs the Enhance, Sharp, Fade, Color and Vignette tools under Robolectric with native graphics
 * on a photo that makePhoto draws, plus the long-press comparison and the JPEG save. run opens a
 * tool, taps its slider, waits for the session preview to change, then presses Save or Cancel and
 * returns the result code. The package-private statics makePhoto, slide, preview and luminance are
 * shared with EditGeometryTest. loadPhoto and endSession open and close a session around each
 * test, and original holds the preview the session first produced.
 */
package com.elrovio.edit;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.pomelo.R;
import com.mt.mtxx.session.EditSessionManager;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The slider tools, started as the editor starts them, on a photo the test makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditToolsTest {

    /**
     * Holds photo.jpg for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application, used to create the session.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Bitmap original;

    /** A 64x48 photo: a grey ramp from black (left) to white (right), with a checker in the middle rows. */
    static File makePhoto(File file) throws Exception {
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                // The ramp makes v = x * 4, so columns 0 to 63 run from 0 to 252 (column 6 is 24
                // and column 63 is 252). Rows 20 to 27 become a one-pixel checker of 90 and 170.
                int v = x * 4;
                if (y >= 20 && y < 28) {
                    v = (x + y) % 2 == 0 ? 90 : 170;
                }
                photo.setPixel(x, y, Color.rgb(v, v, v));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG can shift pixel values slightly even at quality 100, which is why the tests
            // compare with margins.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Before
    public void loadPhoto() throws Exception {
        // External storage is marked mounted and given registered block counts for its directory
        // before the session is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // as EditActivity's EffectLoadTask loads it
        EditSessionManager.imagePath = makePhoto(folder.newFile("photo.jpg")).getPath();
        original = EditSessionManager.createSession(context, EffectType.EFFECT).getPreviewBitmap();
    }

    @After
    public void endSession() {
        EditSessionManager.endSession();
    }


    /** Taps the bar at a fraction of its width, as a finger would. */
    static void slide(View bar, float fraction) {
        // A tap, not a drag: a down and an up at the same point 50 ms apart, at mid-height.
        // Fraction 1 puts x on the bar's right edge, and 0.5 on a 200 px bar gives x = 100.
        float x = bar.getWidth() * fraction;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /** Starts the tool, moves the bar, waits for the render, then taps the button; the result code. */
    private int run(Class<? extends Activity> tool, int barId, float fraction, int buttonId) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(tool).setup();
        Activity activity = controller.get();
        // Lets the tool's first render run before the reference is taken, so the change waited for
        // next is the slider's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Bitmap before = preview();
        slide(activity.findViewById(barId), fraction);
        // The slider tap must change the preview, because otherwise this wait never ends.
        waitUntil(() -> !preview().sameAs(before));
        // A short wall-time pause and another 500 ms of looper time let the render settle before
        // the button is pressed.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(buttonId).performClick();
        waitUntil(activity::isFinishing);
        return shadowOf(activity).getResultCode();
    }

    /** The picture as the session now renders it. */
    static Bitmap preview() {
        // Reads whatever session is current, so in the tests it reflects live tool changes as well
        // as saved ones.
        EffectManager session = EditSessionManager.current;
        return session.getPreviewBitmap();
    }

    static float luminance(Bitmap b, int x, int y) {
        // An unweighted mean of red, green and blue from 0 to 255 that ignores alpha, so a grey v
        // gives v.
        int c = b.getPixel(x, y);
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3f;
    }

    /** Mean absolute difference between horizontal neighbours in the checker rows. */
    private static float localContrast(Bitmap b) {
        // Covers rows 21 to 26, inside the checker rows, and every column pair. For a width of 64
        // that is 6 x 63 = 378 pairs, each about 80 apart on the original.
        float sum = 0;
        int n = 0;
        for (int y = 21; y < 27; y++) {
            for (int x = 1; x < b.getWidth(); x++) {
                sum += Math.abs(luminance(b, x, y) - luminance(b, x - 1, y));
                n++;
            }
        }
        return sum / n;
    }

    @Test
    public void enhanceShadowsLiftsDarkPixelsAndCancelRestores() throws Exception {
        // Pixel (6, 5) sits in the dark ramp at about 24 and must rise by more than 3 when shadows
        // go to full.
        assertEquals(Activity.RESULT_OK, run(EnhanceActivity.class, R.id.shadow_seekbar, 1f, R.id.effect_apply));
        Bitmap shadows = preview();
        assertTrue(luminance(shadows, 6, 5) > luminance(original, 6, 5) + 3);

        // A cancelled highlight change must leave the confirmed shadows render exactly as it was.
        assertEquals(Activity.RESULT_CANCELED, run(EnhanceActivity.class, R.id.highlight_seekbar, 1f, R.id.cancel_enhance));
        assertTrue("the confirmed shadows stay, the cancelled highlights go", preview().sameAs(shadows));
    }

    @Test
    public void sharpenRaisesLocalContrastAndCancelRestores() throws Exception {
        // Cancel must restore the original exactly, and only then is sharpening saved and
        // compared, needing 30% more checker contrast.
        assertEquals(Activity.RESULT_CANCELED, run(SharpActivity.class, R.id.sharpLevelSb, 1f, R.id.cancel));
        assertTrue(preview().sameAs(original));
        assertEquals(Activity.RESULT_OK, run(SharpActivity.class, R.id.sharpLevelSb, 1f, R.id.save));
        assertTrue(localContrast(preview()) > localContrast(original) * 1.3f);
    }

    @Test
    public void fadeLiftsTheBlacks() throws Exception {
        assertEquals(Activity.RESULT_OK, run(FadeActivity.class, R.id.effect_seekbar, 1f, R.id.effect_apply));
        // Column 0 is black in the photo, and full fade must lift it by more than 40 while
        // flattening the checker.
        assertTrue(luminance(preview(), 0, 5) > luminance(original, 0, 5) + 40);
        assertTrue(localContrast(preview()) < localContrast(original));
    }

    @Test
    public void colourWarmsThePicture() throws Exception {
        assertEquals(Activity.RESULT_OK, run(ColorActivity.class, R.id.color_seekbar, 1f, R.id.save));
        int c = preview().getPixel(32, 5);
        // Pixel (32, 5) is a neutral grey of about 128, so warming must leave red more than 20
        // above blue.
        assertTrue(Color.red(c) > Color.blue(c) + 20);
    }

    @Test
    public void vignetteDarkensTheCornersAndCancelRestores() throws Exception {
        assertEquals(Activity.RESULT_OK, run(VignetteActivity.class, R.id.seekbar_bg, 1f, R.id.save));
        Bitmap done = preview();
        // The top-right corner is the brightest (252) and must drop below 60%, while (40, 24) lies
        // near the middle and must stay within 3.
        assertTrue(luminance(done, 63, 0) < luminance(original, 63, 0) * 0.6f);
        assertEquals(luminance(original, 40, 24), luminance(done, 40, 24), 3);

        // Tapping the bar at 0 changes the live preview, which lets run's wait end, and Cancel
        // must then restore the saved vignette.
        assertEquals(Activity.RESULT_CANCELED, run(VignetteActivity.class, R.id.seekbar_bg, 0f, R.id.cancel));
        assertTrue("cancel puts the confirmed vignette back", preview().sameAs(done));
    }

    @Test
    public void longPressShowsThePictureBeforeTheTool() throws Exception {
        Activity activity = Robolectric.buildActivity(FadeActivity.class).setup().get();
        // Opening Fade alone changes the session preview, and the wait holds until it does.
        waitUntil(() -> !preview().sameAs(original));
        ImageView image = (ImageView) activity.findViewById(R.id.effectcompare);
        long now = SystemClock.uptimeMillis();
        // A press held for 600 ms of looper time must show the original photo in the compare view,
        // and releasing must show the current preview.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        assertTrue("while pressed: the picture before fading", shown.sameAs(original));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 10, 10, 0));
        shown = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        assertTrue("released: the faded picture", shown.sameAs(preview()));
    }

    @Test
    public void savingWritesAJpegWithTheConfirmedEffects() throws Exception {
        run(FadeActivity.class, R.id.effect_seekbar, 1f, R.id.effect_apply);
        File saved = new File(folder.getRoot(), "saved.jpg");
        EffectManager session = EditSessionManager.current;
        // renderFinal(true) is called before saveImage, which must return 0. With a 1920 limit the
        // 64 px photo stays 64 wide, and the fade must show in the decoded file.
        session.renderFinal(true);
        assertEquals(0, session.saveImage(saved.getPath(), 1920));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(jpeg);
        assertEquals(64, jpeg.getWidth());
        assertTrue(luminance(jpeg, 0, 5) > luminance(original, 0, 5) + 40);
    }
}
