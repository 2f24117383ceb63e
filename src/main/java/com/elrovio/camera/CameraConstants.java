/*
 * Final holder class in the camera package, with no members.
 */
package com.elrovio.camera;

public final class CameraConstants {
}
