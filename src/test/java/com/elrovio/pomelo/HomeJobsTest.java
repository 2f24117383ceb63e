/*
 * Robolectric tests that drive MainActivity, the push receivers, the update check and the alarm
 * chain against a local BackendServer. The server serves a per-test temporary folder, filled with
 * files copied from the test resources. Tests reach private MainActivity methods by reflection.
 * They then check preferences through HomePageSettings, UpdatePrefs and AppSettings, along with
 * views, dialogs, popups, notifications, alarms and started intents. serve starts the server and
 * stopServer stops it after each test. write changes a served file partway through a test so the
 * app's next request sees the new content. Tests that change the default time zone put it back in
 * a finally block.
 */
package com.elrovio.pomelo;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.elrovio.backend.BackendServer;
import com.elrovio.edit.EditActivity;
import com.elrovio.material.MaterialCenterActivity;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.push.NotificationBroadcastReceiver;
import com.elrovio.push.NotificationData;
import com.elrovio.push.NotificationStorage;
import com.elrovio.push.PushGetuiReceiver;
import com.elrovio.update.UpdateChecker;
import com.elrovio.update.UpdatePrefs;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs behind the package check, which stays failing: each test starts where the code goes
 * after it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * A relative path, resolved against the working directory; serve only reads from here and
     * never changes these files.
     */
    private static final File BACKEND = new File("src/test/resources/backend");

    /**
     * JUnit gives each test a fresh root folder, so files written in one test never reach another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that never call serve.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        // The null check is needed because several tests never start a server.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves a data folder holding the given files of the stand-in server's data. */
    private void serve(String... files) throws Exception {
        // Each name is a path relative to BACKEND, such as "home/images/sunrise#Kyoto.jpg", and is
        // copied to the same relative path under the temporary root; mkdirs creates its subfolders
        // first.
        for (String name : files) {
            File to = new File(data.getRoot(), name);
            to.getParentFile().mkdirs();
            Files.copy(new File(BACKEND, name).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The server starts only after every file is in place, so the first request already finds
        // them.
        server = new BackendServer(data.getRoot()).start();
    }

    /**
     * Creates or overwrites a served file as UTF-8 text. Tests call it after serve to change what
     * the app receives on its next request.
     */
    private void write(String name, String text) throws Exception {
        File to = new File(data.getRoot(), name);
        to.getParentFile().mkdirs();
        Files.write(to.toPath(), text.getBytes("UTF-8"));
    }

    /**
     * setup() creates, starts, resumes and shows a new MainActivity, so each call gives a separate
     * instance that shares the same preferences.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * getDeclaredMethod finds only a method declared on MainActivity itself that takes one
     * boolean; setAccessible lets the test call it even when it is private.
     */
    private static void call(MainActivity activity, String name, boolean value) throws Exception {
        Method method = MainActivity.class.getDeclaredMethod(name, boolean.class);
        method.setAccessible(true);
        method.invoke(activity, value);
    }


    /**
     * Reads the text of the style label that applyBackground sets.
     */
    private static String label(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.style_label)).getText().toString();
    }

    @Test
    public void backgroundsRotateThroughTheBuiltInsThenTheDownloadedOnes() throws Exception {
        // Both arrays are indexed by run - 1, so rolling number 3 expects home_bg_peacock and
        // "Style: Peacock".
        int[] pictures = {R.drawable.home_bg_sx70, R.drawable.home_bg_seine, R.drawable.home_bg_peacock, R.drawable.home_bg_iceland};
        String[] names = {"SX70", "Seine", "Peacock", "Iceland"};
        // The rolling number is stored before each activity is built; with false, every run
        // expects a built-in picture rather than a downloaded one.
        for (int run = 1; run <= 4; run++) {
            HomePageSettings.setHomePageRollingNum(context, run);
            MainActivity activity = home();
            call(activity, "applyBackground", false);
            assertEquals(pictures[run - 1], shadowOf(activity.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId());
            assertEquals("Style: " + names[run - 1], label(activity));
        }

        // With the network the list is fetched and its images saved in the home-page folder.
        serve("home/backgrounds.json", "home/images/sunrise#Kyoto.jpg");
        // Clearing the mapping first means the wait below can only match the list saved by this
        // fetch.
        HomePageSettings.setHomePageMapping(context, "");
        // Starting from 4, the last built-in, the fetch is expected to move the number on to 5.
        HomePageSettings.setHomePageRollingNum(context, 4);
        call(home(), "applyBackground", true);
        // The download finishes off the test thread, so the test polls; the mapping stores each
        // saved file name followed by ';'.
        waitUntil(() -> HomePageSettings.getHomePageMapping(context).equals("sunrise#Kyoto.jpg;"));
        assertTrue(new File(FilePaths.getHomePageDir(), "sunrise#Kyoto.jpg").isFile());
        // The number is now past the four built-ins, so the next run takes the downloaded image.
        assertEquals(5, HomePageSettings.getHomePageRollingNum(context));

        // The fifth run shows the downloaded image and the text after its last '#'.
        MainActivity fifth = home();
        call(fifth, "applyBackground", false);
        assertTrue(fifth.findViewById(R.id.main_layout).getBackground() instanceof BitmapDrawable);
        // From "sunrise#Kyoto.jpg", the text after the last '#' is "Kyoto.jpg".
        assertEquals("Style: Kyoto.jpg", label(fifth));
    }

    @Test
    public void aNewerVersionSetsTheBannerAndTheSettingsFlagAndNoneClearsThem() throws Exception {
        // The test expects this check file to announce a version newer than the one installed.
        serve("update/check.json");
        // Both flags are stored per locale, so every read below uses the same key.
        String locale = LocaleUtils.getLocale(context);
        MainActivity activity = home();
        call(activity, "requestStartupData", true);
        // The banner shows only after the background check completes, hence the poll.
        waitUntil(() -> activity.findViewById(R.id.new_version_banner).getVisibility() == View.VISIBLE);
        assertTrue(UpdatePrefs.isSettingNewFlag(context, locale));
        assertTrue(UpdatePrefs.isHomeNewFlag(context, locale));

        // A version of 1.0 is expected not to count as newer, so the next check should clear what
        // the first one set.
        write("update/check.json", "{\"version\":\"1.0\",\"title\":\"Pomelo 1.0\"}");
        call(activity, "requestStartupData", true);
        waitUntil(() -> !UpdateChecker.hasNewVersion(context, locale));
        MainActivity next = home();
        // A new activity reads the cleared state when its services start and keeps the banner
        // hidden.
        next.initAppServices();
        assertEquals(View.GONE, next.findViewById(R.id.new_version_banner).getVisibility());
        assertFalse(UpdatePrefs.isSettingNewFlag(context, locale));
        assertFalse(UpdatePrefs.isHomeNewFlag(context, locale));
    }

    /** The device now runs the given version, as after installing it. */
    private void install(String version, int code) {
        // Robolectric's mutable package info for this app; later reads of the version from the
        // package manager see these values.
        android.content.pm.PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.versionName = version;
        info.versionCode = code;
    }

    @Test
    public void theBannerEndsOnceTheFoundVersionIsInstalledAndANewerOneSetsItAgain() throws Exception {
        serve("update/check.json");
        String locale = LocaleUtils.getLocale(context);
        call(home(), "requestStartupData", true);
        waitUntil(() -> UpdatePrefs.isHomeNewFlag(context, locale));

        // Once 9.9 is installed, the version found earlier is no longer newer, so starting up
        // should hide the banner and clear the settings flag.
        install("9.9", 99);
        MainActivity upgraded = home();
        upgraded.initAppServices();
        assertEquals(View.GONE, upgraded.findViewById(R.id.new_version_banner).getVisibility());
        assertFalse(UpdatePrefs.isSettingNewFlag(context, locale));

        // The test expects 9.10 to count as newer than 9.9. That holds when the parts are compared
        // as numbers (10 > 9), not when the whole is read as a decimal (9.10 < 9.9).
        write("update/check.json", "{\"version\":\"9.10\",\"title\":\"Pomelo 9.10\"}");
        MainActivity next = home();
        next.initAppServices();
        waitUntil(() -> next.findViewById(R.id.new_version_banner).getVisibility() == View.VISIBLE);
        assertTrue(UpdatePrefs.isSettingNewFlag(context, locale));
    }

    private static Dialog lastShownDialog() {
        // The list keeps dialogs in the order they were shown, so the last entry is the newest; an
        // empty list would throw here.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void theUpdatePushDialogShowsOncePerIdAndOpensItsTarget() throws Exception {
        serve("push/update.json");
        MainActivity activity = home();
        // run() executes on the test thread, so the dialog is already in the shown list when it
        // returns.
        new PushCheckTask(activity).run();
        Dialog dialog = lastShownDialog();
        assertEquals("Pomelo 9.9", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        // The button is expected to open WebActivity with the push's address in the "url" extra.
        dialog.findViewById(R.id.update_button).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/help.html", web.getStringExtra("url"));

        MainActivity again = home();
        // The count is taken before the second run; for the same id, the count must not change.
        int shown = ShadowDialog.getShownDialogs().size();
        new PushCheckTask(again).run();
        assertEquals("no second dialog for the same push", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void thePosterForThisLanguageShowsOnceAndOpensItsTarget() throws Exception {
        serve("push/all.json", "push/poster.jpg");
        MainActivity activity = home();
        new PushCheckTask(activity).run();
        // The application's shadow records the newest popup window created anywhere in the app.
        PopupWindow poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(poster.isShowing());
        Button action = (Button) poster.getContentView().findViewById(R.id.push_popup_action);
        assertEquals("Try it", action.getText().toString());
        action.performClick();
        // The click both closes the poster and starts the target page.
        assertFalse(poster.isShowing());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/help.html", web.getStringExtra("url"));

        new PushCheckTask(home()).run();
        // The identity comparison confirms that the second run created no new popup for the same
        // id.
        assertTrue("shown once per id", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == poster);

        // The button's array form holds the ticker, then the address.
        write("push/all.json", "{\"en\":{\"push\":{\"id\":302,\"button\":[\"Open\",\"http://127.0.0.1:18765/help.html\"]}}}");
        // Reads the "en" entry directly through the loader, whose getUrl takes the second element
        // of the button array.
        assertEquals("http://127.0.0.1:18765/help.html",
                new com.elrovio.push.PushConfigLoader().loadPushByKey(context, AppSettings.getAllPushUrl(context), "en").getUrl());
    }

    @Test
    public void aFreshInstallIsTheFirstRunAndTheNextStartANormalOne() throws Exception {
        // AppSettings keeps its preferences in a static field; setting it to null by reflection
        // makes the check start without an object left over from earlier use.
        java.lang.reflect.Field store = AppSettings.class.getDeclaredField("preferences");
        store.setAccessible(true);
        store.set(null, null);
        // The first call reports 1, the first run, and records the version; the second call with
        // the same version reports 0.
        assertEquals(1, AppSettings.checkVersionState(context, true));
        assertEquals(0, AppSettings.checkVersionState(context, true));
    }

    /** The device's top task is another app's, as when the app is in the background. */
    private void appInBackground() {
        // setTasks replaces what getRunningTasks returns, so any code that checks the top activity
        // finds another package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private void deliverGetuiPayload(String json) {
        Bundle extras = new Bundle();
        // The receiver reads the action code and the payload bytes; getBytes() here uses the
        // platform's default charset.
        extras.putInt("action", 10001);
        extras.putByteArray("payload", json.getBytes());
        // The receiver is called directly, so no broadcast dispatch or looper step is involved.
        new PushGetuiReceiver().onReceive(context, new Intent().putExtras(extras));
    }

    @Test
    public void aGetuiPushForThisLanguageAndVersionIsPostedAndOthersAreNot() throws Exception {
        appInBackground();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Ids 7 to 10 each carry one condition the test expects this device to fail: a version of
        // at least 9.0, an SDK below 2.0, a given model, or only another language. Id 11 lists en
        // among comma-separated languages and needs a version of at least 1.0.
        deliverGetuiPayload("{\"id\":7,\"title\":\"Other\",\"content\":\"x\",\"language\":\"en\",\"versionControl\":\">=\",\"version\":\"9.0\"}");
        deliverGetuiPayload("{\"id\":8,\"title\":\"Other\",\"content\":\"x\",\"language\":\"en\",\"sdkControl\":\"<\",\"sdk\":\"2.0\"}");
        deliverGetuiPayload("{\"id\":9,\"title\":\"Other\",\"content\":\"x\",\"language\":\"en\",\"model\":\"Nexus One\"}");
        deliverGetuiPayload("{\"id\":10,\"title\":\"Other\",\"content\":\"x\",\"language\":\"zh-cn\"}");
        deliverGetuiPayload("{\"id\":11,\"title\":\"Hello\",\"content\":\"New filters\",\"language\":\"en,zh-cn\",\"versionControl\":\">=\",\"version\":\"1.0\"}");
        waitUntil(() -> shadowOf(notifications).getNotification(11) != null);
        // The pause gives any other notification time to appear, so a count of 1 means the others
        // were dropped and not just slow.
        Thread.sleep(300);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("New filters", shadowOf(notifications).getNotification(11).tickerText.toString());
    }

    /** Sets the default zone to one where the hour is now the given one. */
    private static void zoneAt(int hour) {
        // floorMod keeps the offset in 0..23. For example, wanting hour 12 when it is 20:00 UTC
        // gives floorMod(-8, 24) = 16.
        int offset = Math.floorMod(hour - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour(), 24);
        // Offsets above 12 become negative, so 16 turns into "GMT-8"; %+d always writes the sign.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
    }

    @Test
    public void theFirstAlarmIsSetAndAFiringInsideTheHoursPostsTheDueNotification() throws Exception {
        // The zone is saved so that finally can restore it for later tests.
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now noon, inside the allowed hours.
        zoneAt(12);
        try {
            // Only the icon is copied here; update.json is written from the resource file next.
            serve("push/icon.png");
            // The list part of push_url alone, so no update push shows here.
            write("push/update.json", new String(Files.readAllBytes(new File(BACKEND, "push/update.json").toPath()), "UTF-8")
                    .replaceFirst("(?s)^\\{.*?\"push\":", "{\"push\":"));
            // Starting the app's services is expected to schedule the first alarm.
            home().initAppServices();
            ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
            ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
            assertNotNull("the first alarm is set", first);
            // fireAlarm delivers the alarm's intent and drops it from the schedule, so the list
            // stays empty until the handler sets the next one.
            alarms.fireAlarm(first);
            assertTrue(alarms.getScheduledAlarms().isEmpty());
            // Runs the main-looper work queued by the firing, such as delivering the broadcast to
            // its receiver.
            shadowOf(Looper.getMainLooper()).idle();
            NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            waitUntil(() -> shadowOf(notifications).getNotification(201) != null);
            assertEquals("Five new filters are in the store", shadowOf(notifications).getNotification(201).tickerText.toString());
            // A new alarm after the notification shows the chain continues.
            waitUntil(() -> !alarms.getScheduledAlarms().isEmpty());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anAlarmInTheQuietHoursSetsTheNextCheckForTen() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        try {
            // Both 22:00 and 08:00 are outside the allowed hours, and each should set the next
            // check for 10:00 local time; only the hour and minute are compared, not the day.
            for (int hour : new int[] {22, 8}) {
                zoneAt(hour);
                // Setting the package makes the broadcast explicit to this app, so its receiver
                // gets it.
                context.sendBroadcast(new Intent("com.elrovio.pomelo.PushNotification").setPackage(context.getPackageName()));
                shadowOf(Looper.getMainLooper()).idle();
                waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
                // Calendar uses the default zone that zoneAt just set, so the hour read here is
                // local to that zone.
                java.util.Calendar next = java.util.Calendar.getInstance();
                // getNextScheduledAlarm also removes the alarm from the schedule, so the next pass
                // of the loop waits for a newly set one.
                next.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
                assertEquals(hour + ":00 -> 10:00", "10:00",
                        String.format("%d:%02d", next.get(java.util.Calendar.HOUR_OF_DAY), next.get(java.util.Calendar.MINUTE)));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void tapNotification(int action, String parameter) {
        NotificationData notification = new NotificationData();
        // The id is 40 plus the action, so the four taps store ids 41 to 44.
        notification.setId(40 + action);
        notification.setActionType(action);
        notification.setActionParam(parameter);
        // The click broadcast carries no extras, so the tapped notification has to be stored
        // before it is sent.
        NotificationStorage.saveNotification(context, notification);
        context.sendBroadcast(new Intent("com.elrovio.pomelo.ClickNotification").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNotificationTapDoesWhatItsActionSays() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Action 1 reopens MainActivity with the "notification" flag; the page itself opens only
        // when OpenWebPageTask runs on that activity.
        tapNotification(1, "http://127.0.0.1:18765/help.html");
        Intent main = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("notification", false));
        // The activity is built from the very intent that was started, so it sees the flag.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        new OpenWebPageTask(home).run();
        assertEquals("http://127.0.0.1:18765/help.html", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        // Action 2 queues one download request and shows the update toast.
        tapNotification(2, "http://127.0.0.1:18765/download/pomelo.apk");
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(context.getString(R.string.app_update_yes), ShadowToast.getTextOfLatestToast());

        // Action 3 opens WebActivity directly with the address.
        tapNotification(3, "http://127.0.0.1:18765/help.html");
        Intent web = app.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/help.html", web.getStringExtra("url"));

        // Action 4 treats its parameter as an activity class name and starts that class.
        tapNotification(4, "com.elrovio.setting.SettingActivity");
        assertEquals("com.elrovio.setting.SettingActivity", app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCloseBroadcastFinishesTheEditingScreens() {
        MaterialCenterActivity open = Robolectric.buildActivity(MaterialCenterActivity.class).setup().get();
        // The broadcast is implicit; the open editing screen is expected to catch it and finish.
        context.sendBroadcast(new Intent("com.elrovio.pomelo.CLOSE_ACTIVITY_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.isFinishing());
    }

    @Test
    public void anAlbumResultOpensTheEditor() {
        // Storage must read as mounted with free blocks before the gallery button is expected to
        // open the album.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        MainActivity activity = home();
        activity.findViewById(R.id.main_menu_gallery).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // Returns a picked path as the album's result; the activity should then start the editor
        // for it with request code 152.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_IMG_PATH", "/sdcard/a.jpg"));
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("/sdcard/a.jpg", edit.intent.getStringExtra("extra_edit_image_filepath"));
        assertEquals(152, edit.requestCode);
    }
}
