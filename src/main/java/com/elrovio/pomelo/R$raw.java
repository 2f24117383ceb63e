/*
 * Names four raw constants, valued 0x7f050000 to 0x7f050003 in declaration order.
 */
package com.elrovio.pomelo;

public final class R$raw {
	public static final int beauty_ok=0x7f050000;
	public static final int focus_failure=0x7f050001;
	public static final int focus_success=0x7f050002;
	public static final int timing=0x7f050003;
}
