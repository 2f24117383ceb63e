package com.elrovio.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.elrovio.backend.BackendServer;
import com.elrovio.pomelo.R;
import com.elrovio.settings.PictureSettings;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, the save folder and the share accounts. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The message of the dialog showing last. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    private static FeedBackActivity feedback(String content, String contact) {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        ((EditText) activity.findViewById(R.id.et_contact)).setText(contact);
        return activity;
    }

    @Test
    public void feedbackAsksForWhatIsMissingAndPostsTheRest() throws Exception {
        feedback("", "me@example.com").findViewById(R.id.btn_submit).performClick();
        assertEquals("Please write your feedback first", dialogMessage());
        feedback("Nice app", "").findViewById(R.id.btn_submit).performClick();
        assertEquals("Please leave a way to reach you", dialogMessage());

        BackendServer server = new BackendServer(new File("src/test/resources/backend")).start();
        try {
            FeedBackActivity sent = feedback("Nice app", "me@example.com");
            sent.findViewById(R.id.btn_submit).performClick();
            waitUntil(sent::isFinishing);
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
        BackendServer server = new BackendServer(folder.getRoot()).start();
        try {
            FeedBackActivity refused = feedback("Nice app", "me@example.com");
            refused.findViewById(R.id.btn_submit).performClick();
            waitUntil(() -> "The feedback could not be sent".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(refused.isFinishing());
        } finally {
            server.stop();
        }
        FeedBackActivity unsent = feedback("Half a thought", "");
        unsent.onBackPressed();
        assertEquals("Leave without sending your feedback?", dialogMessage());
        assertFalse(unsent.isFinishing());
        feedback("", "").onBackPressed();
    }

    @Test
    public void saveFolderIsChosenAndNewFoldersAreChecked() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        Files.createDirectories(new File(root, "Photos").toPath());
        ImageSavePathSettingActivity activity = Robolectric.buildActivity(ImageSavePathSettingActivity.class).setup().get();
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
        shadowOf(list).populateItems();
        int row = java.util.Arrays.asList(activity.folderNames).indexOf("Photos");
        shadowOf(list).performItemClick(row);
        shadowOf(list).populateItems();
        View item = list.getChildAt(row);
        item.findViewById(R.id.folder_change_btn).performClick();
        String chosen = new File(root, "Photos").getPath();
        assertEquals(chosen, PictureSettings.getSavePath(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(chosen));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookLoginShowsTheAccountName() {
        ShareAccountsSettingActivity activity = Robolectric.buildActivity(ShareAccountsSettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_facebook_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Facebook user", ((TextView) activity.findViewById(R.id.tv_facebook_name)).getText().toString());
        assertEquals("Logged in to Facebook", ShadowToast.getTextOfLatestToast());
    }
}
