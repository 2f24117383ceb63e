package com.elrovio.pomelo;

import android.app.Dialog;
import android.view.View;

import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.push.PushConfig;
import com.elrovio.update.UpdatePrefs;
import com.elrovio.utils.ToastUtils;

/**
 * 升级任务完成事件
 */
class ResultDisplayTask implements Runnable {

	final DownloadCallback holder;

	final PushConfig info;

	/**
	 * The holder supplies the silent flag, the host activity and the locale; info is null when
	 * no newer version exists.
	 */
	ResultDisplayTask(final DownloadCallback holder, final PushConfig info) {
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void run() {
		if (this.info == null) { //新版本不存在，不用提示升级
			if (!this.holder.silent ) {// 手动检查时提示
				ToastUtils.show(this.holder.activity.getBaseContext(), R.string.update_neweat);
			} else {
				this.holder.activity.findViewById(R.id.main_menu_reddot).setVisibility(View.GONE);
			}
		} else {
			if (this.holder.silent ) {
				// Silent checks mark the locale and show the red-dot tip instead of interrupting
				// the user with a dialog.
				UpdatePrefs.saveUpdateInfo(this.holder.activity.getBaseContext(), this.holder.locale);
				this.holder.activity.updateBannerState(true);
			} else {
				// 显示对话框
				final Dialog dialog = DialogFactory.createUpdateDialog(this.holder.activity, this.info);
				dialog.show();
			}
		}
	}

}
