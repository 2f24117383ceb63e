package com.elrovio.pomelo.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elrovio.pomelo.R;
import com.elrovio.pomelo.widget.SimpleDialogBuilder;
import com.elrovio.pomelo.widget.SpannableDialogBuilder;

/**
 * 程序助手
 */
public class AppHelper {

	/**
	 * 给应用添加快捷方式
	 * @param context 上下文
	 * @param clazz 回调类
	 */
	public static void addShortcut(final Context context, final Class clazz) {
		// The old shortcut is removed first so that reinstalling does not leave a second icon on
		// launchers that ignore the duplicate extra.
		removeShortcut(context, clazz);
		// 是否允许重复创建
		final boolean replaceFlag = false; 
		final Intent addShortCutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// false asks the launcher not to create a second shortcut with the same name.
		addShortCutIntent.putExtra("duplicate", replaceFlag);
		// 快捷方式的标题   
		final String shortCutName = context.getResources().getString(R.string.app_name);
		addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutName);
		// 快捷方式的图标  
		final Intent.ShortcutIconResource icoRes = Intent.ShortcutIconResource.fromContext(context, R.drawable.icon);
		addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icoRes);
		// 快捷方式的动作
		final Intent myIntent = new Intent(context, clazz);
		myIntent.setAction(Intent.ACTION_MAIN);
		myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
		// Delivery is up to the launcher; there is no result, so failure is silent.
		context.sendBroadcast(addShortCutIntent);
	}

	/**
	 * 显示自定义弹出框
	 * @param context 上下文
	 * @param title 标题文本
	 * @param content 内容
	 * @param positiveText 第一个按钮文本
	 * @param positiveOnClickListener 第一个按钮点击事件
	 * @param negativeOnClickListener 第二个按钮点击事件
	 * @param cancelable 是否可取消
	 * @param animId 动画
	 */
	public static void showMessageDialog(final Context context, final String title, final String content, final String positiveText, final DialogInterface.OnClickListener positiveOnClickListener, final DialogInterface.OnClickListener negativeOnClickListener, final boolean cancelable, final int animId) {
		final SpannableDialogBuilder builder = new SpannableDialogBuilder(context);
		// Only a positive button text can be set; the negative button keeps the builder's default
		// text.
		builder.setTitle(title).setMessage(content).setNegativeButton(negativeOnClickListener).setPositiveButton(positiveText, positiveOnClickListener).setCancelable(cancelable).setAnimationStyle(animId);
		builder.create().show();
	}

	/**
	 * 显示自定义弹出框
	 * @param context 上下文
	 * @param title 标题文本
	 * @param content 内容
	 * @param positiveText 第一个按钮文本
	 * @param positiveOnClickListener 第一个按钮点击事件
	 * @param negativeText 第二个按钮文本
	 * @param negativeOnClickListener 第二个按钮点击事件
	 * @param onDismissListener 关闭事件
	 */
	public static void showChoiceDialog(final Context context, final String title, final String content, final String positiveText, final DialogInterface.OnClickListener positiveOnClickListener, final String negativeText, final DialogInterface.OnClickListener negativeOnClickListener, final DialogInterface.OnDismissListener onDismissListener) {
		final SimpleDialogBuilder dialogBuilder = new SimpleDialogBuilder(context);
		dialogBuilder.setTitle(title).setMessage(content).setNegativeButton(negativeText, negativeOnClickListener).setPositiveButton(positiveText, positiveOnClickListener).setOnDismissListener(onDismissListener);
		dialogBuilder.create().show();
	}

	/**
	 * APP是否已经安装
	 * @param context 上下文
	 * @param pkgName 包名
	 * @return 已安装返回true
	 */
	public static boolean isAppInstalled(final Context context, final String pkgName) {
		PackageInfo packageInfo = null;
		try {
			// Flag 0 asks only for the existence check; a missing package throws, which is
			// reported as false.
			packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
		}
		return packageInfo != null;
	}

	/**
	 * 删除桌面快捷方式
	 * @param context 上下文
	 * @param clazz 回调类
	 */
	public static void removeShortcut(final Context context, final Class clazz) {
		final Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		final Intent intent = new Intent();
		// The name and intent must match those used in addShortcut for the launcher to remove the
		// shortcut.
		intent.setComponent(new ComponentName(context.getPackageName(), clazz.getName()));
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		//添加快捷名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		context.sendBroadcast(shortcut);
	}

}
