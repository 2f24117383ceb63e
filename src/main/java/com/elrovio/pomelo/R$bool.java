/*
 * Holds the IDs of two boolean resources: front takes entry 0x0000 and debug takes 0x0001.
 */
package com.elrovio.pomelo;

public final class R$bool {
	public static final int debug = 0x7f0b0001;
	public static final int front = 0x7f0b0000;
}
