/*
 * Lazily created singleton that maps keys to TransferTask records and TaskListener objects. When
 * setState changes a key's task, it looks up that key's listener and passes it the stored task.
 */
package com.elrovio.http;

import java.util.HashMap;

import com.elrovio.http.api.TaskListener;

public class TaskManager {

	private static volatile TaskManager instance;

	private TaskManager() {
	}

	/**
	 * Double-checked locking; volatile makes the constructed instance visible to other threads.
	 */
	public static TaskManager getInstance() {
		if (instance == null) {
			synchronized (TaskManager.class) {
				if (instance == null) {
					instance = new TaskManager();
				}
			}
		}
		return instance;
	}

	private HashMap listeners = new HashMap();

	private HashMap states = new HashMap();

	private void putState(TransferTask state, Object key) {
		states.put(key, state);
	}

	public void setState(TransferTask state, Object key) {
		putState(state, key);
		// Replaces the task for the key and notifies every time.
		notifyChanged(key);
	}

	public void setState(TransferState state, Object key) {

		TransferTask t = (TransferTask) states.get(key);
		if (t == null) {
			TransferTask ts;
			ts = new TransferTask(TransferState.FAILURE);
			putState(ts, key);
			notifyChanged(key);
		} else {
			// For an existing task, the listener hears only of a real state change; the same
			// object is updated in place.
			if (t.state != state) {
				t.state = state;
				putState(t, key);
				notifyChanged(key);
			}
		}
	}

	public void notifyListener(Object key) {
		TaskListener listener = (TaskListener) listeners.get(key);
		if (listener != null) {
			// Keys without a listener are skipped without any error.
			listener.onStateChanged(getState(key));
		}
	}

	public TaskListener getListener(Object key) {
		return (TaskListener) listeners.get(key);
	}

	public TransferTask getState(Object key) {
		return (TransferTask) states.get(key);
	}

	public void notifyChanged(Object key) {
		notifyListener(key);
	}
}
