/*
 * Sets up the device's storage and two cameras, then builds one activity chosen by a system
 * property or, failing that, by the launcher entry. The activity gets intent extras parsed from
 * another property. run then lets the main looper idle, creates the window's surfaces and idles
 * again before drawing, saving and printing. launch controls the server's lifetime around all of
 * this. createSurfaces and printTexts each walk the view tree depth first, starting from the decor
 * view.
 */
package com.elrovio.pomelo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.elrovio.backend.BackendServer;
import com.elrovio.camera.CameraActivityTest;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start command (the host's part): mvn -B -q test -Dtest=Launch [-Dlaunch=<activity class>]
 * [-Dextras=key=value,...] [-Dbackend=<data folder>]. Starts the backend stand-in server on its port
 * (data: src/test/resources/backend), starts the activity, lets its looper run, draws its window into
 * target/screens/<Activity>.png and prints the texts on screen and the next activity started. The device has a
 * back and a front camera, and the window's preview surfaces are created once it is up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraActivityTest.DeviceCameraProfile.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The "backend" property overrides the data folder; the finally block stops the server
        // even when run throws.
        BackendServer server = new BackendServer(
                new File(System.getProperty("backend", "src/test/resources/backend"))).start();
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        // The device's storage: mounted, with room to spare.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The three numbers are the total, free and available block counts for the storage
        // directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        // The device's cameras: one on the back, one on the front.
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            // The back camera reports an orientation of 90 and the front one 270.
            info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // The intent gets no component here; buildActivity sets it to the chosen class.
        Intent intent = new Intent();
        String name = System.getProperty("launch", "");
        // With no "launch" property, the first MAIN/LAUNCHER activity of this package is used;
        // get(0) throws if there is none.
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            name = found.get(0).activityInfo.name;
        }
        // Pairs are split on commas, so values cannot contain one. A pair with no '=' or an empty
        // key, such as "flag" or "=x", is skipped, and "a=b=c" gives key "a" the value "b=c".
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // "true" and "false" become booleans, and one to nine digits with an optional minus
            // become an int, which always fits because 999999999 < 2^31. Anything else stays a
            // string, so "n=12" is an int while "n=1234567890" is a string.
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets posted work and the first layout run, so views have their sizes before surfaces are
        // created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        createSurfaces(activity.getWindow().getDecorView());
        // A second idle lets work started by the surface callbacks, such as camera previews, run
        // before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View root = activity.getWindow().getDecorView();
        // A window that never laid out falls back to 480x800.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog shown over the activity is drawn over it, centred.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            // Centres the dialog. For example, a 480-wide screen and a 400-wide dialog give a left
            // offset of (480 - 400) / 2 = 40.
            canvas.translate((width - dialogRoot.getWidth()) / 2f, (height - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the class's simple name, so a rerun of the same activity
        // overwrites it.
        File png = new File(dir, type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
        printTexts(root);
        if (dialogRoot != null) {
            System.out.println("dialog:");
            printTexts(dialogRoot);
        }
        // Gives delayed work, such as a timer that finishes the activity or starts the next one,
        // time to run before both are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("finishing: " + activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An implicit intent has no component, so its toString is printed instead.
        System.out.println("next activity: " + (next == null ? "none" : next.getComponent() != null
                ? next.getComponent().getClassName() : next.toString()));
    }

    /**
     * The system's part once the window is up: the surface of each SurfaceView is created at the view's size
     * and its holder's listeners are told. A GLSurfaceView's own listener belongs to the renderer and is left out.
     */
    private static void createSurfaces(View view) {
        // The callbacks get surfaceCreated and then surfaceChanged with the view's current size,
        // in the order the platform uses.
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                if (callback != view) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.OPAQUE, view.getWidth(), view.getHeight());
                }
            }
        }
        // Recurses through every child, so surfaces nested at any depth are created.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                createSurfaces(group.getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            // Robolectric draws no web content: fetch the page as the WebView would and say so.
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            String status;
            try {
                // A real HTTP request to the loaded address; any failure is turned into its
                // exception text, so printing always continues.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                status = connection.getResponseCode() + " " + connection.getContentType();
                connection.disconnect();
            } catch (Exception e) {
                status = e.toString();
            }
            System.out.println("web page: " + url + " -> " + status);
        }
        // Text views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
