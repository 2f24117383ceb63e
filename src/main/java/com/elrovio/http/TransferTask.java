/*
 * Mutable record of a transfer's bytes done, total bytes and state; its fields are public and
 * updated in place by update or by callers.
 */
package com.elrovio.http;

import java.lang.reflect.Field;

public class TransferTask {
	public long transferred;
	public long total;

	public TransferState state = TransferState.UNSTART;

	public TransferTask(long transferred, long total, TransferState state) {
		this.transferred = transferred;
		this.total = total;
		this.state = state;
	}

	/**
	 * When only a state is given, transferred and total start at 0.
	 */
	public TransferTask(TransferState state) {
		this.state = state;
	}

	public void update(long transferred, long total, TransferState state) {
		this.transferred = transferred;
		this.total = total;
		this.state = state;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			// Lists every declared field through reflection, for example "transferred=10
			// total=100  state=TRANSFERRING  "; if reflection fails it returns null.
			Field[] fields = this.getClass().getDeclaredFields();
			for (Field field : fields) {
				sb.append(field.getName() + "=" + field.get(this) + "  ");
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
