package com.elrovio.camera;

/**
 * UI operations that camera code can ask the screen to perform.
 */
public interface CameraUiCallback {
    void setZoomLevel(int zoom);

    void setFocusPoint(int x, int y);

    void setFlashEnabled(boolean isEnabled);

    void setSoundEnabled(boolean isEnabled);

    void showMessage(String message);

    void setGridEnabled(boolean isEnabled);

    void setMirrorEnabled(boolean isEnabled);

    void resetZoom();

    void showPreview();

    void hideControls();

    void releaseCamera();
}
