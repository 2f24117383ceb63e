package com.elrovio.camera;

/**
 * Camera events that the controller and the renderer report to the screen.
 */
public interface CameraUiCallback {
    void onOrientationChanged(int orientation);

    void onPreviewSizeChanged(int width, int height);

    void onCameraOpened(boolean success);

    void onPreviewStarted(boolean success);

    void onFlashModeChanged(String flashMode);

    void onPreviewStopped(boolean success);

    void onCameraClosed(boolean success);

    void onCameraOpening();

    void showPreview();

    void onPreviewStopping();

    void onCameraReleasing();
}
