/*
 * Lets the user calibrate one camera, chosen by KEY_CHOOSE_CAMERA, in one of two modes chosen by
 * KEY_CHOOSE_MODE. In mode 1, each change_rotation tap turns the live preview a further 90
 * degrees, and saving stores the result as that camera's degree. In mode 2, the user picks one of
 * four picture rotations, which is stored as that camera's picture rotation. The surface callbacks
 * drive the camera: creating the surface opens it, each surface change reapplies the current
 * degree to the renderer, and destroying the surface releases it. The general camera degree read
 * at start is written back whenever finish runs.
 */
package com.elrovio.setting;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrovio.camera.BaseCameraActivity;
import com.elrovio.camera.CameraPhotoDecoder;
import com.elrovio.camera.CameraPrefs;
import com.elrovio.camera.CameraSettings;
import com.elrovio.pomelo.R;
import com.elrovio.settings.PictureSettings;
import com.elrovio.utils.BitmapUtils;
import com.renvozo.render.GLRenderer;
import com.renvozo.render.RenderEffectFactory;

import java.io.IOException;

/**
 * Activity for camera re-dress
 */
public class CameraRedressActivity extends BaseCameraActivity implements View.OnClickListener {

	/**
	 * 1 selects the front camera's settings and 0 the back's; for any other value the save cases
	 * in onClick store nothing but still finish.
	 */
	private int cameraType;

	/**
	 * Preview rotation in mode 1, starting from the stored degree for the chosen camera and
	 * stepped by 90 in onClick.
	 */
	private int degree;

	private GLSurfaceView glView;

	private GLRenderer renderer;

	/**
	 * Picture rotation picked in mode 2; it stays 0 until a rotate button is tapped.
	 */
	private int rotation;

	/**
	 * General camera degree as it was at start; finish writes it back.
	 */
	private int savedDegree;

	private SurfaceView surfaceView;

	ImageView rotate0Button;

	ImageView rotate90Button;

	ImageView rotate180Button;

	ImageView rotate270Button;

	/**
	 * Set by openCamera and never cleared here, so the picture request in openCamera is issued at
	 * most once.
	 */
	private boolean cameraStarted = false;

	/**
	 * Uses the inherited camera object, so it must run after the base class has created it;
	 * onCreate calls it after setContentView.
	 */
	private void initParams() {
		cameraType = getIntent().getIntExtra("KEY_CHOOSE_CAMERA", 0);
		if (cameraType == 1) {
			degree = CameraSettings.getFrontCameraDegree(this);
		} else {
			degree = CameraSettings.getBackCameraDegree(this);
		}
		camera.setMaxPictureSize(PictureSettings.getMaxPixels(this));
		savedDegree = CameraSettings.getCameraDegree(this);
	}

	private void initViews() {
		surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
		surfaceView.getHolder().addCallback(this);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		glView = (GLSurfaceView) findViewById(R.id.glsurfaceview);
		renderer = new GLRenderer(this, RenderEffectFactory.create(0, this));
		// The OpenGL-preview preference selects render mode 1, otherwise 0; onPreviewStarted
		// checks the same preference before feeding frames to the renderer.
		if (CameraPrefs.isOpenGlPreview(this)) {
			renderer.setRenderMode(1);
		} else {
			renderer.setRenderMode(0);
		}
		renderer.setSurfaceView(glView);

		// A missing extra defaults to mode 1; any value other than 1 or 2 changes no panel
		// visibility and registers no listeners.
		switch (getIntent().getIntExtra("KEY_CHOOSE_MODE", 1)) {
		case 1:
			findViewById(R.id.camera_adjust_panel).setVisibility(View.VISIBLE);
			findViewById(R.id.camera_mode_panel).setVisibility(View.GONE);
			findViewById(R.id.change_rotation).setOnClickListener(this);
			findViewById(R.id.save_adjust_camera_degree).setOnClickListener(this);
			break;
		case 2:
			findViewById(R.id.camera_adjust_panel).setVisibility(View.GONE);
			findViewById(R.id.camera_mode_panel).setVisibility(View.VISIBLE);
			findViewById(R.id.change_camera_mode).setOnClickListener(this);
			findViewById(R.id.save_camera_mode).setOnClickListener(this);
			rotate0Button = (ImageView) findViewById(R.id.rotate_0);
			rotate90Button = (ImageView) findViewById(R.id.rotate_90);
			rotate180Button = (ImageView) findViewById(R.id.rotate_180);
			rotate270Button = (ImageView) findViewById(R.id.rotate_270);
			rotate0Button.setOnClickListener(this);
			rotate90Button.setOnClickListener(this);
			rotate180Button.setOnClickListener(this);
			rotate270Button.setOnClickListener(this);
			break;
		}
	}

	/**
	 * Both branches pass the same camera and rotation; they differ only in the fourth argument,
	 * which follows camera.isFrontCamera().
	 */
	private void updateRotation(int rotation) {
		if (camera.isFrontCamera()) {
			renderer.setCamera(camera.getCamera(), rotation, false, true, this);
		} else {
			renderer.setCamera(camera.getCamera(), rotation, false, false, this);
		}
	}

	/**
	 * Clears all four arrow and label markers so that only the one onClick shows next remains
	 * visible.
	 */
	private void hideRotationOptions() {
		findViewById(R.id.rotate_0_arrow).setVisibility(View.INVISIBLE);
		findViewById(R.id.rotate_0_text).setVisibility(View.INVISIBLE);
		findViewById(R.id.rotate_90_arrow).setVisibility(View.INVISIBLE);
		findViewById(R.id.rotate_90_text).setVisibility(View.INVISIBLE);
		findViewById(R.id.rotate_180_arrow).setVisibility(View.INVISIBLE);
		findViewById(R.id.rotate_180_text).setVisibility(View.INVISIBLE);
		findViewById(R.id.rotate_270_arrow).setVisibility(View.INVISIBLE);
		findViewById(R.id.rotate_270_text).setVisibility(View.INVISIBLE);
	}
	
	final void openCamera () {
		if (!cameraStarted) {
			cameraStarted = true;
			camera.takePicture(false, new CameraStartCallback(this));
		}
	}

	@Override
	public void onOrientationChanged(int orientation) {
	}

	@Override
	public void onPreviewSizeChanged(int w, int h) {
		View previewFrame = findViewById(R.id.camera_preview_frame);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewFrame.getLayoutParams();
		Display display = getWindowManager().getDefaultDisplay();
		// Keeps the frame at screen width with the preview's aspect ratio; for example w=640,
		// h=480 on a 1080-wide screen gives 1080*480/640 = 810. The multiplication comes before
		// the integer division.
		params.height = display.getWidth() * h / w;
		// When the frame is taller than the screen, a negative bottom margin equal to the overflow
		// is set, e.g. a height of 2400 on a 1920 screen gives -480.
		if (params.height > display.getHeight()) {
			params.bottomMargin = display.getHeight() - params.height;
		}
		previewFrame.setLayoutParams(params);
	}

	@Override
	public void onCameraOpened(boolean success) {
	}

	/**
	 * Index i holds the decoded image turned by i*90 degrees, and each copy is made from
	 * result[0]. Returns null if decoding throws IOException.
	 */
	protected Bitmap[] decodeRotations(byte[] data) {
		try {
			Bitmap[] result = new Bitmap[4];
			int maxPixels = PictureSettings.getMaxPixels(this);
			result[0] = BitmapUtils.decodeSampled(data, maxPixels, maxPixels);
			result[1] = BitmapUtils.transform(result[0], 1.0F, 1.0F, 90, false);
			result[2] = BitmapUtils.transform(result[0], 1.0F, 1.0F, 180, false);
			result[3] = BitmapUtils.transform(result[0], 1.0F, 1.0F, 270, false);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected Bitmap[] decodeRotationsWithCamera(byte[] data, int rotation) {
		try {
			Bitmap[] result = new Bitmap[4];
			// Unlike decodeRotations, the base image is produced by CameraPhotoDecoder using the
			// camera's front flag and the given rotation.
			result[0] = CameraPhotoDecoder.decode(this, camera.isFrontCamera(),
					rotation, data, PictureSettings.getMaxPixels(this));
			result[1] = BitmapUtils.transform(result[0], 1.0F, 1.0F, 90, false);
			result[2] = BitmapUtils.transform(result[0], 1.0F, 1.0F, 180, false);
			result[3] = BitmapUtils.transform(result[0], 1.0F, 1.0F, 270, false);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onPreviewStarted(boolean success) {
		if (CameraPrefs.isOpenGlPreview(this)) {
			camera.getCamera().setPreviewCallback(
					renderer.getPreviewCallback());
		}
	}

	@Override
	public void onFlashModeChanged(String flashMode) {
	}

	@Override
	public void onCameraClosed(boolean success) {
	}

	@Override
	public void onPreviewStopped(boolean success) {
	}

	@Override
	public void showPreview() {
	}

	@Override
	public void finish() {
		// Restores the general degree captured in initParams, whether the user saved or left.
		CameraSettings.setCameraDegree(this, savedDegree);
		super.finish();
	}

	@Override
	public void onPreviewStopping() {
	}

	@Override
	public void onCameraReleased() {
		// Rendering resumes after the camera is released and pauses once it is ready, so the
		// renderer only runs while the camera is not ready.
		renderer.resumeRendering();
	}

	@Override
	public void onCameraReady() {
		renderer.pauseRendering();
	}

	@Override
	public void onCameraOpening() {
	}

	@Override
	public void onCameraReleasing() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.save_camera_mode:
			// Only camera types 0 and 1 have a picture-rotation setting; the activity finishes
			// either way.
			switch (cameraType) {
			case 0:
				CameraSettings.setBackPictureRotation(this, rotation);
				break;

			case 1:
				CameraSettings.setFrontPictureRotation(this, rotation);
				break;

			}
			finish();
			break;
		case R.id.change_camera_mode:
			View menu = findViewById(R.id.camera_mode_panel);
			// Hides the mode panel before the ModeSelector dialog is shown.
			menu.setVisibility(View.GONE);
			ModeSelector modeSelector = new ModeSelector(this);
			modeSelector.show();
			break;
		case R.id.rotate_0:
			rotation = 0;
			hideRotationOptions();
			findViewById(R.id.rotate_0_arrow).setVisibility(View.VISIBLE);
			findViewById(R.id.rotate_0_text).setVisibility(View.VISIBLE);
			break;
		case R.id.rotate_90:
			rotation = 90;
			hideRotationOptions();
			findViewById(R.id.rotate_90_arrow).setVisibility(View.VISIBLE);
			findViewById(R.id.rotate_90_text).setVisibility(View.VISIBLE);
			break;
		case R.id.rotate_180:
			rotation = 180;
			hideRotationOptions();
			findViewById(R.id.rotate_180_arrow).setVisibility(View.VISIBLE);
			findViewById(R.id.rotate_180_text).setVisibility(View.VISIBLE);
			break;
		case R.id.rotate_270:
			rotation = 270;
			hideRotationOptions();
			findViewById(R.id.rotate_270_arrow).setVisibility(View.VISIBLE);
			findViewById(R.id.rotate_270_text).setVisibility(View.VISIBLE);
			break;
		case R.id.change_rotation:
			// Cycles 0, 90, 180, 270 and back: 270 + 90 = 360 wraps to 0. The new value is applied
			// to the preview immediately but is stored only on save.
			degree += 90;
			if (degree == 360) {
				degree = 0;
			}
			Log.d("redress", "degree:" + degree);
			updateRotation(degree);
			break;
		case R.id.save_adjust_camera_degree:
			switch (cameraType) {
			case 0:
				CameraSettings.setBackCameraDegree(this, degree);
				break;

			case 1:
				CameraSettings.setFrontCameraDegree(this, degree);
				break;

			}
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_redress);
		initParams();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Destroys the renderer before the base class tears down the rest of the activity.
		renderer.destroy();
		super.onDestroy();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Reapplies the current degree on every surface change so that the renderer follows the
		// camera opened in surfaceCreated.
		updateRotation(degree);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Flash is forced off before opening. Any failure is only printed, and the activity
			// stays open without a camera.
			camera.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
			camera.openCamera(cameraType, surfaceView.getHolder());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.release();
	}
}
