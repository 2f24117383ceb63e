/*
 * Holds a single fixed integer id constant named front.
 */
package com.elrovio.camera;

public final class CameraFacingIds {

    public static final int front = 2131427328;
}
