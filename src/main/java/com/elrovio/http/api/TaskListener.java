/*
 * Receives the TransferTask stored for its key whenever TaskManager notifies it.
 */
package com.elrovio.http.api;

import com.elrovio.http.TransferTask;

public interface TaskListener {

	public void onStateChanged(TransferTask state);
}
