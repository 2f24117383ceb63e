/*
 * Base activity for camera screens that builds the CameraController and listens for screen on and
 * off broadcasts. When started with ACTION_IMAGE_CAPTURE it reads the caller's output Uri and
 * "crop" extra. saveImage then hands the photo back in one of three ways: written to the Uri,
 * returned inline as a bitmap, or staged in a private "crop-temp" file and passed to a crop
 * activity. That crop activity's result returns through onActivityResult under request code 10000,
 * which finishes the activity.
 */
package com.elrovio.camera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.FileUtils;

public abstract class BaseCameraActivity extends Activity implements SurfaceHolder.Callback,
        CameraUiCallback, CameraEventListener {

    /**
     * Created in onCreate with this activity as its listener, and released in onDestroy.
     */
    protected CameraController camera;

    private BroadcastReceiver screenReceiver = new ScreenReceiver(this);
    /**
     * True only for ACTION_IMAGE_CAPTURE launches; outputUri and cropType are read only then and
     * otherwise stay null.
     */
    protected boolean isImageCapture = false;
    protected String cropType;
    protected Uri outputUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The request code saveImage uses when it starts the crop activity.
            case 10000: {
                Intent resultIntent = new Intent();
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Copies the crop screen's extras, such as inline data when return-data
                        // was set, into the result for the caller.
                        resultIntent.putExtras(bundle);
                    }
                }
                // Passes resultCode through, so a cancelled crop is reported to the caller as
                // cancelled.
                setResult(resultCode, resultIntent);
                finish();
                // finish() does not end this method, so the temp file is still deleted.
                File tempFile = getFileStreamPath("crop-temp");
                tempFile.delete();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        camera = new CameraController(this);
        camera.setListener(this);
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        // The same receiver is registered under two filters; the single unregisterReceiver in
        // onDestroy removes both.
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        Intent intent = getIntent();
        isImageCapture = MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction());
        if (isImageCapture) {
            outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            cropType = intent.getStringExtra("crop");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped so that a failing release still lets the receiver be unregistered.
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(screenReceiver);
    }

    /**
     * Decodes the saved file, then re-encodes it as JPEG at quality 100 for the caller.
     */
    public void saveImage(String filename) {
        Bitmap bitmap = BitmapUtils.decodeFileScaled(filename, -1, -1);

        byte[] data = BitmapUtils.bitmapToJpegBytes(bitmap, 100);

        // A null cropType sends the image straight to the caller; a non-null one routes it through
        // the crop activity.
        if (cropType == null) {
            if (outputUri != null) {
                OutputStream os = null;
                try {
                    os = getContentResolver().openOutputStream(outputUri);
                    os.write(data);
                    os.close();
                    // RESULT_OK is set only after the write succeeds; an IOException sets
                    // RESULT_CANCELED, and the activity finishes either way.
                    setResult(Activity.RESULT_OK);
                } catch (IOException e) {
                    setResult(Activity.RESULT_CANCELED);
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                finish();
            } else {
                // With no output Uri, the decoded bitmap goes back in the "data" extra.
                setResult(RESULT_OK,
                        new Intent("inline-data").putExtra("data", bitmap));
                finish();
            }
        } else {
            FileOutputStream fos = null;
            Uri tempPhotoUri = null;
            try {
                File tempPhotoFile = getFileStreamPath("crop-temp");
                // Any earlier temp file is removed before the new bytes are written.
                tempPhotoFile.delete();
                fos = openFileOutput("crop-temp", Context.MODE_PRIVATE);
                fos.write(data);
                fos.close();
                // The crop screen is another app, so it reads the private file through the provider.
                tempPhotoUri = CropTempProvider.CROP_TEMP_URI;
            } catch (FileNotFoundException e) {
                // If the temp file cannot be written, the activity cancels and finishes without
                // starting the crop.
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            } catch (IOException e) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setData(tempPhotoUri);
            // The read grant lets the crop activity open the provider Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Bundle bundle = new Bundle();
            // "circle" adds circleCrop; any other non-null value gives a plain crop.
            if (cropType.equals("circle"))  bundle.putString("circleCrop", "true");
            // With an output Uri the crop writes there; otherwise return-data asks for the image
            // in the result extras, which onActivityResult forwards.
            if (outputUri != null)
                bundle.putParcelable(MediaStore.EXTRA_OUTPUT, outputUri);
            else
                bundle.putBoolean("return-data", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10000);
        }
    }

}
