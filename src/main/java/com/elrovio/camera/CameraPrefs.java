/*
 * Keeps camera settings and cached sizes in one lazily created PreferenceStore, and answers
 * per-model quirk questions by checking whether a string resource contains Build.MODEL.
 * CameraController reads it for the lens id, flash mode, mirror signs, rotation offsets, metering
 * support and saved preview and picture sizes. Most accessors accept a null context, then write
 * nothing and return a fixed default that differs per method. Model checks use substring
 * containment, so a model whose name appears inside any listed text also matches.
 */
package com.elrovio.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.text.TextUtils;

import com.elrovio.utils.PreferenceStore;

/**
 * Description : 相机数据保存
 */

public class CameraPrefs {

	/**
	 * Created once from the first context passed to getPrefs and shared by every method.
	 */
	private static PreferenceStore prefs;

	private static final String FILTER_ID = "FILTER_ID";
	private static final String FILTER_NAME = "FILTER_NAME";
	private static final String CAMERA_ID = "CAMERA_ID";

	private static final String CAMERA_FLASH_MODE = "CAMERA_FLASH_MODE";
	private static final String SAVE_ORIGINAL_IMAGE = "SAVE_ORIGINAL_IMAGE";

	/** 镜头是否非镜像 **/
	private static final String FRONT_CAMERA_NOT_MIRROR = "FRONT_CAMERA_NOT_MIRROR";

	/** 用户是否非镜像 **/
	private static final String USER_FRONT_CAMERA_NOT_MIRROR = "USER_FRONT_CAMERA_NOT_MIRROR";
	
	/** 相机配置信息是否在本地配置存在（以防创建解析Json文件） */
	private static final String HAS_CAMERA_INFO_SP = "HAS_CAMERA_INFO_SP";
	
	/** 已经读取过dev配置文件 */
	private static final String HAS_READ_ASSETS_DEV = "HAS_READ_ASSETS_DEV";

	/** 镜头垂直翻转 **/
	private static final String FRONT_CAMERA_VERTICAL_MIRROR = "FRONT_CAMERA_VERTICAL_MIRROR";

	/** 镜头宽高数据保存 **/
	private static final String front_Preview_Width = "front_Preview_Width";
	private static final String front_Preview_Height = "front_Preview_Height";
	private static final String front_Picture_Width = "front_Picture_Width";
	private static final String front_Picture_Height = "front_Picture_Height";

	private static final String back_Preview_Width = "back_Preview_Width";
	private static final String back_Preview_Height = "back_Preview_Height";
	private static final String back_Picture_Width = "back_Picture_Width";
	private static final String back_Picture_Height = "back_Picture_Height";


	private static final String SHOW_ASSIST_LINE = "SHOW_ASSIST_LINE"; //辅助线


	private static final String is_camera_sound_open = "is_camera_sound_open"; //相机声音

	private static final String is_square_camera = "is_square_camera";

	public static void saveFilterId(Context context, int id) {
		if (context != null) {
			getPrefs(context).putInt(FILTER_ID, id);
		}
	}

	public static void saveFilterName(Context context, String value) {
		if (context != null) {
			getPrefs(context).putString(FILTER_NAME, value);
		}
	}

	public static void saveCameraId(Context context, int id) {
		if (context != null) {
			getPrefs(context).putInt(CAMERA_ID, id);
		}
	}

	public static void saveFlashMode(Context context, String mode) {
		// Null or empty modes are ignored. If the put throws, the key is removed and the put is
		// retried once.
		if (context != null && !TextUtils.isEmpty(mode)) {
			try {
				getPrefs(context).putString(CAMERA_FLASH_MODE, mode);
			} catch (Exception e) {
				e.printStackTrace();
				getPrefs(context).remove(CAMERA_FLASH_MODE);
				getPrefs(context).putString(CAMERA_FLASH_MODE, mode);
			}
		}
	}

	public static void saveOriginalImage(Context context, boolean isSave) {
		if (context != null) {
			getPrefs(context).putBoolean(SAVE_ORIGINAL_IMAGE, isSave);
		}
	}

	public static boolean isSaveOriginalImage(Context context) {
		if (context != null) {
			return getPrefs(context).getBoolean(SAVE_ORIGINAL_IMAGE, false);
		}
		return false;
	}

	public static String getFlashMode(Context context) {
		// Defaults to FLASH_MODE_OFF when nothing is stored and stays null for a null context; a
		// read that throws clears the key and reads again, which yields off.
		String mode = null;
		try {
			if (context != null) {
				mode = getPrefs(context).getString(CAMERA_FLASH_MODE, Parameters.FLASH_MODE_OFF);
			}
		} catch (Exception e) {
			e.printStackTrace();
			getPrefs(context).remove(CAMERA_FLASH_MODE);
			mode = getPrefs(context).getString(CAMERA_FLASH_MODE, Parameters.FLASH_MODE_OFF);
		}
		return mode;
	}



	/**
	 * Synchronized so concurrent first calls create only one store, named after this class.
	 */
	private static synchronized PreferenceStore getPrefs(Context context) {
		if(prefs == null) {
			prefs = new PreferenceStore(context, CameraPrefs.class.getName());
		}
		return prefs;
	} 

	public static boolean hasFrontCamera() {

		// 获取可用的摄像头个数
		int cameraCount =  Camera.getNumberOfCameras();

		// 遍历所有摄像头
		for (int i = 0; i < cameraCount; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			try {

				Camera.getCameraInfo(i, info);
				if (info.facing ==  Camera.CameraInfo.CAMERA_FACING_FRONT) {

					return true;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public static int getCameraId(Context context) {
		// Without a front camera this is always 0, ignoring any saved id. Otherwise the saved id
		// wins, its default coming from the CameraFacingIds.front boolean resource (true gives 1);
		// the context must not be null.
		int cameraId = 0;
		if (hasFrontCamera()) {
			cameraId = context.getResources().getBoolean(CameraFacingIds.front) ? 1 : 0;
			cameraId = getPrefs(context).getInt(CAMERA_ID, cameraId);
		}
		return cameraId;
	}


	public static void saveFrontCameraNotMirror(Context context, boolean FrontCameraNotMirror) {
		// Stored only for models outside the front_camera_not_mirror list, as the getter ignores
		// the store for listed models.
		if (context != null) {
			if (!context.getString(CameraStringRes.front_camera_not_mirror).contains(Build.MODEL)) {
				getPrefs(context).putBoolean(FRONT_CAMERA_NOT_MIRROR, FrontCameraNotMirror);
			}
		}
	}

	public static boolean isFrontCameraNotMirror(Context context) {
		// Listed models read false; others read the stored flag, default true, so an unset front
		// camera takes the not-mirror branch in getCorrectPicture.
		if (context != null) {
			return  context.getString(CameraStringRes.front_camera_not_mirror).contains(Build.MODEL)
					?false
					: getPrefs(context).getBoolean(FRONT_CAMERA_NOT_MIRROR, true);
		}
		return true;
	}

	/**
	 * 设置用户喜好前置镜头不镜像
	 */
	public static boolean isUserFrontCameraNotMirror(Context context) {
		// False when unset, but a null context gives true.
		if (context != null) {
			return getPrefs(context).getBoolean(USER_FRONT_CAMERA_NOT_MIRROR, false);
		}
		return true;
	}
	

	public static void saveFrontCameraVerticalMirror(Context context, boolean FrontCameraVerticalMirror) {
		if (context != null) {
			// Like the not-mirror setter, this only stores for models that are not in the list;
			// for those in it isFrontCameraVerticalMirror returns true without reading the store.
			if (!context.getString(CameraStringRes.front_camera_vertical_mirror).contains(Build.MODEL)) {
				getPrefs(context).putBoolean(FRONT_CAMERA_VERTICAL_MIRROR, FrontCameraVerticalMirror);
			}
		}
	}

	public static boolean isFrontCameraVerticalMirror(Context context) {
		// Listed models read true without the store; others read the stored flag, default false.
		if (context != null) {
			return  context.getString(CameraStringRes.front_camera_vertical_mirror).contains(Build.MODEL)
					?true
					: getPrefs(context).getBoolean(FRONT_CAMERA_VERTICAL_MIRROR, false);
		}
		return false;
	}
	
	public static boolean isFrontVerticalAndHorizontalMirror(Context context) {
		// Model-list check only; nothing stored can override it.
		if (context == null) {
			return false;
		}
		return context.getString(CameraStringRes.front_camera_vertical_and_horizontal_mirror).contains(Build.MODEL);
	}
	
	public static boolean isBackCameraVerticalMirror(Context context) {
		if (context == null) {
			return false;
		}
		return context.getString(CameraStringRes.back_camera_vertical_mirror).contains(Build.MODEL);
	}
	
	public static int getPreviewRotation(Context context, boolean isFront) {

		if(context == null){
			return 0;
		}

		// Front cameras on the front_camera_preview_180 list get 180, anything else 0; for the
		// front lens this matches getFrontPreviewRotation.
		if(isFront) {
			return context.getString(CameraStringRes.front_camera_preview_180).contains(Build.MODEL)?180:0;
		}

		return 0;

	}
	


	public static void saveCameraSoundOpen(Context context, boolean CameraSoundOpen) {
		if (context != null) {
				getPrefs(context).putBoolean(is_camera_sound_open, CameraSoundOpen);
		}
	}

	public static boolean isCameraSoundOpen(Context context) {
		if (context != null) {
			return  getPrefs(context).getBoolean(is_camera_sound_open, false);
		}
		return false;
	}

	/** The live filter preview (OpenGL rendering of the camera frames); on unless switched off. */
	public static boolean isOpenGlPreview(Context context) {
		return context != null && getPrefs(context).getBoolean("is_open_gl_preview", true);
	}

	public static void saveOpenGlPreview(Context context, boolean open) {
		if (context != null) {
			getPrefs(context).putBoolean("is_open_gl_preview", open);
		}
	}

	public static String getFilterName(Context context) {

		// Unset or without a context, the name is "Original" and the id below is 0.
		return context != null ? getPrefs(context).getString(FILTER_NAME, "Original") : "Original";

	}

	public static int getFilterId(Context context){
		return context != null ?  getPrefs(context).getInt(FILTER_ID, 0) : 0;
	}

	public static void saveHasCameraInfo(Context context, boolean value) {
		if (context != null) {
				getPrefs(context).putBoolean(HAS_CAMERA_INFO_SP, value);
		}
	}

	/**
	 * Set after a dev asset config parses; while true, calculateBestSize applies the saved sizes
	 * and does no search.
	 */
	public static boolean hasCameraInfo(Context context) {
		if (context != null) {
			return  getPrefs(context).getBoolean(HAS_CAMERA_INFO_SP, false);
		}
		return false;
	}

	public static void saveCameraSizes(Context context, DeviceCameraConfig deviceCameraConfig) {

		// Writes all eight width and height values for both lenses from one config.
		if (context != null) {

			getPrefs(context).putInt(front_Preview_Width, deviceCameraConfig.getFrontPreviewWidth());
			getPrefs(context).putInt(front_Preview_Height, deviceCameraConfig.getFrontPreviewHeight());
			getPrefs(context).putInt(front_Picture_Width, deviceCameraConfig.getFrontPictureWidth());
			getPrefs(context).putInt(front_Picture_Height, deviceCameraConfig.getFrontPictureHeight());

			getPrefs(context).putInt(back_Preview_Width, deviceCameraConfig.getBackPreviewWidth());
			getPrefs(context).putInt(back_Preview_Height, deviceCameraConfig.getBackPreviewHeight());
			getPrefs(context).putInt(back_Picture_Width, deviceCameraConfig.getBackPictureWidth());
			getPrefs(context).putInt(back_Picture_Height, deviceCameraConfig.getBackPictureHeight());

		}
	}

	public static DeviceCameraConfig getCameraSizes(Context context, boolean isFrontCamera) {

		if (context == null) {
			return null;
		}

		// Only the requested lens's four values are filled, each reading 0 for a missing key; the
		// other lens's fields keep DeviceCameraConfig's initial values.
		DeviceCameraConfig deviceCameraConfig = new DeviceCameraConfig();

		if (isFrontCamera) {

			deviceCameraConfig.setFrontPreviewWidth(getPrefs(context).getInt(front_Preview_Width, 0));
			deviceCameraConfig.setFrontPreviewHeight(getPrefs(context).getInt(front_Preview_Height, 0));
			deviceCameraConfig.setFrontPictureWidth(getPrefs(context).getInt(front_Picture_Width, 0));
			deviceCameraConfig.setFrontPictureHeight(getPrefs(context).getInt(front_Picture_Height, 0));

		} else {

			deviceCameraConfig.setBackPreviewWidth(getPrefs(context).getInt(back_Preview_Width, 0));
			deviceCameraConfig.setBackPreviewHeight(getPrefs(context).getInt(back_Preview_Height, 0));
			deviceCameraConfig.setBackPictureWidth(getPrefs(context).getInt(back_Picture_Width, 0));
			deviceCameraConfig.setBackPictureHeight(getPrefs(context).getInt(back_Picture_Height, 0));

		}

		return deviceCameraConfig;
	}

	public static boolean isMeteringSupported(Context context, boolean isFrontCamera) {
		// False for any Samsung device (case-insensitive manufacturer match), for models in the
		// general list, for front cameras of models in the front list, and for a null context.
		return  context != null
				&& !Build.MANUFACTURER.equalsIgnoreCase("samsung")
				&& !context.getString(CameraStringRes.camera_not_supported_metering).contains(Build.MODEL) &&
				!(isFrontCamera && context.getString(CameraStringRes.front_camera_not_supported_metering).contains(Build.MODEL));
	}


	/**
	 * 前后置镜头，照片旋转角度
	 */
	public static int getPictureRotation(boolean isFrontCamera,Context context) {
		// CameraController adds this 180 or 0 offset to its orientation in getCameraOrientation.
		if(context == null){
			return 0;
		}

		if (isFrontCamera) {
			return context.getString(CameraStringRes.front_camera_picture_rotation_180).contains(Build.MODEL)? 180 : 0;
		} else {
			return context.getString(CameraStringRes.back_camera_picture_rotation_180).contains(Build.MODEL) ? 180 : 0;
		}
	}


	public static void saveShowAssistLine(Context context, boolean isShow) {
		// Unlike most setters this has no null check, so the context must not be null; the getter
		// below has the same rule.
		getPrefs(context).putBoolean(SHOW_ASSIST_LINE, isShow);
	}

	public static boolean isShowAssistLine(Context context) {
		return getPrefs(context).getBoolean(SHOW_ASSIST_LINE, false);
	}

	public static boolean isCameraZoomDragBug(Context context) {
		// These list checks and the ones after them give false for a null context and otherwise
		// test list membership only.
		return context != null && context.getString(CameraStringRes.camera_zoom_drag_bug).contains(Build.MODEL);
	}

	public static boolean isCameraPreviewNormalRender(Context context) {
		return context != null && context.getString(CameraStringRes.camera_preview_normal_render).contains(Build.MODEL);
	}
	
	public static int getFrontPreviewRotation(Context context) {
		if (context == null) {
			return 0;
		}
		return context.getString(CameraStringRes.front_camera_preview_180).contains(Build.MODEL) ? 180 : 0;
	}

	public static boolean isBackCameraAutoRotation(Context context) {
		if (context == null) {
			return false;
		}
		// Gates CameraController.applyRotation: only listed models get the rotation written into
		// the back camera's parameters.
		return context.getString(CameraStringRes.back_camera_auto_rotation).contains(Build.MODEL);
	}

	public static int getMaxZoom(Context context){
		if(context == null){
			return 0;
		}
		// The 23 list is checked before the 30 list, so a model in both gets 23; unlisted models
		// and a null context get 0.
		if(context.getString(CameraStringRes.camera_zoom_max_23).contains(Build.MODEL)){
			return 23;
		}else if(context.getString(CameraStringRes.camera_zoom_max_30).contains(Build.MODEL)){
			return 30;
		}else{
			return 0;
		}
	}


	public static boolean isOpenglCameraZoomBug(Context context){
		return  context != null && context.getString(CameraStringRes.opengl_camera_zoom_bug).contains(Build.MODEL);
	}

	public static boolean isFlashOrZoomCancelFocus(Context context){
		return context == null ?false: context.getString(CameraStringRes.flash_or_zoom_cancle_focus).contains(Build.MODEL);
		}

	public static boolean isFlashCloseCamera(Context context) {
		return context == null ?false: context.getString(CameraStringRes.flash_close_camera).contains(Build.MODEL);
	}
	public static void saveSquareCamera(Context context, boolean isOpen) {
		if (context != null) {
			getPrefs(context).putBoolean(is_square_camera, isOpen);
		}
	}

	public static boolean isSquareCamera(Context context) {
		return context != null && getPrefs(context).getBoolean(is_square_camera, false);
	}

	public static boolean hasReadAssetsDev(Context context) {
		// Once true, calculateBestSize never reads the dev asset again, whether or not it held a
		// config.
		return context != null && getPrefs(context).getBoolean(HAS_READ_ASSETS_DEV, false);
	}

	public static void saveHasReadAssetsDev(Context context, boolean hasRead) {
		if (context != null) {
			getPrefs(context).putBoolean(HAS_READ_ASSETS_DEV, hasRead);
		}
	}

}
