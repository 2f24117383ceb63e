package com.elrovio.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.elrovio.backend.BackendServer;
import com.elrovio.push.PushConfig;
import com.elrovio.utils.AppVersions;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /** What one check reported: found (info or null) or failed. */
    private static class Result implements UpdateCallback {
        final CountDownLatch done = new CountDownLatch(1);
        PushConfig info;
        String error;

        @Override
        public void onUpdateFound(PushConfig info) {
            this.info = info;
            done.countDown();
        }

        @Override
        public void onUpdateFailed(String error) {
            this.error = error;
            done.countDown();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(data.getRoot()).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void serve(String json) throws Exception {
        File file = new File(data.getRoot(), "update/check.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    private Result check(String installed) throws Exception {
        Result result = new Result();
        new UpdateChecker().checkUpdateAsync(context, installed, "en", result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void newerVersionIsFoundAndRemembered() throws Exception {
        serve("{\"version\":\"1.10\",\"title\":\"Pomelo 1.10\",\"content\":[\"a\",\"b\"],\"url\":\"http://x/app.apk\"}");
        assertTrue(UpdateChecker.shouldCheckUpdate(context, "en", false));
        Result result = check("1.9");
        assertEquals("Pomelo 1.10", result.info.getTitle());
        assertEquals("http://x/app.apk", result.info.getUrl());
        assertEquals(2, result.info.getContent().length);
        assertTrue(UpdateChecker.hasNewVersion(context, "en"));
        assertFalse(UpdateChecker.hasNewVersion(context, "zh_CN"));
        assertFalse("no second check while a newer version is known",
                UpdateChecker.shouldCheckUpdate(context, "en", true));
    }

    @Test
    public void sameVersionIsUpToDateAndWaitsForTheInterval() throws Exception {
        serve("{\"version\":\"1.0\",\"title\":\"Pomelo\"}");
        Result result = check("1.0");
        assertNull(result.error);
        assertNull(result.info);
        assertFalse(UpdateChecker.hasNewVersion(context, "en"));
        assertFalse(UpdateChecker.shouldCheckUpdate(context, "en", false));
        assertTrue("a debug build checks every time", UpdateChecker.shouldCheckUpdate(context, "en", true));
    }

    @Test
    public void missingOrBrokenAnswerFails() throws Exception {
        assertTrue(check("1.0").error != null);
        serve("{\"title\":\"no version\"}");
        assertTrue(check("1.0").error != null);
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        assertTrue(AppVersions.compareVersion("1.9", "1.10") < 0);
        assertTrue(AppVersions.compareVersion("2.0", "1.99.9") > 0);
        assertEquals(0, AppVersions.compareVersion("1.0", "1.0.0"));
        assertTrue("a missing minimum version is the oldest", AppVersions.compareVersion("1.0", null) > 0);
    }
}
