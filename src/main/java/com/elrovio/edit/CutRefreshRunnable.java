package com.elrovio.edit;

/**
 * Refreshes the editor, then posts the processed result.
 */
class CutRefreshRunnable implements Runnable {
	final CutActivity activity;
	CutRefreshRunnable(CutActivity activity) { this.activity = activity; }
	@Override
	public void run() {
		activity.editor.renderPreview();
		activity.postProcessResult();
	}
}
