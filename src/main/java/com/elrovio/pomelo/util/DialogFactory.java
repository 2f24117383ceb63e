/*
 * Builds the app's custom dialogs. createDialog inflates the shared dlg_update layout, fills in
 * title, subtitle and content, and wires the close button. The update and push builders reuse it,
 * then give the main button a different listener: ShareLimitClickListener for updates,
 * PushDialogClickListener for push messages. The dialogs are returned without being shown. The
 * update and push builders return null when their input is null.
 */
package com.elrovio.pomelo.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrovio.pomelo.R;
import com.elrovio.push.PushConfig;
import com.elrovio.widget.CustomDialog;

/**
 * 对话框工厂
 */
public class DialogFactory {
	
	/**
	 * 创建提示更新对话框
	 * @param context 上下文
	 * @param updateInfo 更新对象
	 * @return 对话框，updateInfo为空时返回null
	 */
	public static Dialog createUpdateDialog(final Context context, final PushConfig updateInfo) {
		// Without a context the update dialog is never built, because createDialog returns null
		// for it.
		Dialog dialog = null;
		if (updateInfo != null) {
			dialog = createDialog(context, updateInfo.getTitle(), updateInfo.getSubtitle(), updateInfo.getContent());
			if (dialog != null) {
				final View button = dialog.findViewById(R.id.update_button);
				// The listener gets the dialog so it can dismiss it, and the PushConfig so it can
				// read the URL.
				button.setOnClickListener(new ShareLimitClickListener(context, dialog, updateInfo));
			}
		}
		return dialog;
	}
	
	/**
	 * 创建提示推送内容
	 * @param context 上下文
	 * @param message 推送内容
	 * @return 对话框，参数为空时返回null
	 */
	public static Dialog createPushDialog(final Context context, final PushConfig message) {
		Dialog dialog = null;
		// Unlike the update builder, this one also checks the context. A null context or message
		// yields null.
		if (context != null && message != null) {
			dialog = createDialog(context, message.getTitle(), message.getSubtitle(), message.getContent());
			if (dialog != null) {
				final View button = dialog.findViewById(R.id.update_button);
				button.setOnClickListener(new PushDialogClickListener(message, context, dialog));
			}
		}
		return dialog;
	}
	
	/**
	 * 创建对话框
	 * @param context 上下文
	 * @param title 标题
	 * @param subtitle 子标题
	 * @param content 内容
	 * @return 对话框
	 */
	public static Dialog createDialog(final Context context, final String title, final String subtitle, final String[] content) {
		Dialog dialog = null;
		if (context != null) {
			final View dlgView = LayoutInflater.from(context).inflate(R.layout.dlg_update, null);
			dialog = new Dialog(context, R.style.UpdateTheme);
			dialog.setContentView(dlgView);
			// Only a tap outside is blocked. The back key can still close the dialog.
			dialog.setCanceledOnTouchOutside(false);
			final TextView titleTV = (TextView) dialog.findViewById(R.id.update_title);
			// Empty or null text becomes "", so the view never receives null.
			titleTV.setText(TextUtils.isEmpty(title) ? "" : title);
			final TextView subtitleTV = (TextView) dialog.findViewById(R.id.update_subtitle);
			subtitleTV.setText(TextUtils.isEmpty(subtitle) ? "" : subtitle);
			String content2Show = "";
			if (content != null) {
				// Null or empty lines are skipped, and each kept line ends with CRLF. For example,
				// {"a", "", "b"} becomes "a\r\nb\r\n".
				for (final String line : content) {
					if (!TextUtils.isEmpty(line)) {
						content2Show += (line + "\r\n");
					}
				}
			}
			final TextView contentTV = (TextView) dialog.findViewById(R.id.update_content);
			contentTV.setText(TextUtils.isEmpty(content2Show) ? "" : content2Show);
			// Long content then scrolls inside the TextView instead of growing the dialog.
			contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
			dialog.findViewById(R.id.update_close).setOnClickListener(new DialogDismissListener(dialog));
		}
		return dialog;
	}
	
	/**
	 * 创建一个简单的ProgressBar对话框
	 * @param context 上下文
	 * @param message 显示的消息
	 * @param cancellable true时使用普通Dialog，否则使用CustomDialog
	 * @return 对话框
	 */
	public static Dialog createProgressDialog(final Context context, final String message, final boolean cancellable) {
		Dialog dialog;
		// cancellable true gives a plain Dialog, and false gives a CustomDialog. Both use the same
		// style and layout.
		if (cancellable) {
			dialog = new Dialog(context, R.style.ProgressDialog);
		} else {
			dialog = new CustomDialog(context, R.style.ProgressDialog);
		}
		dialog.setContentView(R.layout.dlg_progress);   
        final TextView progress = (TextView)dialog.findViewById(R.id.progress_message);
        // A null message hides the text view, leaving only the progress layout.
        if (message != null) {
			progress.setText(message);
			progress.setVisibility(View.VISIBLE);
		} else {
			progress.setVisibility(View.GONE);
		}
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
}
