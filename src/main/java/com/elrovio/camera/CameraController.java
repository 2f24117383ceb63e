/*
 * Drives one android.hardware.Camera at a time: it opens a lens on a SurfaceHolder, chooses
 * preview and picture sizes, applies JPEG, flash, zoom and rotation settings, takes pictures and
 * releases the lens, reporting each stage to the callback. A cached Camera.Parameters object is
 * shared by the setters, most of which edit it and push it back with setParameters. openCamera
 * reads that cache, sizes it through calculateBestSize (saved sizes, then a per-model asset, then
 * a search) and enables a CameraOrientationListener that writes the orientation field. The static
 * getCorrectPicture turns captured JPEG bytes into a bitmap transformed by sign flags and a
 * rotation.
 */
package com.elrovio.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.CameraProfile;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;

import com.elrovio.http.JsonUtils;
import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.FileUtils;
import com.elrovio.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class CameraController {

	/**
	 * Null before openCamera and after release; several methods check it before touching the
	 * hardware.
	 */
	private Camera camera;
	/**
	 * Only 0 and 1 are used here: isFrontCamera treats 1 as front and switchCamera toggles between
	 * the two.
	 */
	private int cameraId = 0;
	private Context context;
	/**
	 * Kept from the last non-null holder passed to openCamera, so a reopen with null reuses it.
	 */
	private SurfaceHolder surfaceHolder;
	/**
	 * Package-visible so CameraOrientationListener can forward orientation events; every callback
	 * here is guarded by a null check.
	 */
	CameraUiCallback listener = null;
	/**
	 * Picture rotation in degrees, a multiple of 90 below 360 once CameraOrientationListener sets
	 * it; read by applyRotation and getCameraOrientation.
	 */
	int orientation = 90;
	private OrientationEventListener orientationListener = null;
	/**
	 * Cached copy of the camera's settings, read from the camera in openCamera and re-read after
	 * sizes are applied.
	 */
	private Camera.Parameters parameters = null;
	/**
	 * Must be set above zero before a size search, or calculateBestSize throws.
	 */
	private int maxPictureSize = 0;
	/**
	 * Cached on open; CameraOrientationListener forwards orientation events to the UI only while
	 * this is true.
	 */
	boolean autoFocusSupported = false;
	/**
	 * When true the size search first tries previews with a height/width ratio between 0.74 and
	 * 0.76, that is 4:3.
	 */
	private boolean prefer4To3 = false; 
	
	public CameraController(Context context) {
		this.context = context;
	}
	
	/**
	 * Decodes the bytes scaled to fit maxSize, then hands BitmapUtils.transformBitmap two signs
	 * and the rotation. First matching preference wins: back gives (-1,-1) for a model in the back
	 * vertical mirror list, else (1,1); front gives (1,-1) for vertical mirror, (-1,-1) for
	 * vertical and horizontal, (-1,1) for not-mirror, else (1,1), and the user not-mirror
	 * preference then negates sy. Example: an unlisted front camera with nothing stored reads
	 * not-mirror as true, so (-1,1).
	 */
	public static Bitmap getCorrectPicture(Context context, boolean isFrontCamera, int rotation, byte[] data, int maxSize) { 
		
		Log.d("lz log", "getCorrectPicture byteToBitmap 开始");
		Bitmap decodeByteToBitmap = BitmapUtils.decodeByteArrayScaled(data, maxSize, maxSize); 
		Log.d("lz log", "getCorrectPicture byteToBitmap 成功");
		
		float sx =1f;
		float sy = -1f;
		if(isFrontCamera){
			if (CameraPrefs.isFrontCameraVerticalMirror(context)) {
				sy = -1;
			} else if (CameraPrefs.isFrontVerticalAndHorizontalMirror(context)) {
				sx = -1;
			}else if (CameraPrefs.isFrontCameraNotMirror(context)) {
				//默认只有前置才有反转的保存机制  User操作会产生不反转效果
				sx = -1;
				sy = 1;
			} else {
				sy = 1;
			}
			
			// 用户偏向不会转的前置摄像头
			if(CameraPrefs.isUserFrontCameraNotMirror(context)){
				sy = -sy;
			}
			
		}else{
			sy = -1;
			if(CameraPrefs.isBackCameraVerticalMirror(context)){
				sx = -sx;
			} else {
				sy = 1;
			}
		}
		
		Log.d("lz log", "sx:"+sx+",sy:"+sy);
		return BitmapUtils.transformBitmap(decodeByteToBitmap, sx, sy, rotation, true);
	}
	
	/**
	 * Applies both sizes in one setParameters call, then re-reads the parameters so the cache
	 * matches what the camera holds. The listener gets height first: a 1280x720 preview is
	 * reported as (720, 1280).
	 */
	private void setPreviewAndPictureSize(int previewWidth, int previewHeight, 
			int   pictureWidth, int   pictureHeight) { 
		
		parameters.setPreviewSize(previewWidth, previewHeight);
		parameters.setPictureSize(pictureWidth, pictureHeight);
		camera.setParameters(parameters);
		parameters = camera.getParameters();
		if (listener != null) {
			listener.onPreviewSizeChanged(previewHeight, previewWidth);
		}
	}
	
	public Camera.Parameters getParameters() {
		return parameters;
	}

	public void setMaxPictureSize(int max) {
		maxPictureSize = max;
	}
	
	@SuppressLint("NewApi")
	public void openCamera(int cameraId, SurfaceHolder surfaceHolder) throws IOException {

		// Reopening the id already open returns at once, without reconfiguring or taking the new
		// holder; a different id is reached by releasing the current camera, which fires the
		// release and preview-stop callbacks.
		if (camera != null) {
			if (this.cameraId == cameraId) {
				return;
			}
			release();
		}

		if (listener != null) {
			listener.onCameraOpening();
		}

		// Camera.open throws a RuntimeException if the lens cannot be opened, before the id is
		// saved.
		camera = Camera.open(cameraId);

		// Saved so openCurrentCamera later reopens this lens.
		CameraPrefs.saveCameraId(context, cameraId);
		this.cameraId = cameraId;

		if (surfaceHolder != null) {
			this.surfaceHolder = surfaceHolder;
		}

		// Uses the field, not the argument, so a null holder reuses the earlier surface; the
		// preview is not started here.
		camera.setPreviewDisplay(this.surfaceHolder);

		// The calibrated turn; until calibration, the per-model 180 added to the fixed 90, so listed
		// front cameras get 270.
		int rotation = isFrontCamera() ? CameraSettings.getFrontCameraDegree(context) : CameraSettings.getBackCameraDegree(context);
		camera.setDisplayOrientation(rotation);

		// Must be read before configureParameters, applyRotation and the support checks, which all
		// work on this cache.
		parameters = camera.getParameters();

		//Surface可用后或Camera重新打开后重新配置参数
		configureParameters();
		
		applyRotation();

		autoFocusSupported = isAutoFocusSupported();

		// One listener is created and kept across reopens; release disables it and each open
		// enables it again.
		if (orientationListener == null) {
			orientationListener = new CameraOrientationListener(this, context);
		}
		orientationListener.enable();

		if (listener != null) {
			listener.onCameraOpened(true);
		}
	}
	
	/** 
	 * Call autofocus on camera. 
	 *  
	 * @param autoFocusCallback callback notified when focusing completes 
	 */
	public void autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
		// isAutoFocusSupported is also false with no camera open, so this does nothing then.
		if (isAutoFocusSupported() && autoFocusCallback !=null) {
			camera.autoFocus(autoFocusCallback);
		}
	}

	/** 
	 * Sets the camera parameters. 
	 */
	public void setParameters(Camera.Parameters newParameters) { 
		// With no camera open the object is only cached, and the next openCamera replaces it with
		// the camera's own parameters.
		parameters = newParameters;
		if (camera != null) {
			camera.setParameters(parameters);
		}
	}
	
	/**
	 * 打开UI当前镜头
	 */
	public void openCurrentCamera(SurfaceHolder surfaceHolder) throws IOException {
		// getCameraId gives 0 on devices without a front camera, otherwise the saved id.
		int cameraId = CameraPrefs.getCameraId(context);
		openCamera(cameraId, surfaceHolder);
	}
	
	public void setListener(CameraUiCallback listener) {
		this.listener = listener;
	}

	public void setFlashMode(String flashMode) {

		// Does nothing for the front camera or when FLASH_MODE_ON is not listed. A null mode
		// reloads the saved one; the mode is first set to off and applied, any other mode is then
		// applied in a second setParameters call, and the mode is saved and reported only while a
		// camera is open.
		if (isFlashSupported()) {

			Log.d("lz log", "CC setFlashMode:" + flashMode);
            
			if (flashMode == null) {
				
				flashMode = CameraPrefs.getFlashMode(context);
				
			}
			
			if (camera != null) {
								
				parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				
				if (!Parameters.FLASH_MODE_OFF.equals(flashMode)) {
					parameters.setFlashMode(flashMode);
					camera.setParameters(parameters);
				}
				
				CameraPrefs.saveFlashMode(context, flashMode);
				
				if (listener != null) {
					listener.onFlashModeChanged(flashMode);
				}
			}
		}
	}

	public void setPrefer4To3(boolean value) {
		prefer4To3 = value;
	}
	
	public void takePicture(boolean useShutter, Camera.PictureCallback pictureCallback) {

		if (pictureCallback != null && camera != null) {
            
			// The shutter adapter is passed only when asked; the raw callback is null, so only the
			// JPEG data reaches pictureCallback.
			ShutterCallbackAdapter shutterCallback = useShutter 
						? new ShutterCallbackAdapter(this) 
						: null;
			
			camera.takePicture(shutterCallback, null, pictureCallback);
		}
	}
	
	public void applyRotation() {

		// Only the back camera on models in the auto-rotation list gets the current orientation
		// written as the JPEG rotation; failures are printed and ignored.
		if (!isFrontCamera()) {
			if (CameraPrefs.isBackCameraAutoRotation(context)) {
				try {
					parameters.setRotation(orientation);
					Log.d("lz log", "mOrientation:"+orientation);
					camera.setParameters(parameters);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setZoom(int zoom) {
		// Back camera only; the value should lie between 0 and the parameters' maximum zoom.
		if (camera != null && isZoomSupported()) {
			parameters.setZoom(zoom);
			camera.setParameters(parameters);
		}
	}
	
	/**
	 * 切换镜头
	 */
	public void switchCamera(SurfaceHolder surfaceHolder) throws IOException {

		// Toggles between ids 0 and 1; any other current id goes to 0.
		openCamera(cameraId == 0 ? 1 : 0, surfaceHolder);

	}
	
	@SuppressLint("NewApi")
	public void release() {

		// Stops the preview, whose own callbacks fire, releases the camera and disables the
		// orientation listener; onCameraClosed gets true only when a camera was actually released,
		// and it fires even after an exception.
		if (listener != null) {
			listener.onCameraReleasing();
		}

		boolean hasCamera = false;
		try {
			if (camera != null) {
				stopPreview();
				camera.release();
				camera = null;
				hasCamera = true;
			}
			if (orientationListener != null) {
				orientationListener.disable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (listener != null) {
			listener.onCameraClosed(hasCamera);
		}
	}
	
	public void startSmoothZoom(int value) {
		if (camera != null) {
			camera.startSmoothZoom(value);
		}
	}
	
	/**
	 * Runs the size search, then sets the high-profile JPEG quality and format. A sizing failure,
	 * such as maxPictureSize left at zero, is logged and skipped, so quality and format are still
	 * applied.
	 */
	public void configureParameters() {

		if (camera != null) {

			try {

				calculateBestSize();

			} catch (Exception e) {

				e.printStackTrace();
				Log.d("lz log", "setPictureSize:" + e.toString());

			}
			
			// Maps this camera's QUALITY_HIGH profile to a JPEG quality between 1 and 100.
			int jpegQuality = CameraProfile.getJpegEncodingQualityParameter(cameraId, CameraProfile.QUALITY_HIGH);
			parameters.setJpegQuality(jpegQuality);
			parameters.setPictureFormat(ImageFormat.JPEG);

			camera.setParameters(parameters);
		}
	}

	public boolean isFrontCamera() {
		// Front is taken to be id 1; the camera's facing info is not consulted.
		return cameraId == 1;
	}

	public boolean isFlashSupported() {

		boolean supported = false;

		// Back camera only; a flash counts as supported when FLASH_MODE_ON is listed.
		if (camera != null && 
				parameters.getSupportedFlashModes() != null && !isFrontCamera()) {
			supported = parameters.getSupportedFlashModes().contains(Parameters.FLASH_MODE_ON);
		}

		return supported;
	}
	
	public boolean isZoomSupported() {

		boolean supported = false;

		if (camera != null) {

			try {

				// The front camera always reports no zoom.
				if (!isFrontCamera()) {
					supported = parameters.isZoomSupported();
				}

			} catch (Exception e) {

				e.printStackTrace();
				Log.e("lz log", "isSupportZoom Exception:" + e.toString());

			}

		}

		return supported;
	}
	
	/**
	 * Takes the first source available: sizes saved in prefs, then a JSON asset at dev/<model>
	 * read at most once, then a search over supported sizes. A parsed asset saves its sizes and
	 * sets hasCameraInfo, so later opens take the first route.
	 */
	public void calculateBestSize() {
		
		if (CameraPrefs.hasCameraInfo(context)) {
			
			DeviceCameraConfig cameraConfig = CameraPrefs.getCameraSizes(context, isFrontCamera());
			
			if (isFrontCamera()) {
			
				setPreviewAndPictureSize(
						cameraConfig.getFrontPreviewWidth(), 
						cameraConfig.getFrontPreviewHeight(), 
						cameraConfig.getFrontPictureWidth(), 
						cameraConfig.getFrontPictureHeight());
				
			} else {
				
				setPreviewAndPictureSize(
						cameraConfig.getBackPreviewWidth(), 
						cameraConfig.getBackPreviewHeight(), 
						cameraConfig.getBackPictureWidth(), 
						cameraConfig.getBackPictureHeight());
				
			}
			
			return;
			
		} else if (!CameraPrefs.hasReadAssetsDev(context)) {
			
			// 读取本地dev配置文件
			String path = "dev" + File.separatorChar + Build.MODEL;
			String devInfo = FileUtils.readAssetAsString(context, path);
			Log.d("lz log", "devInfo:" + devInfo);

			if (JsonUtils.isJsonObject(devInfo)) {
				
				DeviceCameraConfig cameraConfig = null;
				
				try {

					cameraConfig = DeviceCameraConfig.fromJson(devInfo);

				} catch (JSONException e) {

					e.printStackTrace();
					Log.d("lz log", "JSONException:" + e.toString());

				}
				
				// A config that does not parse falls through to the search, as a non-JSON asset does.
				if (cameraConfig != null) {
					CameraPrefs.saveHasCameraInfo(context, true);
				
					CameraPrefs.saveCameraSizes(context, cameraConfig);
				
					if (isFrontCamera()) {
					
						setPreviewAndPictureSize(
								cameraConfig.getFrontPreviewWidth(), 
								cameraConfig.getFrontPreviewHeight(), 
								cameraConfig.getFrontPictureWidth(), 
								cameraConfig.getFrontPictureHeight());
					
					} else {
					
						setPreviewAndPictureSize(
								cameraConfig.getBackPreviewWidth(), 
								cameraConfig.getBackPreviewHeight(), 
								cameraConfig.getBackPictureWidth(), 
								cameraConfig.getBackPictureHeight());
					
					}
				
					CameraPrefs.saveHasReadAssetsDev(context, true);
				
					return;
				}
			}

			// Set when the asset is not a config, so later opens skip straight to the search.
			CameraPrefs.saveHasReadAssetsDev(context, true);
		}

		// Both lists are sorted with PreviewSizeComparator; each preview is then paired with a
		// picture of equal height/width ratio, else the closest ratio, ties keeping the earlier
		// picture.
		List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
		List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

		Collections.sort(previewSizes, new PreviewSizeComparator(this));
		Collections.sort(pictureSizes, new PreviewSizeComparator(this));

		List<Camera.Size[]> list = new ArrayList<Camera.Size[]>();

		for (Camera.Size size : pictureSizes) {
			Log.d("lz log", "pictureSizes:" + size.height + "," + size.width);
		}

		for (Camera.Size previewSize : previewSizes) {
			Log.d("lz log", "previewSizes:" + previewSize.height + "," + previewSize.width);

			Camera.Size bestSize = null;
			// Ratios are height over width, compared with exact float equality: 1280x720 gives
			// 0.5625, 640x480 gives 0.75.
			float previewRatio = (float) previewSize.height / previewSize.width;
			for (Camera.Size pictureSize : pictureSizes) {

				float pictureRatio = (float) pictureSize.height / pictureSize.width;
				if (previewRatio == pictureRatio) {
					bestSize = pictureSize;
					break;
				}
				// 没有同比例时取比例最接近的
				if (bestSize == null || Math.abs(previewRatio- ((float) bestSize.height / bestSize.width)) > Math.abs(previewRatio-pictureRatio)) {
					bestSize = pictureSize;
				}
			}

			if (bestSize != null) {
				list.add(new Size[] { previewSize, bestSize });
			}
		}

		Size[] sizes = null;
		Display display = ScreenUtils.getDefaultDisplay(context);
		// On a 1080x1920 portrait display this is 1080/(1920*0.75)+0.01 = 0.76, so 4:3 (0.75) and
		// 16:9 (0.5625) previews pass.
		float maxRatio = display.getWidth()/(display.getHeight()*.75f) + .01f;
		Log.d("lz log", "Build.MODEL:" + Build.MODEL);
		Log.d("lz log", "display :" + display.getHeight() + "," + display.getWidth()+" , maxRatio:"+maxRatio);
		// Checked only after the pairs are built; configureParameters catches the exception.
		if (maxPictureSize <= 0) {
			throw new RuntimeException("maxPicture <= 0 error");
		}

		// Pass 1: first pair whose preview fits the display (height within display width, width
		// within display height), with a ratio of 0.74-0.76 and an equal picture ratio, whose
		// picture exceeds maxPictureSize on a side or belongs to the front camera.
		if (sizes == null && prefer4To3) { //找4比3

			for (Size[] temp : list) {

				float previewRatio = (float) temp[0].height / temp[0].width;
				Log.d("lz log", "4:3: previewRatio:" + previewRatio + "----" + temp[1].height + "," + temp[1].width);
				if (temp[0].height > display.getWidth() || temp[0].width > display.getHeight()) {
					Log.d("lz log", "4:3: continue :" + temp[0].height + "," + temp[0].width + ",  pictureSize : " + temp[1].height + "," + temp[1].width);
					continue;
				}

				if (previewRatio > 0.76f || previewRatio < 0.74f) {
					continue;
				}

				float pictureRatio = (float) temp[1].height / temp[1].width;

				if (previewRatio == pictureRatio) {

					if (temp[1].width > maxPictureSize || temp[1].height > maxPictureSize || isFrontCamera()) {
						Log.d("lz log", "4:3: sizes[0].width > maxPicture :" + temp[0].height + "," + temp[0].width
								+ ",  pictureSize : " + temp[1].height + "," + temp[1].width);
						sizes = temp;
						break;
					}

				}
			}


		}
		
		// Pass 2: the same test with the ratio bound widened to maxRatio.
		if (sizes == null) {
			
			for (Size[] temp : list) {

				float previewRatio = (float) temp[0].height / temp[0].width;
				if (temp[0].height > display.getWidth() || temp[0].width > display.getHeight()) {
					Log.d("lz log", "1continue :" + temp[0].height + "," + temp[0].width + ",  pictureSize : " + temp[1].height + "," + temp[1].width);
					continue;
				}
				
				if (previewRatio > maxRatio) {
					continue;
				}

				float pictureRatio = (float) temp[1].height / temp[1].width;
				if (previewRatio == pictureRatio) {

					if (temp[1].width > maxPictureSize || temp[1].height > maxPictureSize || isFrontCamera()) {
						Log.d("lz log", "1sizes[0].width > maxPicture :" + temp[0].height + "," + temp[0].width
								+ ",  pictureSize : " + temp[1].height + "," + temp[1].width);
						sizes = temp;
						break;
					}

				}
			}
		}

		// Pass 3: among equal-ratio pairs up to maxRatio the largest picture area wins; a preview
		// is skipped only when it exceeds the display in both dimensions.
		if (sizes == null) { 
			for (Size[] temp : list) {

				float previewRatio = (float) temp[0].height / temp[0].width;
				float pictureRatio = (float) temp[1].height / temp[1].width;

				if (previewRatio > maxRatio || previewRatio != pictureRatio) {
					continue;
				}

				if (temp[0].height > display.getWidth() && temp[0].width > display.getHeight()) {

					Log.d("lz log", "2continue :" + temp[0].height + "," + temp[0].width + ",  pictureSize : " + temp[1].height + "," + temp[1].width);

					continue;
				}

				if (sizes == null 
					|| sizes[1].height * sizes[1].width < temp[1].height * temp[1].width) {
					
					Log.d("lz log", "2previewRatio <= maxRatio , previewSize:" + temp[0].height + "," + temp[0].width + 
							",  pictureSize : " + temp[1].height + "," + temp[1].width);
					sizes = temp;
				}

			}
		}

		// Pass 4: largest picture area among all equal-ratio pairs, ignoring the display.
		if (sizes == null) { 
			for (Size[] temp : list) {

				float previewRatio = (float) temp[0].height / temp[0].width;
				float pictureRatio = (float) temp[1].height / temp[1].width;

				if (previewRatio != pictureRatio) {
					continue;
				}

				if (sizes == null 
					|| sizes[1].height * sizes[1].width < temp[1].height * temp[1].width) {
					
					Log.d("lz log", "bestSizes == null, previewRatio == pictureRatio :" + temp[0].height + "," + temp[0].width);
					
					sizes = temp;
					
				}

			}
		}

		// Last resort: the first pair in sorted order; an empty list throws here and
		// configureParameters catches it.
		if (sizes == null) {
			Log.d("lz log", "last choose:" + list.get(0)[0].height + "," + list.get(0)[0].width);
			sizes = list.get(0);
		}

		Log.d("lz log", "bestSizes Preview:" + sizes[0].height+","+sizes[0].width);

		Log.d("lz log", "bestSizes Picture:" + sizes[1].height+","+sizes[1].width);

		// Camera sizes are passed width first, matching the method's parameter order.
		setPreviewAndPictureSize(sizes[0].width, sizes[0].height, sizes[1].width, sizes[1].height);

	}
	
	@SuppressLint("NewApi")
	public void stopPreview() {

		// Listener callbacks bracket the stop; the preview callback is cleared before stopping and
		// exceptions are printed.
		if (this.listener != null) {
			listener.onPreviewStopping();
		}

		boolean hasCamera = false;
		try {
			if (camera != null) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
			}
			hasCamera = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (listener != null) {
			listener.onPreviewStopped(hasCamera);
		}
	}
	
	public Camera getCamera() {
		return camera;
	}
	
	/**
	 * 获取程序中想要设置的旋转角度，而不是相机真正的旋转预览角度
	 * @return rotation
	 */
	public int getCameraOrientation() {	  
		// Adds the per-model 0 or 180 picture offset without wrapping, so 270 on a listed model
		// returns 450.
		return orientation+CameraSettings.getPictureRotation(isFrontCamera(), context);
	}
	
	public void stopSmoothZoom() {
		if (camera != null) {
			camera.stopSmoothZoom();
		}
	}

	public boolean isAutoFocusSupported() {
		// Only FOCUS_MODE_AUTO is looked for; a camera listing only other focus modes counts as
		// unsupported.
		String mode = Parameters.FOCUS_MODE_AUTO;
		return camera != null && mode != null && parameters.getSupportedFocusModes() != null
				&& parameters.getSupportedFocusModes().indexOf(mode) >= 0;
	}
	
	@SuppressLint("NewApi")
	public boolean isMeteringSupported() {
		// Needs at least one metering area from the driver and no per-model exclusion in
		// CameraPrefs.
		return camera != null && parameters.getMaxNumMeteringAreas() > 0 && CameraPrefs.isMeteringSupported(context, isFrontCamera());
	}

}
