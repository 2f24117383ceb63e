/*
 * Routes clicks from the popup's close and action views: both dismiss the popup if it is showing,
 * and only the action view then calls PushPopupWindow.openAction.
 */
package com.elrovio.push;

import android.view.View;

import com.elrovio.pomelo.R;

/**
 * 监听事件实体类
 * 
 */
class PopupClickListener implements View.OnClickListener {
	
	final PushPopupWindow popup;
	
	PopupClickListener(PushPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 1、如果为关闭按钮，可直接隐藏popup
			case R.id.push_popup_close:
				if (popup.isShowing()) {
					popup.dismiss();
				}
				break;
			//2、立即开启按钮
			case R.id.push_popup_action:
				//隐藏popup
				if (popup.isShowing()) {
					popup.dismiss();
				}
				popup.openAction();
				break;
		}

	}
}
