/*
 * Single no-argument callback; SharePopupWindow calls onAction when its cancel view is clicked.
 */
package com.elrovio.share;

public interface PopupActionListener {

	void onAction();
}
