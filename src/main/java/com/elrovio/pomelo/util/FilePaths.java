package com.elrovio.pomelo.util;

import android.content.Context;
import android.os.Environment;

import com.elrovio.settings.PictureSettings;
import com.elrovio.utils.GalleryUtils;
import com.elrovio.utils.TimestampFormatter;

/**
 * 文件路径常量
 */
public class FilePaths {

	/**
	 * 拍照文件名(原片）
	 * @return 文件名
	 */
	public static String getOriginalFileName() {
		// Each call reads the current time again, so two calls can give different names.
		return getFileNamePrefix() + "_org.jpg";
	}

	/**
	 * 效果文件名(最终效果-显示)
	 * @param context 上下文
	 * @return 文件路径
	 */
	public static String getFastFilePath(final Context context) {
		return PictureSettings.getSavePath(context) + "/" + getFastFileName();
	}

	/**
	 * 效果文件名(显示)
	 * @return 文件名
	 */
	public static String getFastFileName() {
		return getFileNamePrefix() + "_fast.jpg";
	}

	/**
	 * 效果文件名(最终效果)
	 * @param context 上下文
	 * @return 文件路径
	 */
	public static String getSaveFilePath(final Context context) {
		return PictureSettings.getSavePath(context) + "/" + getSaveFileName();
	}

	/**
	 * 文件名(最终效果)
	 * @return 文件名
	 */
	public static String getSaveFileName() {
		return getFileNamePrefix() + "_save.jpg";
	}

	/**
	 * 原始照片路径
	 * @return 文件路径
	 */
	public static String getOriginalFilePath() {
		// The original photo goes to the system Camera folder, not the app folder.
		return GalleryUtils.getGalleryDir() + "/Camera/" +  getOriginalFileName();
	}

	/**
	 * 分享路径
	 * @return 文件路径
	 */
	public static String getSharePath() {
		return getTempDir() + "/share.jpg";
	}

	/**
	 * 分享限制图片
	 * @return 文件路径
	 */
	public static String getShareLimitPath() {
		return getTempDir() + "/shareLimit.jpg";
	}

	/**
	 * 临时目录
	 * @return 目录路径
	 */
	public static String getTempDir() {
		// The leading dot hides the folder from most gallery scanners.
		return getAppDir() + "/.temp";
	}

	/**
	 * Home临时目录
	 * @return 目录路径
	 */
	public static String getHomePageDir() {
		return getAppDir() + "/." + "homePage";
	}

	/**
	 * APP目录
	 * @return 目录路径
	 */
	public static String getAppDir() {
		// The path is built even when external storage is not mounted; callers must check before
		// writing.
		return Environment.getExternalStorageDirectory().getPath() + "/POMELO";
	}

	/**
	 * 获取带时间戳的文件名前缀
	 * @return 文件名前缀
	 */
	private static String getFileNamePrefix() {
		return "POMELO_" + TimestampFormatter.format(System.currentTimeMillis());
	}

}
