/*
 * Robolectric tests for the photo editor screen, run against a small generated JPEG in a temporary
 * folder, with mounted storage and enough free space faked for every test. Each test opens the
 * editor through start() or open(), acts on its views, and checks the shown picture through
 * shown() and difference(). Opening is asynchronous, so helpers poll with waitUntil until a
 * picture is loaded and isBusy clears, then drain the main looper. The edit session is global, so
 * it is ended after each test and before a test opens a second editor.
 */
package com.elrovio.edit;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.elrovio.material.MaterialCenterActivity;
import com.elrovio.material.MaterialPrefs;
import com.elrovio.pomelo.MainActivity;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.pomelo.widget.EditFilterListView;
import com.elrovio.pomelo.widget.EditMaterialListView;
import com.elrovio.share.SaveAndShareActivity;
import com.mt.mtxx.session.EditSessionManager;
import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The editor's main screen, started as the album result starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    /**
     * The rule makes a fresh folder for each test and deletes it afterwards, so every test gets
     * its own photo.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in makePhoto before each test and read by open().
     */
    private String photo;

    @Before
    public void makePhoto() throws Exception {
        // The editor refuses to open without mounted storage and free space. The stats give 100000
        // blocks with 50000 free and available; one test later lowers the available count to 1.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // The generated photo decodes to a width of 64, which the first test checks.
        photo = EditToolsTest.makePhoto(folder.newFile("photo.jpg")).getPath();
        // The app's folder, as the home screen's start leaves it.
        new File(FilePaths.getAppDir()).mkdirs();
    }

    @After
    public void endSession() {
        // The session outlives the activity, so without this call the next test would start inside
        // the last one's session.
        EditSessionManager.endSession();
    }

    /**
     * Starts the editor as the album result does. A materialId below zero sends no material extra.
     * setup() runs create, start and resume, but the picture may still be loading when this
     * returns.
     */
    private EditActivity start(String path, int materialId) {
        Intent intent = new Intent(context, EditActivity.class).putExtra("extra_edit_image_filepath", path);
        if (materialId >= 0) {
            intent.putExtra("extra_edit_material_id", materialId);
        }
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private EditActivity open() throws Exception {
        // -1 means no material is preselected.
        return open(-1);
    }

    private EditActivity open(int materialId) throws Exception {
        EditActivity activity = start(photo, materialId);
        // Polls until the background load has set a bitmap and finished. The idle then runs
        // whatever the load posted to the main thread, including delayed tasks up to 600 ms.
        waitUntil(() -> activity.currentBitmap != null && !activity.isBusy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    private static Bitmap shown(EditActivity activity) {
        // Assumes PhotoView holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.PhotoView)).getDrawable()).getBitmap();
    }

    /** Mean absolute channel difference between two pictures of one size. */
    private static float difference(Bitmap a, Bitmap b) {
        // Compares red, green and blue and ignores alpha. The sum is divided by three values per
        // pixel, so the result is a mean from 0 to 255. For example, one white pixel against one
        // black one gives 765 / 3 = 255. b is read at a's coordinates, so it must be at least as
        // large as a.
        float sum = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getPixel(x, y);
                int q = b.getPixel(x, y);
                sum += Math.abs(((p >> 16) & 255) - ((q >> 16) & 255)) + Math.abs(((p >> 8) & 255) - ((q >> 8) & 255))
                        + Math.abs((p & 255) - (q & 255));
            }
        }
        return sum / (3f * a.getWidth() * a.getHeight());
    }

    /** Picks a material of the strip, then one of its filters; the filter list. */
    private static EditFilterListView pickFilter(EditActivity activity, int material, int filter) throws Exception {
        EditMaterialListView materials = (EditMaterialListView) activity.findViewById(R.id.material_list_view);
        EditFilterListView filters = (EditFilterListView) activity.findViewById(R.id.filter_list_view);
        // The idle lets work posted by the material change finish before a filter is chosen from
        // that material.
        materials.setSelection(material);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        filters.setSelection(filter);
        // Choosing a filter starts processing in the background. The final idle delivers the
        // finished picture to the view.
        waitUntil(() -> !activity.isBusy);
        shadowOf(Looper.getMainLooper()).idle();
        return filters;
    }

    @Test
    public void thePhotoOpensAndWhatCannotBeOpenedCloses() throws Exception {
        EditActivity activity = open();
        assertEquals(64, shown(activity).getWidth());
        // A bound below 2 allows for small decoding differences between the editor's load and a
        // plain decode.
        assertTrue(difference(shown(activity), BitmapFactory.decodeFile(photo)) < 2);

        // A second editor can only start once the first one's session has ended.
        EditSessionManager.endSession();
        File text = folder.newFile("notes.jpg");
        // A text file with an image name, so decoding fails and the editor must close with the
        // load failure toast.
        Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
        EditActivity broken = start(text.getPath(), -1);
        waitUntil(broken::isFinishing);
        assertEquals(context.getString(R.string.photo_load_failed), ShadowToast.getTextOfLatestToast());
        EditSessionManager.endSession();

        // With one available block the space check fails during setup, so isFinishing is already
        // true without any wait.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 1, 1);
        EditActivity full = start(photo, -1);
        assertTrue(full.isFinishing());
        assertEquals(context.getString(R.string.prompt_lack_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFilterAppliesWithItsStrengthAndTheOriginalPutsThePictureBack() throws Exception {
        EditActivity activity = open();
        // A snapshot of the unedited picture, taken before any filter changes the view.
        Bitmap original = shown(activity).copy(Bitmap.Config.ARGB_8888, false);
        // Filter 0 of a material is the original, as the return to position 0 below shows, so
        // position 1 is the first real filter.
        EditFilterListView filters = pickFilter(activity, 0, 1);
        assertTrue(filters.getSize() > 1);
        float full = difference(shown(activity), original);
        assertTrue(full > 5);

        SeekBar strength = (SeekBar) activity.findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(strength).getOnSeekBarChangeListener();
        // The listener is called by hand around setProgress to mimic a finger drag. A strength of
        // 30 must bring the difference below 60 percent of full strength; if full were 20, it must
        // fall below 12.
        listener.onStartTrackingTouch(strength);
        strength.setProgress(30);
        listener.onStopTrackingTouch(strength);
        waitUntil(() -> !activity.isBusy && difference(shown(activity), original) < full * 0.6f);

        filters.setSelection(0);
        waitUntil(() -> !activity.isBusy && difference(shown(activity), original) < 1);
    }

    @Test
    public void theMaterialExtraPreselectsAndTheAddButtonBringsInADownloadedMaterial() throws Exception {
        EditActivity activity = open(1);
        EditMaterialListView materials = (EditMaterialListView) activity.findViewById(R.id.material_list_view);
        // The extra sent by open(1) preselects material position 1.
        assertEquals(1, materials.getSelectedItemPosition());

        // The position one past the last material acts as the add button and opens the material
        // center for a result.
        materials.setSelection(materials.getSize());
        ShadowActivity.IntentForResult center = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MaterialCenterActivity.class.getName(), center.intent.getComponent().getClassName());
        // A fragment's request code reaches the activity with extra bits above the low 16, so only
        // those low bits are compared with 10.
        assertEquals(10, center.requestCode & 0xffff);
        assertTrue(center.intent.getBooleanExtra("GET_MATERIAL", false));

        // The material is registered as downloaded first, so the result can be resolved to a name
        // in the strip.
        MaterialPrefs.addDownloadedMaterial(context, "Food");
        Intent result = new Intent().putExtra("HAS_DOWNLOAD_MATERIALS", true).putExtra("MATERIAL", "Food");
        activity.filterFragment.onActivityResult(10, Activity.RESULT_OK, result);
        assertEquals("Food", materials.getMaterialName());
    }

    @Test
    public void holdingCompareShowsTheUneditedPictureUntilRelease() throws Exception {
        EditActivity activity = open();
        Bitmap original = shown(activity).copy(Bitmap.Config.ARGB_8888, false);
        pickFilter(activity, 0, 1);
        View compare = activity.findViewById(R.id.imageCompare);
        long now = SystemClock.uptimeMillis();
        // Pressing compare does not switch at once. After 300 ms the filtered picture still shows,
        // and by 600 ms the unedited one does.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(difference(shown(activity), original) > 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(difference(shown(activity), original) < 2);
        // Release brings back the filtered picture at once, with no idle needed.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(difference(shown(activity), original) > 5);
    }

    private static Intent openTool(EditActivity activity, int button, Class<?> tool) {
        // The idle lets the click handler run its launch before the started intent is read. Tools
        // are started by the activity itself, so 17 is compared whole.
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(tool.getName(), started.intent.getComponent().getClassName());
        assertEquals(17, started.requestCode);
        return started.intent;
    }

    @Test
    public void eachToolOpensAndAConfirmedResultShowsWhileACancelledOneDoesNot() throws Exception {
        EditActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.toggle_effect_mode)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_icon_bottom_layout).getVisibility());

        // buttons and tools are parallel arrays: the button at index i must open the tool at index
        // i.
        int[] buttons = {R.id.ok_cut_fragment, R.id.ok_effect_fragment, R.id.ok_tilt_fragment, R.id.ok_rotate_fragment,
                R.id.ok_color_fragment, R.id.ok_sharp_fragment, R.id.ok_vignette_fragment};
        Class<?>[] tools = {CutActivity.class, EnhanceActivity.class, TiltActivity.class, RotateActivity.class,
                ColorActivity.class, SharpActivity.class, VignetteActivity.class};
        Bitmap original = shown(activity).copy(Bitmap.Config.ARGB_8888, false);
        for (int i = 0; i < buttons.length; i++) {
            Intent tool = openTool(activity, buttons[i], tools[i]);
            // A cancelled result with no data must leave the picture as it was, checked once after
            // all seven tools.
            shadowOf(activity).receiveResult(tool, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertTrue(difference(shown(activity), original) < 2);

        Intent fade = openTool(activity, R.id.ok_fade_fragment, FadeActivity.class);
        // The fade tool is built from the very intent the editor sent, so it works on the editor's
        // picture.
        FadeActivity tool = Robolectric.buildActivity(FadeActivity.class, fade).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        EditToolsTest.slide(tool.findViewById(R.id.effect_seekbar), 1f);
        // Slides the fade to full and waits until the tool's preview differs from the original.
        waitUntil(() -> !EditToolsTest.preview().sameAs(original));
        // Gives background work time to settle before the looper is drained and apply is pressed.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tool.findViewById(R.id.effect_apply).performClick();
        waitUntil(tool::isFinishing);
        // The tool's result code and data are handed back as if the system returned them.
        shadowOf(activity).receiveResult(fade, shadowOf(tool).getResultCode(), shadowOf(tool).getResultIntent());
        waitUntil(() -> difference(shown(activity), original) > 5);
    }

    @Test
    public void backLeavesAtOnceWithoutChangesAndAsksFirstWithThem() throws Exception {
        EditActivity untouched = open();
        // With nothing changed, back goes straight to the home screen and closes the editor.
        untouched.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(untouched).getNextStartedActivity().getComponent().getClassName());
        assertTrue(untouched.isFinishing());
        EditSessionManager.endSession();

        EditActivity changed = open();
        pickFilter(changed, 0, 1);
        // After a filter, back keeps the editor open and asks in a dialog first.
        changed.onBackPressed();
        assertFalse(changed.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void doneSavesTheEditedPictureAndShowsTheShareScreen() throws Exception {
        EditActivity activity = open();
        Bitmap original = shown(activity).copy(Bitmap.Config.ARGB_8888, false);
        pickFilter(activity, 0, 1);
        activity.findViewById(R.id.imageDone).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        String saved = share.getStringExtra("EXTRA_SAVE_PIC_PATH");
        // The saved name must be POMELO_, then digits and underscores, then _save.jpg; the path is
        // also the failure message.
        assertTrue(saved, new File(saved).getName().matches("POMELO_[\\d_]+_save\\.jpg"));

        SaveAndShareActivity screen = Robolectric.buildActivity(SaveAndShareActivity.class, share).setup().get();
        // The file is written while the share screen runs. A non-empty file may still be growing,
        // so the pause gives the write time to finish before decoding.
        waitUntil(() -> new File(saved).length() > 0);
        Thread.sleep(200);
        Bitmap written = BitmapFactory.decodeFile(saved);
        // The saved picture can differ in size, and difference() reads both pictures at the same
        // coordinates, so it is scaled to the original size first.
        Bitmap scaled = Bitmap.createScaledBitmap(written, original.getWidth(), original.getHeight(), true);
        assertTrue(difference(scaled, original) > 5);
        assertFalse(screen.isFinishing());
    }
}
