/*
 * Drives MainActivity under Robolectric through its start-up dialog, its four menu buttons and its
 * back handling. Each result is read as the intent the activity starts next, the latest toast, or
 * whether the activity is finishing. Most cases build a fresh activity with start(), because a
 * dialog button finishes the activity and a second menu tap on the same instance starts nothing.
 * The gallery case sets the shadow storage state and StatFs figures before each start, so the
 * check inside the click sees them.
 */
package com.elrovio.pomelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import com.elrovio.album.AlbumActivity;
import com.elrovio.camera.CameraActivity;
import com.elrovio.material.MaterialCenterActivity;
import com.elrovio.material.MaterialPrefs;
import com.elrovio.setting.SettingActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The home screen: the package check's dialog, the menu and double back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        // setup() runs create, start and resume, so the start-up dialog is already showing when
        // the activity is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheUnauthorizedDialogWhoseButtonsLeave() {
        MainActivity activity = start();
        // getLatestDialog returns the newest dialog in the whole test, so it is read before
        // anything else can open one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.unauthorized_use),
                ((android.widget.TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        // The positive button starts an ACTION_VIEW intent and also finishes the activity; the
        // intent's data is not checked.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(activity.isFinishing());

        // A second instance is needed because the first is already finishing; its negative button
        // finishes without starting anything.
        MainActivity other = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    private static Intent tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing, which is how the later steps detect an
        // ignored or blocked tap.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndASecondTapIsIgnored() {
        MainActivity activity = start();
        assertEquals(CameraActivity.class.getName(), tap(activity, R.id.main_menu_camera).getComponent().getClassName());
        // After the camera tap, a settings tap on the same instance starts nothing, so each
        // following entry is tried on a new activity.
        assertNull(tap(activity, R.id.main_menu_setting));

        activity = start();
        assertEquals(SettingActivity.class.getName(), tap(activity, R.id.main_menu_setting).getComponent().getClassName());

        activity = start();
        // The red-badge flag is set true first so the store tap can be seen clearing it.
        MaterialPrefs.setNeedShowRedIcon(activity, true);
        assertEquals(MaterialCenterActivity.class.getName(), tap(activity, R.id.main_menu_store).getComponent().getClassName());
        assertFalse(MaterialPrefs.needShowRedIcon(activity));
    }

    @Test
    public void galleryChecksStorageBeforeOpeningTheAlbum() {
        // With storage unmounted, the gallery tap starts nothing and shows the unmount toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MainActivity activity = start();
        assertNull(tap(activity, R.id.main_menu_gallery));
        assertEquals(activity.getString(R.string.edit_sd_unmount), ShadowToast.getTextOfLatestToast());

        // Mounted, but with no StatFs figures registered, the space check fails and the
        // low-storage toast shows instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = start();
        assertNull(tap(activity, R.id.main_menu_gallery));
        assertEquals(activity.getString(R.string.edit_no_enough_storage), ShadowToast.getTextOfLatestToast());

        // Registering 100000 blocks with 50000 free and 50000 available lets the check pass, so
        // the album is started for a result.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        activity = start();
        activity.findViewById(R.id.main_menu_gallery).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(153, album.requestCode);
    }

    @Test
    public void aSecondBackWithinTwoSecondsEndsTheActivity() {
        MainActivity activity = start();
        // The first back only shows the press-again toast and leaves the activity open.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.common_press_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 500 ms of main-looper time, the second back finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
