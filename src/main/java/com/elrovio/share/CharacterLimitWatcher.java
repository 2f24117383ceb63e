/*
 * Caps the text in frame.inputText at frame.maxTextLength. beforeTextChanged snapshots the text,
 * and afterTextChanged measures the new text and shows "count/max" in counterView. When the count
 * is over the limit, afterTextChanged warns and rolls the edit back.
 */
package com.elrovio.share;

import com.elrovio.pomelo.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.elrovio.utils.ToastUtils;

class CharacterLimitWatcher implements TextWatcher {
	/**
	 * Text as it stood before the current edit; it is restored when an edit with a plain caret
	 * pushes the count over the limit.
	 */
	private String previousText;
	private int selectionStart;
	private int selectionEnd;
	final ShareActivityFrame frame;

	CharacterLimitWatcher(ShareActivityFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		this.previousText = this.frame.inputText.getText().toString();
	}

	@Override
	public void afterTextChanged(Editable s) {
		int textCount = this.frame.countTextLength(this.frame.inputText.getText().toString());
		// Halves the measured length, rounding up: 7 gives 1 + 3 = 4, 8 gives 0 + 4 = 4, so with a
		// max of 100 a raw length of 201 counts as 101 and is rejected.
		textCount = textCount % 2 + textCount / 2;
		this.frame.counterView.setText(new StringBuilder().append(textCount).append("/").append(this.frame.maxTextLength).toString());
		this.selectionStart = this.frame.inputText.getSelectionStart();
		this.selectionEnd = this.frame.inputText.getSelectionEnd();
		if (textCount > this.frame.maxTextLength) {
			ToastUtils.showToast(this.frame, R.string.max_text_count_warnning);
			// With a selection range, the span from one before its start to its end is deleted;
			// with a caret alone, the whole snapshot is put back.
			if (this.selectionStart != this.selectionEnd) {
				s.delete(this.selectionStart - 1, this.selectionEnd);
				this.frame.inputText.setText(s.toString());
			} else {
				this.frame.inputText.setText(this.previousText);
			}
			this.frame.inputText.setSelection(this.selectionStart);
		}
	}
}
