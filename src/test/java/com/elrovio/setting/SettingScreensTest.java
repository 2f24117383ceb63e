/*
 * Drives the settings screens under Robolectric: feedback, the save-folder picker, the main
 * settings list, the update check, the camera settings with their calibration screen, and the
 * share-account login. Cases that use the network start BackendServer with one of two roots: the
 * files under src/test/resources/backend, or the TemporaryFolder, whose missing files give the
 * refused and not-found outcomes. Each server is stopped in a finally block. Results that arrive
 * after a click are awaited with waitUntil, and settings written by one activity are read back
 * through a second instance to show they were stored.
 */
package com.elrovio.setting;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.elrovio.backend.BackendServer;
import com.elrovio.camera.CameraController;
import com.elrovio.camera.CameraPrefs;
import com.elrovio.pomelo.R;
import com.elrovio.settings.PictureSettings;
import com.elrovio.utils.ScreenUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, the save folder and the share accounts. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * A fresh, empty folder for each test; as a server root it answers nothing until a test writes
     * files into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();


    /** The message of the dialog showing last. */
    private static String dialogMessage() {
        // Expects the latest dialog to use a layout with a message TextView.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Fills both fields before returning, so the submit click sees the text.
     */
    private static FeedBackActivity feedback(String content, String contact) {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        ((EditText) activity.findViewById(R.id.et_contact)).setText(contact);
        return activity;
    }

    @Test
    public void feedbackAsksForWhatIsMissingAndPostsTheRest() throws Exception {
        // Empty content with a contact opens the dialog asking for text; content with no contact
        // opens the one asking for a contact.
        feedback("", "me@example.com").findViewById(R.id.btn_submit).performClick();
        assertEquals("Please write your feedback first", dialogMessage());
        feedback("Nice app", "").findViewById(R.id.btn_submit).performClick();
        assertEquals("Please leave a way to reach you", dialogMessage());

        // Served from the backend resource files, the POST succeeds and the activity finishes,
        // which the test waits for.
        BackendServer server = new BackendServer(new File("src/test/resources/backend")).start();
        try {
            FeedBackActivity sent = feedback("Nice app", "me@example.com");
            sent.findViewById(R.id.btn_submit).performClick();
            waitUntil(sent::isFinishing);
            // The first recorded POST is the submit, sent to /feedback/submit with content and
            // contact as form fields plus a fixed soft value.
            Map<String, String> form = server.posts().get(0).form();
            assertEquals("/feedback/submit", server.posts().get(0).path);
            assertEquals("Nice app", form.get("content"));
            assertEquals("me@example.com", form.get("contact"));
            assertEquals("pomelo_android", form.get("soft"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void refusedFeedbackToastsAndBackWithTextAsksFirst() throws Exception {
        // The empty folder root has no answer for the submit, so the failure toast shows and the
        // activity stays open.
        BackendServer server = new BackendServer(folder.getRoot()).start();
        try {
            FeedBackActivity refused = feedback("Nice app", "me@example.com");
            refused.findViewById(R.id.btn_submit).performClick();
            waitUntil(() -> "The feedback could not be sent".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(refused.isFinishing());
        } finally {
            server.stop();
        }
        // With text in a field, back opens a confirm dialog instead of finishing.
        FeedBackActivity unsent = feedback("Half a thought", "");
        unsent.onBackPressed();
        assertEquals("Leave without sending your feedback?", dialogMessage());
        assertFalse(unsent.isFinishing());
        feedback("", "").onBackPressed();
    }

    @Test
    public void saveFolderIsChosenAndNewFoldersAreChecked() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Photos is made beforehand so that creating it again hits the exists check.
        Files.createDirectories(new File(root, "Photos").toPath());
        ImageSavePathSettingActivity activity = Robolectric.buildActivity(ImageSavePathSettingActivity.class).setup().get();
        // Three passes through the new-folder dialog: no name gives the empty toast, Photos gives
        // the exists toast, and Trips is created under the storage root.
        activity.findViewById(R.id.folder_new).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("The name is empty", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.folder_new).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Photos");
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("A folder with this name exists", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.folder_new).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Trips");
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(new File(root, "Trips").isDirectory());

        ListView list = (ListView) activity.findViewById(R.id.folder_list);
        // populateItems lays out the list's rows so a child view exists for the position that is
        // clicked.
        shadowOf(list).populateItems();
        // The row is found through the activity's folderNames, so the test does not depend on the
        // list order.
        int row = java.util.Arrays.asList(activity.folderNames).indexOf("Photos");
        shadowOf(list).performItemClick(row);
        // The rows are laid out again after the item click, before the row's own change button is
        // looked up.
        shadowOf(list).populateItems();
        View item = list.getChildAt(row);
        // The change button stores the folder's full path as the save path, shows that path in a
        // toast and finishes the activity.
        item.findViewById(R.id.folder_change_btn).performClick();
        String chosen = new File(root, "Photos").getPath();
        assertEquals(chosen, PictureSettings.getSavePath(activity));
        assertEquals("Photos are now saved in " + chosen, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * The knob's left margin shows the toggle state: 1 dp when off and 25 dp when on.
     */
    private static int knobMargin(SettingActivity activity, int id) {
        return ((RelativeLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).leftMargin;
    }

    @Test
    public void togglesAndQualityPersistAndEachEntryOpensItsScreen() {
        SettingActivity activity = settings();
        // dpToPx converts with the test display's density, so the expected margins match what the
        // layout applies.
        int off = ScreenUtils.dpToPx(activity, 1.0F);
        int on = ScreenUtils.dpToPx(activity, 25);
        // The starting values are read rather than assumed, so the test holds whatever the stored
        // defaults are.
        boolean sound = CameraPrefs.isCameraSoundOpen(activity);
        boolean original = CameraPrefs.isSaveOriginalImage(activity);
        activity.findViewById(R.id.setting_sound).performClick();
        activity.findViewById(R.id.setting_if_save_ori).performClick();
        activity.findViewById(R.id.btn_picture_quality).performClick();
        // Picks the third quality entry, index 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        // A second activity reads the stored values, which shows the clicks were saved.
        SettingActivity again = settings();
        assertEquals(!sound, CameraPrefs.isCameraSoundOpen(again));
        assertEquals(!original, CameraPrefs.isSaveOriginalImage(again));
        // Worked case: if sound was on, the click turned it off and the knob sits at the 1 dp
        // margin; if it was off, the knob sits at 25 dp.
        assertEquals(sound ? off : on, knobMargin(again, R.id.slider_camera_sound));
        assertEquals(original ? off : on, knobMargin(again, R.id.slider_save_ori));
        assertEquals(2, PictureSettings.getPictureQuality(again));
        // The quality label is the picture_quality_names entry at the stored index.
        assertEquals(again.getResources().getStringArray(R.array.picture_quality_names)[2],
                ((TextView) again.findViewById(R.id.tv_picture_quality)).getText().toString());

        int[] entries = {R.id.setting_save_path, R.id.setting_account, R.id.setting_camera, R.id.setting_feedback};
        Class<?>[] screens = {ImageSavePathSettingActivity.class, ShareAccountsSettingActivity.class,
                CameraSettingActivity.class, FeedBackActivity.class};
        // Each click's started intent is taken straight away, so each entry is matched with the
        // screen it opens.
        for (int i = 0; i < entries.length; i++) {
            again.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private void serveVersion(String version) throws Exception {
        // The update check reads update/check.json from the server root.
        File check = new File(folder.getRoot(), "update/check.json");
        check.getParentFile().mkdirs();
        // Writes the reply: a version, a title built from it, one content line and a download url.
        Files.write(check.toPath(), ("{\"version\":\"" + version + "\",\"title\":\"Pomelo " + version
                + "\",\"content\":[\"Faster\"],\"url\":\"http://127.0.0.1:18765/pomelo.apk\"}").getBytes("UTF-8"));
    }

    @Test
    public void updateCheckShowsTheNewVersionTheNewestToastOrTheFailure() throws Exception {
        SettingActivity activity = settings();
        BackendServer server = new BackendServer(folder.getRoot()).start();
        try {
            // With 9.9 served, the dialog with the update button appears; later, with 1.0 served,
            // the newest-version toast shows instead.
            serveVersion("9.9");
            activity.findViewById(R.id.setting_update).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.update_button) != null);
            // A reply with no version field gives the same not-found toast as a stopped server.
            Files.write(new File(folder.getRoot(), "update/check.json").toPath(), "{\"title\":\"no version\"}".getBytes("UTF-8"));
            activity.findViewById(R.id.setting_update).performClick();
            waitUntil(() -> activity.getString(R.string.toast_web_not_found).equals(ShadowToast.getTextOfLatestToast()));
            serveVersion("1.0");
            activity.findViewById(R.id.setting_update).performClick();
            waitUntil(() -> activity.getString(R.string.newest_version).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop();
        }
        // After stop() nothing is listening, and the check ends in the not-found toast.
        activity.findViewById(R.id.setting_update).performClick();
        waitUntil(() -> activity.getString(R.string.toast_web_not_found).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cameraTogglesPersistAndAPictureCalibrationIsWhatTheCameraApplies() {
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        ToggleButton sound = (ToggleButton) activity.findViewById(R.id.camera_shutter_sound_switch);
        ToggleButton live = (ToggleButton) activity.findViewById(R.id.camera_real_time_filter_switch);
        // The starting states are read so each toggle can be checked as flipped in the second
        // instance.
        boolean soundWas = sound.isChecked();
        boolean liveWas = live.isChecked();
        sound.performClick();
        live.performClick();
        CameraSettingActivity again = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        assertEquals(!soundWas, ((ToggleButton) again.findViewById(R.id.camera_shutter_sound_switch)).isChecked());
        assertEquals(!liveWas, ((ToggleButton) again.findViewById(R.id.camera_real_time_filter_switch)).isChecked());

        // second_set opens a chooser dialog; its back-camera button starts calibration with camera
        // 0 and mode 2.
        again.findViewById(R.id.second_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_camera).performClick();
        Intent calibrate = shadowOf(again).getNextStartedActivity();
        assertEquals(CameraRedressActivity.class.getName(), calibrate.getComponent().getClassName());
        assertEquals(0, calibrate.getIntExtra("KEY_CHOOSE_CAMERA", -1));
        assertEquals(2, calibrate.getIntExtra("KEY_CHOOSE_MODE", -1));

        // The calibration screen is started with the intent just captured, so it receives those
        // extras.
        CameraRedressActivity redress = Robolectric.buildActivity(CameraRedressActivity.class, calibrate).setup().get();
        // Rotating by 180 and then saving stores the turn and finishes the screen; a new
        // CameraController then reads it back.
        redress.findViewById(R.id.rotate_180).performClick();
        redress.findViewById(R.id.save_camera_mode).performClick();
        assertTrue(redress.isFinishing());
        // The controller's starting orientation is 90; the back camera's pictures now turn 180 more.
        assertEquals(270, new CameraController(redress).getCameraOrientation());
    }

    @Test
    public void facebookLoginShowsTheAccountName() {
        ShareAccountsSettingActivity activity = Robolectric.buildActivity(ShareAccountsSettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_facebook_login).performClick();
        // Idling runs whatever the login click posted to the main looper before the name and toast
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Facebook user", ((TextView) activity.findViewById(R.id.tv_facebook_name)).getText().toString());
        assertEquals("Logged in to Facebook", ShadowToast.getTextOfLatestToast());
    }
}
