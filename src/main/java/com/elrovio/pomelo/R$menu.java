/*
 * Holds the single menu constant main, whose value has high part 0x7f0c.
 */
package com.elrovio.pomelo;

public final class R$menu {
	public static final int main=0x7f0c0000;
}
