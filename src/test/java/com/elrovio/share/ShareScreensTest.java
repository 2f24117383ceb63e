/*
 * Exercises the share screens (Facebook, Weibo and Twitter compose-and-post) and the WeChat result
 * screen under Robolectric, against a local backend server and the Facebook stub. Before each
 * test, setUp starts the server over src/test/resources/backend, writes a small JPEG to a
 * temporary folder and clears the static Request.POSTED list. Each compose screen is then opened
 * on that picture through open(). Tests read what the app sent from server.posts() or
 * Request.POSTED, and the user feedback from the latest toast.
 */
package com.elrovio.share;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.elrovio.backend.BackendServer;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.wxapi.WXEntryActivity;
import com.elrovio.weibo.WeiboTokenStore;
import com.facebook.Request;
import com.facebook.Session;
import com.sina.weibo.sdk.a.a_2;
import com.tencent.mm.sdk.openapi.BaseResp;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

/** The compose-and-post screens and the WeChat callback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreensTest {

    /**
     * Gives each test a fresh folder for the picture, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer server;
    private String picture;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server binds a fixed loopback port, so tearDown must stop it before the next test's
        // setUp can start another.
        server = new BackendServer(new File("src/test/resources/backend")).start();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A flat color keeps the 40x30 JPEG non-empty, so size comparisons against the uploaded
        // bytes are meaningful.
        photo.eraseColor(Color.rgb(200, 120, 40));
        File file = folder.newFile("share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        picture = file.getPath();
        // POSTED is a static list shared by every test, so it is emptied here or an earlier test's
        // Facebook post would be read as index 0.
        Request.POSTED.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen with the picture path under the extra key the share screens read, and runs
     * it through the full create, start and resume lifecycle via setup().
     */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent().putExtra("EXTRA_SHARE_PIC_PATH", picture);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }


    @Test
    public void composeShowsThePictureCountsAndRefusesTooLongText() {
        SharePreferences.setFacebookUserName(context, "Ann");
        Session.open();
        FacebookActivity compose = open(FacebookActivity.class);
        // Drains main-looper messages posted during start-up, such as the stub's answers, before
        // the label and picture are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) compose.findViewById(R.id.label)).getText().toString().length() > 0);
        assertNotNull(((android.widget.ImageView) compose.findViewById(R.id.picture)).getDrawable());

        EditText input = (EditText) compose.findViewById(R.id.input_text);
        input.setText("hello");
        assertEquals("3/140", ((TextView) compose.findViewById(R.id.counter)).getText().toString());
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            tooLong.append('a');
        }
        // A 300-character text must be refused as a whole: the field keeps its previous "hello"
        // and a warning toast is shown.
        input.setText(tooLong.toString());
        assertEquals("hello", input.getText().toString());
        assertEquals(compose.getString(R.string.max_text_count_warnning), ShadowToast.getTextOfLatestToast());

        compose.findViewById(R.id.picture).performClick();
        assertTrue(compose.previewDialog.isShowing());
        compose.findViewById(R.id.btn_cancel).performClick();
        assertTrue(compose.isFinishing());
    }

    @Test
    public void facebookPostsMessageAndPicture() throws Exception {
        Session.open();
        FacebookActivity compose = open(FacebookActivity.class);
        ((EditText) compose.findViewById(R.id.input_text)).setText("Sunset");
        compose.findViewById(R.id.btn_share).performClick();
        // The stub answers the request's callback on the main looper, and the screen finishes only
        // after that answer arrives, so the test waits on isFinishing.
        waitUntil(compose::isFinishing);
        // Each recorded entry holds the graph path, then the parameter Bundle, then the HTTP
        // method.
        Object[] post = Request.POSTED.get(0);
        assertEquals("me/photos", post[0]);
        assertEquals("Sunset", ((Bundle) post[1]).getString("message"));
        assertNotNull(((Bundle) post[1]).getParcelable("picture"));
        assertEquals(compose.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stores a Weibo token whose expires_in is the given number of seconds, so a negative value
     * yields a token that is already expired.
     */
    private static void saveWeiboToken(Context context, long expiresIn) {
        Bundle values = new Bundle();
        values.putString("access_token", "token-1");
        values.putString("uid", "1");
        values.putString("expires_in", String.valueOf(expiresIn));
        WeiboTokenStore.saveToken(context, a_2.a(values));
    }

    @Test
    public void weiboUploadsWithAValidTokenAndNotWithAnExpiredOne() throws Exception {
        saveWeiboToken(context, 3600);
        WeiboActivity compose = open(WeiboActivity.class);
        ((EditText) compose.findViewById(R.id.input_text)).setText("Hola");
        compose.findViewById(R.id.btn_share).performClick();
        // Both conditions are needed: the upload must have reached the server and the screen must
        // have finished.
        waitUntil(() -> !server.posts().isEmpty() && compose.isFinishing());
        BackendServer.Post upload = server.posts().get(0);
        assertEquals("/weibo/2/statuses/upload.json", upload.path);
        assertTrue(upload.body.contains("Hola"));
        assertTrue(upload.body.contains("token-1"));
        // The recorded body must be larger than the JPEG file alone, which holds only if the
        // picture bytes travel alongside the text and token.
        assertTrue(upload.bytes.length > new File(picture).length());

        saveWeiboToken(context, -10);
        WeiboActivity expired = open(WeiboActivity.class);
        expired.findViewById(R.id.btn_share).performClick();
        // Allows any background upload attempt to run before the main looper is drained, so the
        // later post count reflects what the expired token triggered.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(expired.isFinishing());
        assertEquals(expired.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        // Only the first screen's upload may exist; the expired token must end in a login-failure
        // toast and a finished screen without posting.
        assertEquals("nothing more is uploaded", 1, server.posts().size());
    }

    @Test
    public void twitterSignsInAndPostsTheStatusWithItsPicture() throws Exception {
        // Clearing stored credentials first makes the sign-in below start from nothing, whatever
        // earlier tests left behind.
        TwitterLoginActivity.clearTwitterCredentials(context);
        assertNotNull(TwitterLoginActivity.getTwitterAuthUrl(context));
        assertTrue(TwitterLoginActivity.loginWithVerifier(context, "v-1"));
        TwitterActivity compose = open(TwitterActivity.class);
        // The counter shows its limit as 115 for an empty field.
        assertEquals("0/115", ((TextView) compose.findViewById(R.id.counter)).getText().toString());
        ((EditText) compose.findViewById(R.id.input_text)).setText("Dusk");
        compose.findViewById(R.id.btn_share).performClick();
        waitUntil(() -> !server.posts().isEmpty() && compose.isFinishing());
        // The sign-in steps may already have posted to the server, so the tweet is read as the
        // last recorded POST rather than the first.
        BackendServer.Post tweet = server.posts().get(server.posts().size() - 1);
        assertEquals("/twitter/1.1/statuses/update_with_media.json", tweet.path);
        assertTrue(tweet.body.contains("Dusk"));
        assertTrue(tweet.bytes.length > new File(picture).length());
        assertEquals(compose.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatResultIsRebroadcastWithItsErrCode() {
        // -2 is passed through as the WeChat response's error code; the test checks only that the
        // same value is rebroadcast.
        Intent answer = new Intent().putExtra(BaseResp.EXTRA_ERR_CODE, -2);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertEquals("com.elrovio.pomelo.wxapi.MessageFilter", result.getAction());
        // The default of 0 differs from -2, so a missing errCode extra fails this check.
        assertEquals(-2, result.getIntExtra("errCode", 0));
        assertTrue(entry.isFinishing());
        // The entry screen must finish after rebroadcasting, and the WeChat API must report no
        // supported version while WeChat is not installed.
        assertFalse("WeChat counts as missing until its package is installed",
                com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(entry, "key", true).getWXAppSupportAPI() > 0);
    }
}
