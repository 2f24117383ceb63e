/*
 * States of the camera lifecycle, held by the activity's cameraState field.
 */
package com.elrovio.camera;

public enum CameraState {

    CAMERA_NONE,

    CAMERA_OPENING,

    CAMERA_OPENED,

    CAMERA_TAKING_PHOTO,

    CAMERA_CLOSED,

    CAMERA_OPEN_FIAL,

    CAMERA_PAUSED,

    CAMERA_RESUMED;
}
