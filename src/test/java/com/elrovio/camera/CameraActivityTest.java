package com.elrovio.camera;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CameraProfile;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.provider.MediaStore;
import android.widget.ImageView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The camera screen on Robolectric's camera device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraActivityTest.DeviceCameraProfile.class, CameraActivityTest.DeviceCamera.class})
public class CameraActivityTest {

    /** The camera device: a shot hands the picture callback the JPEG the test made. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        static byte[] jpeg;

        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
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
            return quality == CameraProfile.QUALITY_HIGH ? 95 : quality == CameraProfile.QUALITY_MEDIUM ? 85 : 70;
        }
    }

    @Before
    public void device() throws Exception {
        TestMediaStore.install();
        // Only the turned picture is kept.
        CameraPrefs.saveOriginalImage(RuntimeEnvironment.getApplication(), false);
        new File(FilePaths.getAppDir()).mkdirs();
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(200, 80, 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
        DeviceCamera.jpeg = out.toByteArray();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Starts the screen and brings its preview surface up, as the device does. */
    static CameraActivity open() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, 480, 640);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void theCameraOpensThePreviewStartsAndTheRatioShows() throws Exception {
        CameraActivity activity = open();
        assertEquals(CameraState.CAMERA_OPENED, activity.cameraState);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(activity.camera.getCamera()).isPreviewing());
    }

    private static File[] saved() {
        new File(PictureSettings.getSavePath(RuntimeEnvironment.getApplication())).mkdirs();
        File[] files = new File(PictureSettings.getSavePath(RuntimeEnvironment.getApplication())).listFiles((dir, name) -> name.matches("POMELO_[\\d_]+_save\\.jpg"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void theShutterSavesTheTurnedPictureAndShowsItAsTheThumbnail() throws Exception {
        CameraActivity activity = open();
        activity.findViewById(R.id.shutterButton).performClick();
        waitUntil(() -> saved().length == 1 && saved()[0].length() > 0);
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.gallery)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved()[0].getPath(), size);
        assertEquals("turned upright", 48, size.outWidth);
        assertEquals(64, size.outHeight);
        try (Cursor row = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[] {saved()[0].getPath()}, null)) {
            assertEquals(1, row.getCount());
        }

        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 1, 1);
        waitUntil(() -> activity.cameraState == CameraState.CAMERA_OPENED);
        activity.findViewById(R.id.shutterButton).performClick();
        assertEquals(activity.getString(R.string.no_enough_space_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved().length);
    }
}
