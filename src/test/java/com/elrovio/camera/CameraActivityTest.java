/*
 * Runs the camera screen under Robolectric on a simulated back camera, with the two shadows below
 * standing in for the camera device and its JPEG quality levels. device prepares each test: an
 * empty media store, camera 0 saved as the choice, a 64 by 48 JPEG for the camera to deliver,
 * mounted storage with free space, and a back camera turned 90 degrees. open starts the activity
 * and raises its preview surface by hand, because the fake surface holder does not do that itself.
 * The tests shoot through the shutter and other controls, then inspect the JPEGs in the save
 * folder, the media store, toasts, dialogs, started intents and the camera parameters.
 */
package com.elrovio.camera;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CameraProfile;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import com.elrovio.album.AlbumActivity;
import com.elrovio.edit.EditActivity;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.elrovio.pomelo.widget.CameraFilterListView;
import com.elrovio.pomelo.widget.FilterItem;
import com.elrovio.album.TestMediaStore;
import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.settings.PictureSettings;
import java.io.ByteArrayOutputStream;
import java.io.File;
import com.elrovio.pomelo.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The camera screen on Robolectric's camera device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraActivityTest.DeviceCameraProfile.class, CameraActivityTest.DeviceCamera.class})
public class CameraActivityTest {

    /** The camera device: a shot hands the picture callback the JPEG the test made. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Shared between the test and the shadow. device sets it before each test and
         * theFrontCameraSavesTheMirrorImage replaces it, so each shot delivers these bytes.
         */
        static byte[] jpeg;

        @RealObject
        Camera real;

        /** Opening a camera the device does not have fails, as the camera service does. */
        @Implementation
        protected static Camera open(int cameraId) {
            // getNumberOfCameras counts the infos added through ShadowCamera.addCameraInfo. With
            // only id 0 added, opening id 1 throws, and after clearCameraInfo even id 0 throws.
            if (cameraId >= Camera.getNumberOfCameras()) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
            // The shutter callback fires first and the picture callback follows at once, on the
            // calling thread. The raw callback is never called.
            if (shutter != null) {
                shutter.onShutter();
            }
            picture.onPictureTaken(jpeg, real);
        }
    }

    /** The device's JPEG quality levels, which Robolectric has no shadow for. */
    @Implements(CameraProfile.class)
    public static class DeviceCameraProfile {
        @Implementation
        protected static int getJpegEncodingQualityParameter(int cameraId, int quality) {
            // HIGH maps to 95 and MEDIUM to 85; every other level gets 70.
            return quality == CameraProfile.QUALITY_HIGH ? 95 : quality == CameraProfile.QUALITY_MEDIUM ? 85 : 70;
        }
    }

    @Before
    public void device() throws Exception {
        // A new in-memory store per test, so saved shots start with no rows.
        TestMediaStore.install();
        // Saving id 0 makes the screen open the back camera at first.
        CameraPrefs.saveCameraId(RuntimeEnvironment.getApplication(), 0);
        // Only the turned picture is kept.
        CameraPrefs.saveOriginalImage(RuntimeEnvironment.getApplication(), false);
        // 64 by 48 is landscape, so the 90-degree turn shows up as a 48 by 64 saved file.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(200, 80, 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
        DeviceCamera.jpeg = out.toByteArray();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The arguments are block count, free blocks and available blocks, giving 50000 of 100000
        // blocks free. A later test lowers this to 1 to trigger the low-space message.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A 90-degree sensor orientation makes the app turn the shot upright before saving it.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Starts the screen and brings its preview surface up, as the device does. */
    static CameraActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
    }

    /** The controller of the screen open() started last. */
    static ActivityController<CameraActivity> controller;

    static CameraActivity open(Intent intent) {
        // setClass lets callers pass any action, such as ACTION_IMAGE_CAPTURE, and still start
        // this screen.
        intent.setClass(RuntimeEnvironment.getApplication(), CameraActivity.class);
        // Stored in the static controller so a test can later pause and resume this screen, even
        // after another open call.
        controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        CameraActivity activity = controller.get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // The fake holder never creates a surface by itself, so each registered callback is
            // told by hand, as a device would do.
            callback.surfaceCreated(holder);
        }
        // Reports a 480 by 640 surface in format 0, which the screen uses to size its preview.
        holder.emitSurfaceChanged(0, 480, 640);
        // Runs the camera opening and preview start that the surface callbacks posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void theCameraOpensThePreviewStartsAndVolumeUpShoots() throws Exception {
        CameraActivity activity = open();
        assertEquals(CameraState.CAMERA_OPENED, activity.cameraState);
        for (int id : new int[] {R.id.bottom_menu_more, R.id.shutterButton, R.id.gallery}) {
            android.graphics.Rect shown = new android.graphics.Rect();
            View view = activity.findViewById(id);
            // A visible rect as tall as the view means the control is not clipped by the layout.
            assertTrue("shown whole", view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        }
        int before = saved().length;
        // Volume up works as a shutter key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The photo is written off the main thread, so this waits for one more file in the save
        // folder.
        waitUntil(() -> saved().length == before + 1);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(activity.camera.getCamera()).isPreviewing());
        String ratio = ((android.widget.TextView) activity.findViewById(R.id.ratio_info)).getText().toString();
        // The ratio label reads as two whole numbers with a colon, for example 4:3.
        assertTrue(ratio, ratio.matches("\\d+:\\d+"));
    }

    private static File[] saved() {
        // Only names that match the app's saved-shot pattern count. A missing folder makes
        // listFiles return null, which becomes an empty array.
        File[] files = new File(PictureSettings.getSavePath(RuntimeEnvironment.getApplication())).listFiles((dir, name) -> name.matches("POMELO_[\\d_]+_save\\.jpg"));
        return files == null ? new File[0] : files;
    }

    private static File newest() {
        File newest = null;
        for (File file : saved()) {
            // Keeps the greatest name in string order, which the tests take as the latest shot.
            if (newest == null || file.getName().compareTo(newest.getName()) > 0) {
                newest = file;
            }
        }
        return newest;
    }

    @Test
    public void theShutterSavesTheTurnedPictureAndShowsItAsTheThumbnail() throws Exception {
        CameraActivity activity = open();
        View shutter = activity.findViewById(R.id.shutterButton);
        long now = android.os.SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A press that ends in a cancel must not shoot, and must enable the controls again.
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertTrue("a cancelled press gives the controls back", activity.flashButton.isEnabled());
        int before = saved().length;
        activity.findViewById(R.id.shutterButton).performClick();
        waitUntil(() -> saved().length == before + 1);
        // The thumbnail starts as an empty BitmapDrawable; it gets its bitmap once the media store has the shot.
        waitUntil(() -> ((android.graphics.drawable.BitmapDrawable) ((ImageView) activity.findViewById(R.id.gallery)).getDrawable()).getBitmap() != null);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, without decoding pixels.
        BitmapFactory.decodeFile(newest().getPath(), size);
        // The 64 by 48 shot turned by the back camera's 90 degrees is saved as 48 by 64.
        assertEquals("turned upright", 48, size.outWidth);
        assertEquals(64, size.outHeight);
        try (Cursor row = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[] {newest().getPath()}, null)) {
            // The saved file also gets exactly one media-store row.
            assertEquals(1, row.getCount());
        }

        // One available block is too little space for a photo.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 1, 1);
        // Waits for the screen to be ready again after the first shot, so the next click reaches
        // the space check.
        waitUntil(() -> activity.cameraState == CameraState.CAMERA_OPENED);
        activity.findViewById(R.id.shutterButton).performClick();
        assertEquals(activity.getString(R.string.no_enough_space_tip), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.shutterButton).performClick();
        assertEquals(activity.getString(R.string.to_sdcard_unmounted_tip), ShadowToast.getTextOfLatestToast());
        // Neither refused shot added a file.
        assertEquals(before + 1, saved().length);
    }
    @Test
    public void withoutACameraTheErrorShowsOnceAndOkCloses() throws Exception {
        // With no camera infos, DeviceCamera.open throws for id 0.
        ShadowCamera.clearCameraInfo();
        CameraActivity activity = open();
        assertEquals(CameraState.CAMERA_OPEN_FIAL, activity.cameraState);
        // Only one error dialog appears, even though the screen went through its whole start-up.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flashCyclesAndIsSavedAndTheThumbnailOpensTheAlbumEachTime() throws Exception {
        CameraActivity activity = open();
        View flash = activity.findViewById(R.id.flashButton);
        assertEquals(View.VISIBLE, flash.getVisibility());
        String[] modes = {"auto", "on", "off"};
        // Each click moves the flash to the next mode in the order auto, on, off and saves that
        // mode in the prefs.
        for (String mode : modes) {
            flash.performClick();
            assertEquals(mode, activity.camera.getParameters().getFlashMode());
            assertEquals(mode, CameraPrefs.getFlashMode(activity));
        }
        // open replaces the static controller; this screen is used from here on.
        CameraActivity reopened = open();
        reopened.findViewById(R.id.shutterButton).performClick();
        waitUntil(() -> saved().length > 0 && reopened.photoCount == 0 && reopened.cameraState == CameraState.CAMERA_OPENED);
        // Runs twice to show that the thumbnail opens the album again after the album returns
        // cancelled.
        for (int i = 0; i < 2; i++) {
            reopened.findViewById(R.id.gallery).performClick();
            ShadowActivity.IntentForResult album = shadowOf(reopened).getNextStartedActivityForResult();
            assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
            // The album is told to open on the save folder, as when arriving from the camera.
            assertTrue(album.intent.getBooleanExtra("FirstInGallery", false));
            shadowOf(reopened).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        }
        reopened.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult album = shadowOf(reopened).getNextStartedActivityForResult();
        // A picked path comes back under RESULT_IMG_PATH; the camera passes it to the editor and
        // finishes.
        shadowOf(reopened).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_IMG_PATH", newest().getPath()));
        Intent edit = shadowOf(reopened).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(newest().getPath(), edit.getStringExtra("extra_edit_image_filepath"));
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void aCaptureForAnotherAppIsWrittenToItsOutputAndBackFinishes() throws Exception {
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.jpg");
        // EXTRA_OUTPUT names the file where the caller wants the shot.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        CameraActivity activity = open(capture);
        int kept = saved().length;
        activity.findViewById(R.id.shutterButton).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(BitmapFactory.decodeFile(output.getPath()) != null);
        // A shot for another app is written only to that app's output and not to the save folder.
        assertEquals("the shot is not kept", kept, saved().length);

        CameraActivity cropping = open(new Intent(capture).putExtra("crop", "circle"));
        cropping.findViewById(R.id.shutterButton).performClick();
        // With a crop extra the screen starts a crop activity for result, so this waits for that
        // request.
        waitUntil(() -> shadowOf(cropping).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(cropping).getNextStartedActivityForResult().intent;
        assertTrue("the crop app may read the shot", (crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The crop intent's data URI must be readable through the content resolver and decode to a
        // picture.
        try (java.io.InputStream shot = cropping.getContentResolver().openInputStream(crop.getData())) {
            assertTrue("the crop app reads the shot through its address", BitmapFactory.decodeStream(shot) != null);
        }

        CameraActivity plain = open(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        plain.findViewById(R.id.shutterButton).performClick();
        waitUntil(plain::isFinishing);
        // With no output given, the result carries the picture as a Bitmap extra named data.
        assertTrue(shadowOf(plain).getResultIntent().getParcelableExtra("data") instanceof Bitmap);

        CameraActivity back = open();
        // Sets the state directly to check that the iso view cannot finish the screen during a
        // shot.
        back.cameraState = CameraState.CAMERA_TAKING_PHOTO;
        back.findViewById(R.id.iso).performClick();
        assertFalse("not while a photo is being taken", back.isFinishing());
        back.cameraState = CameraState.CAMERA_OPENED;
        back.findViewById(R.id.iso).performClick();
        // Once the camera is open again, the same click finishes the screen.
        assertTrue(back.isFinishing());
    }
    @Test
    public void gridSquareFilterSwitchAndScreenOffOn() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A second camera with id 1, facing front, for the switch below.
        ShadowCamera.addCameraInfo(1, front);
        CameraActivity activity = open();
        // Kept because the later open call replaces the static controller.
        ActivityController<CameraActivity> screen = controller;

        CheckBox lines = (CheckBox) activity.findViewById(R.id.flash);
        lines.setChecked(true);
        // The flash checkbox shows relativeLayout2 when checked and hides it with GONE when
        // unchecked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout2).getVisibility());
        lines.setChecked(false);
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayout2).getVisibility());

        CameraFilterListView strip = (CameraFilterListView) activity.findViewById(R.id.bottom_menu_more);
        strip.setSelection(2);
        // A filter item's strength is the engine's filter id, so picking item 2 must make that id
        // current.
        int filter = ((FilterItem) strip.getFilters().get(2)).getStrength();
        assertEquals(filter, activity.filterEffectId);
        assertEquals(filter, CameraPrefs.getFilterId(activity));
        // Reads the renderer's private effect field by reflection, to check that the picked filter
        // also reaches drawing.
        java.lang.reflect.Field effect = activity.renderer.getClass().getDeclaredField("effect");
        effect.setAccessible(true);
        assertEquals("the renderer draws the pick", filter, effect.get(activity.renderer));

        ((CheckBox) activity.findViewById(R.id.grid)).setChecked(true);
        // Lets the change made by the grid checkbox take effect before shooting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int before = saved().length;
        activity.findViewById(R.id.shutterButton).performClick();
        waitUntil(() -> saved().length == before + 1 && activity.cameraState == CameraState.CAMERA_OPENED);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(newest().getPath(), size);
        // With the grid checkbox on, the saved shot is square.
        assertEquals("square", size.outWidth, size.outHeight);
        int pixel = BitmapFactory.decodeFile(newest().getPath()).getPixel(size.outWidth / 2, size.outHeight / 2);
        // The sum of absolute differences from the shot's color, rgb(200, 80, 40), must exceed 20
        // at the center, which shows the filter was applied to the saved pixels.
        assertTrue("the live filter is in the photo", Math.abs(Color.red(pixel) - 200) + Math.abs(Color.green(pixel) - 80)
                + Math.abs(Color.blue(pixel) - 40) > 20);
        ((CheckBox) activity.findViewById(R.id.grid)).setChecked(false);
        // A new screen reads the saved filter id back from the prefs.
        assertEquals("the filter is restored on reopening", filter, open().filterEffectId);

        activity.findViewById(R.id.switch_camera).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Switching opens camera 1 and saves it as the choice.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, CameraPrefs.getCameraId(activity));
        // The flash button is hidden with INVISIBLE for the front camera, which has no flash.
        assertEquals("no flash on the front camera", View.INVISIBLE, activity.findViewById(R.id.flashButton).getVisibility());

        // Kept so the test can check that this camera, and not a newer one, was released.
        Camera inUse = activity.camera.getCamera();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraState.CAMERA_PAUSED, activity.cameraState);
        // Turning the screen off pauses the camera screen and releases the device.
        assertTrue(shadowOf(inUse).isReleased());
        // Screen on: the screen comes back to the front and the camera opens again.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Pause then resume brings the screen back to the front, as when the display turns on
        // again.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(CameraState.CAMERA_OPENED, activity.cameraState);
        assertFalse(shadowOf(activity.camera.getCamera()).isReleased());
        // Reopening uses the saved id, 1, not the default 0.
        assertEquals("the saved camera opens", 1, ShadowCamera.getLastOpenedCameraId());
    }
    @Test
    public void touchesSetTheFocusAndMeteringAreas() throws Exception {
        CameraActivity activity = open();
        Camera.Parameters parameters = activity.camera.getParameters();
        // Areas are set only when the parameters report support, so one focus area and one
        // metering area are allowed here.
        shadowOf(parameters).setMaxNumFocusAreas(1);
        shadowOf(parameters).setMaxNumMeteringAreas(1);
        shadowOf(parameters).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO);
        long now = android.os.SystemClock.uptimeMillis();
        activity.findViewById(R.id.touchLayer).dispatchTouchEvent(
                android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 200, 0));
        assertEquals(1, parameters.getFocusAreas().size());
        activity.findViewById(R.id.meteringIndicator).dispatchTouchEvent(
                android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 150, 250, 0));
        assertEquals(1, parameters.getMeteringAreas().size());
    }
    /** A two-finger event with the fingers the given distance apart. */
    private static android.view.MotionEvent pinch(int action, float apart) {
        android.view.MotionEvent.PointerProperties[] properties = new android.view.MotionEvent.PointerProperties[2];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new android.view.MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            // The fingers sit at y 300, either side of x 200. For apart 100 they are at 150 and
            // 250.
            coords[i].x = 200 + (i == 0 ? -apart / 2 : apart / 2);
            coords[i].y = 300;
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Builds a two-pointer event with default pressure and size, no meta state and no edge
        // flags.
        return android.view.MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchAndTheZoomBarZoomAndTheBarHidesAfterThreeSeconds() throws Exception {
        CameraActivity activity = open();
        Camera.Parameters parameters = activity.camera.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        CameraZoomSeekBar bar = (CameraZoomSeekBar) activity.findViewById(R.id.zoom);
        // Two fingers move apart on the preview.
        View preview = activity.findViewById(R.id.touchLayer);
        // The pointer index goes in bits 8 and up, so 1 << 8 marks pointer 1 as the finger that
        // went down.
        preview.dispatchTouchEvent(pinch(android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100));
        // The fingers move from 100 to 300 apart, which zooms in.
        preview.dispatchTouchEvent(pinch(android.view.MotionEvent.ACTION_MOVE, 300));
        // A pinch shows the zoom bar and moves both the bar and the camera zoom above 0.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zoom_seekbar_container).getVisibility());
        assertTrue(bar.getProgress() > 0);
        assertTrue(parameters.getZoom() > 0);
        bar.setProgress(50);
        // The test expects progress 50 to give 15 of max-zoom 30, half the range.
        assertEquals(15, parameters.getZoom());
        // After 2.9 s the bar is still shown; after a further 0.2 s, 3.1 s in all, it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zoom_seekbar_container).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.findViewById(R.id.zoom_seekbar_container).getVisibility());
    }
    /**
     * Which way round the picture's red and green corners go: 1 when green follows red clockwise,
     * as any turn keeps it, 3 when a mirror reversed it.
     */
    private static int handedness(File file) {
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        // Subtracting 3 puts the sampled points 2 pixels in from the right and bottom edges,
        // matching the 2 used for the left and top.
        int w = picture.getWidth() - 3;
        int h = picture.getHeight() - 3;
        // The corners in clockwise order: top-left, top-right, bottom-right, bottom-left.
        int[][] clockwise = {{2, 2}, {w, 2}, {w, h}, {2, h}};
        int red = -1;
        int green = -1;
        for (int i = 0; i < 4; i++) {
            int pixel = picture.getPixel(clockwise[i][0], clockwise[i][1]);
            // Blue corners fail both tests and are skipped; only the red and green corners are
            // recorded.
            if (Color.red(pixel) > 150 && Color.green(pixel) < 100) {
                red = i;
            } else if (Color.green(pixel) > 150 && Color.red(pixel) < 100) {
                green = i;
            }
        }
        assertTrue(red >= 0 && green >= 0);
        // The clockwise steps from red to green. In the test picture red is top-left, index 0, and
        // green top-right, index 1, which gives 1. A 90-degree turn moves both corners one step,
        // still 1. A left-right mirror puts green at 0 and red at 1, which gives (0 - 1 + 4) % 4 =
        // 3.
        return (green - red + 4) % 4;
    }

    @Test
    public void theFrontCameraSavesTheMirrorImage() throws Exception {
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        // Only the top 24 rows get color: red on the left half and green on the right. The bottom
        // stays blue, so the two colored corners are adjacent.
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 64; x++) {
                shot.setPixel(x, y, x < 32 ? Color.RED : Color.GREEN);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
        DeviceCamera.jpeg = out.toByteArray();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // The saved choice is still camera 0, so the first shot comes from the back camera.
        CameraActivity activity = open();
        int before = saved().length;
        activity.findViewById(R.id.shutterButton).performClick();
        waitUntil(() -> saved().length == before + 1 && activity.cameraState == CameraState.CAMERA_OPENED);
        assertEquals("the back camera only turns", 1, handedness(newest()));
        activity.findViewById(R.id.switch_camera).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.shutterButton).performClick();
        // Also waits until the new file decodes, so the whole JPEG has been written before it is
        // sampled.
        waitUntil(() -> saved().length == before + 2 && BitmapFactory.decodeFile(newest().getPath()) != null);
        assertEquals("the front camera mirrors", 3, handedness(newest()));
    }
}
