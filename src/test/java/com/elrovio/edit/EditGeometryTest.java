/*
 * Runs the crop, rotate and tilt-shift activities under Robolectric with native graphics and
 * checks the edit session's preview after Save or Cancel. Before each test, loadPhoto writes the
 * 64x48 test photo to a temporary file and starts a session on it, and endSession closes that
 * session afterwards. open starts a tool and repeatedly advances the main looper and draws its
 * window, finish taps a button and returns the result code, and drag replays a finger path on a
 * view. The tilt tests swap in a fine checker through openTilt and judge sharpness with
 * rowContrast, comparing against original.
 */
package com.elrovio.edit;

import static com.elrovio.edit.EditToolsTest.luminance;
import static com.elrovio.edit.EditToolsTest.preview;
import static com.elrovio.edit.EditToolsTest.slide;
import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.edit.modle.CropModel;
import com.elrovio.pomelo.R;
import com.mt.mtxx.session.EditSessionManager;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Crop, rotate and tilt-shift, started as the editor starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditGeometryTest {

    /**
     * Holds photo.jpg for the test and deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The preview of the freshly created session, the reference that results are compared against;
     * openTilt replaces it with the checker's preview.
     */
    private Bitmap original;

    @Before
    public void loadPhoto() throws Exception {
        // External storage is marked mounted and given registered block counts for its directory
        // before the session is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // The static imagePath is set before createSession, and openTilt later overwrites the same
        // file.
        EditSessionManager.imagePath = EditToolsTest.makePhoto(folder.newFile("photo.jpg")).getPath();
        original = EditSessionManager.createSession(RuntimeEnvironment.getApplication(), EffectType.EFFECT).getPreviewBitmap();
    }

    @After
    public void endSession() {
        // Runs after failing tests as well, so a broken test still closes its session.
        EditSessionManager.endSession();
    }

    /** Starts the tool and lets it settle, drawing its window as the display would. */
    private static <T extends Activity> T open(Class<T> tool) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views have
        // a size before the loop below draws them.
        T activity = Robolectric.buildActivity(tool).setup().get();
        // Each of the ten rounds advances the paused main looper by 100 ms, gives other threads 10
        // ms of wall time, then draws the decor view into a window-sized ARGB bitmap so that views
        // which render in onDraw do so as on a screen.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            View window = activity.getWindow().getDecorView();
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return activity;
    }

    private static int finish(Activity activity, int buttonId) throws Exception {
        // The click is expected to make the activity finish, and the result code comes from the
        // shadow, so it is whatever the activity set before finishing.
        activity.findViewById(buttonId).performClick();
        waitUntil(activity::isFinishing);
        return shadowOf(activity).getResultCode();
    }

    /**
     * Presses at the view's centre, in the view's own coordinates, and reaches the full offset in
     * three moves. For dx = -60 the finger sits at -15, -30 and -60 px at 10, 15 and 20 ms, and
     * lifts at 30 ms.
     */
    private static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx / 4, y + dy / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 15, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Starts tilt-shift on a fine checker and waits for its first render. */
    private TiltActivity openTilt() throws Exception {
        // Neighbouring pixels alternate between greys 60 and 200, so on the original every
        // horizontal pair differs by 140 luminance; PNG is lossless, so that difference survives
        // the write.
        Bitmap checker = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                checker.setPixel(x, y, (x + y) % 2 == 0 ? Color.rgb(60, 60, 60) : Color.rgb(200, 200, 200));
            }
        }
        // Overwrites the photo that loadPhoto wrote, at the same path.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(EditSessionManager.imagePath)) {
            checker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The session from loadPhoto is cleared and a new one is built from the rewritten file, so
        // original now holds the checker.
        EditSessionManager.clear();
        original = EditSessionManager.createSession(RuntimeEnvironment.getApplication(), EffectType.EFFECT).getPreviewBitmap();
        TiltActivity tilt = open(TiltActivity.class);
        // The wait reads the activity's own fields, ending once the first render is in and nothing
        // is pending or processing.
        waitUntil(() -> tilt.editView.loaded && tilt.ready && !tilt.pending && !tilt.editView.isProcessing());
        return tilt;
    }

    /** Mean difference between neighbours along row y: high when sharp, low when blurred. */
    private static float rowContrast(Bitmap b, int y, int fromX, int toX) {
        // Averages the luminance jump over the pairs (x-1, x) for x from fromX+1 up to toX-1. On
        // the checker, row 24 from 0 to 64 gives 63 pairs of 140 each, so 140. toX - fromX must
        // exceed 1, because otherwise the float division is 0/0 and yields NaN.
        float sum = 0;
        for (int x = fromX + 1; x < toX; x++) {
            sum += Math.abs(luminance(b, x, y) - luminance(b, x - 1, y));
        }
        return sum / (toX - fromX - 1);
    }

    @Test
    public void tiltLineKeepsTheBandSharpAndTheSliderWidensIt() throws Exception {
        // Saving straight away stores innerRadius + 5 as the session's inner radius, compared
        // exactly with a delta of 0.
        TiltActivity tilt = openTilt();
        assertEquals(Activity.RESULT_OK, finish(tilt, R.id.save));
        assertEquals(tilt.innerRadius + 5, EditSessionManager.current.getTiltInnerRadius(), 0);
        // In line mode the middle row 24 keeps at least 80% of its contrast, while row 1 near the
        // top falls below 30%.
        Bitmap line = preview();
        assertTrue("the band stays sharp", rowContrast(line, 24, 0, 64) > 0.8f * rowContrast(original, 24, 0, 64));
        assertTrue("far from it is blurred", rowContrast(line, 1, 0, 64) < 0.3f * rowContrast(original, 1, 0, 64));

        // The second run starts from the saved line render; pushing innerValueSb to its right end
        // widens the band.
        TiltActivity wide = open(TiltActivity.class);
        waitUntil(() -> !wide.editView.isProcessing() && !wide.pending);
        slide(wide.findViewById(R.id.innerValueSb), 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The session preview changes while the tool is open, so this wait ends once the widened
        // band has rendered and differs from line.
        waitUntil(() -> !wide.editView.isProcessing() && !preview().sameAs(line));
        assertEquals(Activity.RESULT_OK, finish(wide, R.id.save));
        // Row 13 lies between the sharp middle and the blurred edge, so a wider band must raise
        // its contrast by more than 10.
        assertTrue("a wider sharp part", rowContrast(preview(), 13, 0, 64) > rowContrast(line, 13, 0, 64) + 10);
    }

    @Test
    public void tiltCircleBlursAroundTheCircleAndCancelKeepsThePicture() throws Exception {
        TiltActivity tilt = openTilt();
        Bitmap line = preview();
        // mode_switch changes line to circle, and the wait ends when the live preview no longer
        // matches the line render.
        tilt.findViewById(R.id.mode_switch).performClick();
        waitUntil(() -> !preview().sameAs(line));
        waitUntil(() -> !tilt.editView.isProcessing() && !tilt.pending);
        assertEquals(Activity.RESULT_OK, finish(tilt, R.id.save));
        Bitmap circle = preview();
        // Columns 26 to 38 of row 24 sit around the circle's centre and stay sharp, while columns
        // 0 to 8 of the same row must blur.
        assertTrue("the centre stays sharp", rowContrast(circle, 24, 26, 38) > 0.8f * rowContrast(original, 24, 26, 38));
        assertTrue("the sides of the centre row blur", rowContrast(circle, 24, 0, 8) < 0.3f * rowContrast(original, 24, 0, 8));

        TiltActivity again = open(TiltActivity.class);
        waitUntil(() -> !again.editView.isProcessing() && !again.pending);
        // Switching back to line changes the live preview away from the saved circle render, and
        // Cancel must then put that circle render back exactly.
        again.findViewById(R.id.mode_switch).performClick();
        waitUntil(() -> !preview().sameAs(circle));
        waitUntil(() -> !again.editView.isProcessing() && !again.pending);
        assertEquals(Activity.RESULT_CANCELED, finish(again, R.id.cancel));
        assertTrue(preview().sameAs(circle));
    }

    @Test
    public void cropToSixteenByNineKeepsTheMiddle() throws Exception {
        CutActivity cut = open(CutActivity.class);
        // The looper runs 700 ms after the ratio is chosen and before Save.
        cut.findViewById(R.id.rb_16_9).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(Activity.RESULT_OK, finish(cut, R.id.save));
        Bitmap result = preview();
        // The saved picture must be 16:9 to within 0.05.
        assertEquals(16f / 9f, (float) result.getWidth() / result.getHeight(), 0.05f);
        // The crop is expected to be centred vertically. If the 64x48 photo becomes 64x36, top is
        // 6 and result row 20 is original row 26, inside the checker rows. A tolerance of 12
        // absorbs JPEG error, and every 7th column is sampled.
        int top = (original.getHeight() - result.getHeight()) / 2;
        for (int x = 0; x < result.getWidth(); x += 7) {
            assertEquals(luminance(original, x, top + 20), luminance(result, x, 20), 12);
        }
    }

    @Test
    public void freeCropFollowsTheDraggedCorner() throws Exception {
        CutActivity cut = open(CutActivity.class);
        // The cutView's child at index 2 is taken as the bottom-right handle.
        View bottomRight = ((ViewGroup) cut.cutView).getChildAt(2);
        // Copied, so the starting width stays fixed even if the view reuses the returned
        // rectangle.
        RectF start = new RectF(cut.cutView.getCutViewRect());
        drag(bottomRight, -60, -30);
        RectF real = new RectF(cut.cutView.getRealRect());
        // The finger moves 60 px left and 30 px up, and the frame must shrink by 45 px to within
        // 1.5.
        assertEquals("the corner moves as far as the finger past the first 10 px", start.width() - 45, cut.cutView.getCutViewRect().width(), 1.5f);
        assertTrue("the frame is no longer the starting square", Math.abs(real.width() - real.height()) > 3);
        assertEquals(Activity.RESULT_OK, finish(cut, R.id.save));
        // The saved picture's size must equal the real-picture rectangle the frame covered, to
        // within 1.5 px.
        assertEquals(real.width(), preview().getWidth(), 1.5f);
        assertEquals(real.height(), preview().getHeight(), 1.5f);

        // Restores a crop directly on the session: the crop set before the second switchEffect is
        // what restore(false) returns, as the same instance, rather than the crop set afterwards.
        EffectManager session = EditSessionManager.switchEffect(RuntimeEnvironment.getApplication(), EffectType.CUT);
        CropModel kept = new CropModel(new RectF(0, 0, 10, 10), new RectF(0, 0, 1, 1));
        session.setCut(kept);
        session.switchEffect(RuntimeEnvironment.getApplication(), EffectType.CUT);
        session.setCut(new CropModel(new RectF(0, 0, 5, 5), new RectF(0, 0, 0.5f, 0.5f)));
        session.restore(false);
        assertSame("restore puts back the crop held on entry", kept, session.getCutData());
    }

    @Test
    public void cropCancelLeavesThePictureWholeAndTheRatioWaitsForThePicture() throws Exception {
        // Built without open(), so the picture has not settled when 1:1 is tapped and the
        // cant_change_ratio toast is expected.
        CutActivity cut = Robolectric.buildActivity(CutActivity.class).setup().get();
        cut.findViewById(R.id.rb_1_1).performClick();
        assertEquals(cut.getString(R.string.cant_change_ratio), ShadowToast.getTextOfLatestToast());
        // Ten 100 ms looper steps with no drawing, after which a ratio tap is accepted before the
        // tool is cancelled.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        cut.findViewById(R.id.rb_3_2).performClick();
        assertEquals(Activity.RESULT_CANCELED, finish(cut, R.id.cancel));
        assertTrue(preview().sameAs(original));
    }

    @Test
    public void quarterTurnSwapsTheSides() throws Exception {
        RotateActivity rotate = open(RotateActivity.class);
        // One tap of btn_rotate is a quarter turn, so 64x48 becomes 48x64.
        rotate.findViewById(R.id.btn_rotate).performClick();
        assertEquals(Activity.RESULT_OK, finish(rotate, R.id.save));
        Bitmap result = preview();
        assertEquals(original.getHeight(), result.getWidth());
        assertEquals(original.getWidth(), result.getHeight());
        // a quarter turn to the left puts the white right edge at the top
        assertTrue(luminance(result, 5, 1) > luminance(result, 5, result.getHeight() - 2) + 100);

        RotateActivity again = open(RotateActivity.class);
        // The window is drawn once by hand, because the activity is read right after open returns.
        View window = again.getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        int[] at = new int[2];
        ((View) again.rotateView.getParent()).getLocationInWindow(at);
        int x = at[0] + again.rotateView.getWidth() / 4;
        assertTrue("it shows the turned picture, white edge up", luminance(shown, x, at[1] + again.rotateView.getHeight() / 5)
                > luminance(shown, x, at[1] + again.rotateView.getHeight() * 4 / 5) + 100);
        // A second quarter turn gives 180 degrees from the photo, so the original size returns
        // with black and white swapped left to right.
        again.findViewById(R.id.btn_rotate).performClick();
        assertEquals(Activity.RESULT_OK, finish(again, R.id.save));
        Bitmap half = preview();
        assertEquals(original.getWidth(), half.getWidth());
        assertEquals(original.getHeight(), half.getHeight());
        // turned 180 degrees from the photo, the white right edge is on the left
        assertTrue(luminance(half, 1, 5) > luminance(half, half.getWidth() - 2, 5) + 100);
    }

    @Test
    public void straightenTurnsWithoutEmptyCornersAndCancelKeepsThePicture() throws Exception {
        RotateActivity rotate = open(RotateActivity.class);
        // Pushes the straighten bar to its right end; the saved picture keeps its width but must
        // change.
        slide(rotate.findViewById(R.id.sb_rotate), 1f);
        assertEquals(Activity.RESULT_OK, finish(rotate, R.id.save));
        Bitmap result = preview();
        assertEquals(original.getWidth(), result.getWidth());
        assertFalse(result.sameAs(original));
        // Each corner must be fully opaque, which means the straighten step left no transparent
        // area.
        for (int[] corner : new int[][] {{0, 0}, {63, 0}, {0, 47}, {63, 47}}) {
            assertEquals(255, Color.alpha(result.getPixel(corner[0], corner[1])));
        }

        // The cancelled quarter turn must leave the straightened result unchanged.
        rotate = open(RotateActivity.class);
        rotate.findViewById(R.id.btn_rotate).performClick();
        assertEquals(Activity.RESULT_CANCELED, finish(rotate, R.id.cancel));
        assertTrue(preview().sameAs(result));
    }
}
