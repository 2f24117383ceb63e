/*
 * Exercises SaveAndShareActivity on a freshly rendered edit. The setup writes a 300 by 200 black
 * JPEG, opens an edit session with a fade and renders it; screen() then starts the activity with
 * the save-picture extras and waits for the file to be written. The cases check the saved file,
 * its EXIF tags and its media-store row, then each share target. Targets that need a login start
 * their login screen first and their compose screen once signed in, installed apps receive intents
 * carrying the share picture, and missing apps give the not-installed toast.
 */
package com.elrovio.share;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.elrovio.album.AlbumActivity;
import com.elrovio.album.TestMediaStore;
import com.elrovio.backend.BackendServer;
import com.elrovio.edit.EditActivity;
import com.elrovio.edit.effect.EffectType;
import com.elrovio.material.MaterialPrefs;
import com.elrovio.pomelo.MainActivity;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.WebActivity;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.weibo.WeiboTokenStore;
import com.facebook.Session;
import com.sina.weibo.sdk.a.a_2;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The save-and-share screen, started as the editor's done starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can drive the same instance through pause and resume after a login sends
     * the user back to it.
     */
    private ActivityController<SaveAndShareActivity> controller;

    @Before
    public void editedPhoto() throws Exception {
        // Storage is set as mounted and given free space before any screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        TestMediaStore.install();
        new File(FilePaths.getAppDir()).mkdirs();
        File photo = folder.newFile("photo.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        // An all-black source makes the fade measurable: any rise of the blue channel above zero
        // comes from the edit.
        bitmap.eraseColor(0xff000000);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The session as the editor's done leaves it: the photo with a fade, rendered.
        EditSessionManager.imagePath = photo.getPath();
        EditSessionManager.createSession(context, EffectType.FADE).setFade(6);
        EditSessionManager.current.renderFinal(true);
    }

    @After
    public void restore() {
        // EditSessionManager holds the session statically, so it is ended after every test.
        EditSessionManager.endSession();
    }

    private SaveAndShareActivity screen() throws Exception {
        // The save path comes from FilePaths, so the file is written where the app itself saves.
        Intent intent = new Intent(context, SaveAndShareActivity.class).putExtra("EXTRA_NEED_SAVE_PIC", true)
                .putExtra("EXTRA_SAVE_PIC_PATH", FilePaths.getSaveFilePath(context));
        controller = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup();
        SaveAndShareActivity activity = controller.get();
        String saved = activity.savedPicPath;
        // Saving finishes after setup returns, so the test waits for a non-empty file and the
        // pending-action flag.
        waitUntil(() -> new File(saved).length() > 0 && activity.hasPendingAction);
        // Two more seconds of main-looper time pass, so steps the screen posts after saving have
        // run before any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering a PackageInfo with the shadow package manager is what makes the screen treat
        // that app as installed in these cases.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Each share button of the locale's save screen and album share sheet has its click handler. */
    private static void assertEveryShareButtonBound(SaveAndShareActivity activity) {
        // Covers the on-screen share row and a new share popup built from the same share helper.
        ViewGroup[] lists = {(ViewGroup) activity.findViewById(R.id.rl_share),
                (ViewGroup) new SharePopupWindow(activity, activity.shareHelper).contentView};
        for (ViewGroup list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View button = list.getChildAt(i);
                assertTrue(activity.getResources().getResourceEntryName(button.getId()) + " has its handler",
                        !(button instanceof Button) || button.hasOnClickListeners());
            }
        }
    }

    private static Intent next(Activity activity) {
        // Idling first lets an activity start that was posted to the main looper happen before the
        // next started intent is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theEditedPictureIsSavedTaggedAndRegistered() throws Exception {
        SaveAndShareActivity activity = screen();
        String saved = activity.savedPicPath;
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, which must stay 300 wide like the source.
        BitmapFactory.decodeFile(saved, size);
        assertEquals(300, size.outWidth);
        // Masking with 0xff keeps the blue byte of the centre pixel; pure black gives 0, so a
        // value above 10 shows the fade was applied.
        assertTrue("the fade lifts the blacks", (BitmapFactory.decodeFile(saved).getPixel(150, 100) & 0xff) > 10);
        assertTrue(new File(activity.getSharePath()).length() > 0);
        ExifInterface exif = new ExifInterface(saved);
        // No orientation is set in the EXIF data, and the software tag contains POMELO.
        assertEquals(ExifInterface.ORIENTATION_UNDEFINED, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1));
        assertTrue(exif.getAttribute(ExifInterface.TAG_SOFTWARE).contains("POMELO"));
        // Exactly one media-store row has the saved path in its DATA column.
        try (Cursor row = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[] {saved}, null)) {
            assertEquals(1, row.getCount());
        }
        TextView header = (TextView) activity.findViewById(R.id.title);
        waitUntil(() -> context.getString(R.string.save_to_phone_complete_header).equals(header.getText().toString()));
        // Every listed control must be showing once the completed header is in place.
        int[] controls = {R.id.btn_close, R.id.btn_home, R.id.iv_icon_save_ok, R.id.btn_save_done, R.id.btn_save_more, R.id.btn_share_to,
                R.id.btn_share_facebook, R.id.btn_share_twitter, R.id.btn_instagram, R.id.btn_line, R.id.btn_other, R.id.btn_share_google};
        for (int id : controls) {
            assertTrue(context.getResources().getResourceEntryName(id) + " shows", activity.findViewById(id).isShown());
        }
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.iv_icon_save_ok)).getDrawable() != null);
        TextView done = (TextView) activity.findViewById(R.id.btn_save_done), more = (TextView) activity.findViewById(R.id.btn_save_more);
        // The done and more controls are plain TextViews, not Buttons, and their texts differ.
        assertFalse(done instanceof Button || more instanceof Button || done.getText().equals(more.getText()));
        assertEveryShareButtonBound(activity);
    }

    @Test
    public void closeHomeAndShareToLeaveTheScreen() throws Exception {
        SaveAndShareActivity activity = screen();
        activity.findViewById(R.id.btn_share_to).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // The album result carries the picked path; the screen passes it to the editor and
        // finishes.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_IMG_PATH", "/sdcard/x.jpg"));
        Intent edit = next(activity);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("/sdcard/x.jpg", edit.getStringExtra("extra_edit_image_filepath"));
        assertTrue(activity.isFinishing());

        // Built without the save extras, so only the home and close buttons are tried.
        SaveAndShareActivity again = Robolectric.buildActivity(SaveAndShareActivity.class).setup().get();
        again.findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        again.findViewById(R.id.btn_close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void facebookSignsInFirstThenComposes() throws Exception {
        // Not signed in to Facebook.
        java.lang.reflect.Field active = Session.class.getDeclaredField("active");
        active.setAccessible(true);
        active.set(null, null);
        SaveAndShareActivity activity = screen();
        activity.findViewById(R.id.btn_share_facebook).performClick();
        // The first tap's login start is waited for before the intent is taken.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FacebookActivity.class.getName(), next(activity).getComponent().getClassName());
        // A second tap leads to FacebookActivity as well.
        activity.findViewById(R.id.btn_share_facebook).performClick();
        assertEquals(FacebookActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void twitterUsesItsAppOrSignsInThroughTheServerThenComposes() throws Exception {
        BackendServer server = new BackendServer(new File("src/test/resources/backend")).start();
        try {
            // Stored credentials are cleared, so the first tap has to go through the browser
            // sign-in.
            TwitterLoginActivity.clearTwitterCredentials(context);
            SaveAndShareActivity activity = screen();
            activity.findViewById(R.id.btn_share_twitter).performClick();
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent browser = next(activity);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // The browser is sent to the authenticate page on the local server.
            assertTrue(browser.getDataString().startsWith("http://127.0.0.1:18765/twitter/oauth/authenticate"));

            // The browser's return is imitated by starting the login activity with a callback URI
            // that holds a verifier.
            Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse("oauth://pomelo?oauth_verifier=v-9"));
            TwitterLoginActivity login = Robolectric.buildActivity(TwitterLoginActivity.class, callback).setup().get();
            Intent back = shadowOf(login).getNextStartedActivity();
            assertEquals(SaveAndShareActivity.class.getName(), back.getComponent().getClassName());
            // The login sends the user back to the save screen with SINGLE_TOP set.
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
            // pause() then resume() on the kept controller take the place of returning to the
            // screen, after which it opens the compose screen.
            controller.pause().resume();
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(TwitterActivity.class.getName(), next(activity).getComponent().getClassName());
            activity.findViewById(R.id.btn_share_twitter).performClick();
            assertEquals(TwitterActivity.class.getName(), next(activity).getComponent().getClassName());

            // Once the app is installed, the tap sends an ACTION_SEND intent straight to that
            // package instead.
            install("com.twitter.android");
            activity.findViewById(R.id.btn_share_twitter).performClick();
            Intent app = next(activity);
            assertEquals(Intent.ACTION_SEND, app.getAction());
            assertEquals("com.twitter.android", app.getPackage());
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void weiboInSimplifiedChinese() throws Exception {
        // The bundle has a negative expires_in, and the saved token is the one the first Weibo tap
        // meets.
        Bundle expired = new Bundle();
        expired.putString("access_token", "old");
        expired.putString("uid", "1");
        expired.putString("expires_in", "-10");
        WeiboTokenStore.saveToken(context, a_2.a(expired));
        SaveAndShareActivity activity = screen();
        // Under the zh-rCN locale, the first and the second tap both lead to WeiboActivity.
        activity.findViewById(R.id.btn_weibo).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WeiboActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.btn_weibo).performClick();
        assertEquals(WeiboActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEveryShareButtonBound(activity);
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void weChatInTraditionalChinese() throws Exception {
        SaveAndShareActivity activity = screen();
        assertEveryShareButtonBound(activity);
        // Without the app installed, the tap shows the not-installed toast with the WeChat name
        // filled in.
        activity.findViewById(R.id.btn_wechat).performClick();
        assertEquals(String.format(context.getString(R.string.share_app_not_installed), context.getString(R.string.wechat_name)),
                ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm");
        // SENT collects the requests sent through the API; it is cleared so the two new requests
        // sit at index 0 and 1.
        WXAPIFactory.SENT.clear();
        activity.findViewById(R.id.btn_wechat).performClick();
        activity.findViewById(R.id.btn_moments).performClick();
        // A chat share is sent with scene 0 and a moments share with scene 1.
        assertEquals(0, ((SendMessageToWX.Req) WXAPIFactory.SENT.get(0)).scene);
        assertEquals(1, ((SendMessageToWX.Req) WXAPIFactory.SENT.get(1)).scene);
    }

    @Test
    public void appsGetTheirIntentsWithThePictureAndMissingOnesToast() throws Exception {
        SaveAndShareActivity activity = screen();
        // The app shares are expected to carry the share picture as a file URI.
        Uri picture = Uri.fromFile(new File(activity.getSharePath()));
        activity.findViewById(R.id.btn_instagram).performClick();
        assertEquals(String.format(context.getString(R.string.share_app_not_installed), "Instagram"), ShadowToast.getTextOfLatestToast());
        install("com.instagram.android");
        activity.findViewById(R.id.btn_instagram).performClick();
        Intent instagram = next(activity);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(picture, instagram.getParcelableExtra(Intent.EXTRA_STREAM));
        // An Instagram share also unlocks the Freeze material.
        assertTrue(java.util.Arrays.asList(MaterialPrefs.getUnlockedMaterials(context)).contains("Freeze"));

        install("jp.naver.line.android");
        activity.findViewById(R.id.btn_line).performClick();
        assertEquals("line://msg/image/" + activity.getSharePath(), next(activity).getDataString());
        activity.shareToSms();
        Intent sms = next(activity);
        assertEquals(picture, sms.getParcelableExtra(Intent.EXTRA_STREAM));
        // The SMS intent also carries a non-empty sms_body.
        assertTrue(sms.getStringExtra("sms_body").length() > 0);
        activity.shareToEmail();
        Intent email = next(activity);
        assertEquals("text/html", email.getType());
        assertEquals(picture, email.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.btn_other).performClick();
        Intent more = next(activity);
        // The other button wraps the send intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, more.getAction());
        assertEquals(picture, ((Intent) more.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void thePosterGoesToItsAppOrToTheHelpPage() throws Exception {
        SaveAndShareActivity activity = screen();
        // Without the poster app installed, the poster share opens the help_poster page in
        // WebActivity.
        activity.shareViaPoster();
        Intent help = next(activity);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(context.getString(R.string.help_poster), help.getStringExtra("url"));
        install("com.renvozo.poster");
        activity.shareViaPoster();
        Intent poster = next(activity);
        assertEquals("com.renvozo.poster", poster.getPackage());
        // The poster app receives savedPicPath rather than the share path that the other apps get.
        assertEquals(Uri.fromFile(new File(activity.savedPicPath)), poster.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
