/*
 * Callbacks from CameraZoomSeekBar for drag start, progress change and drag end.
 */
package com.elrovio.camera;

public interface ZoomBarListener {
    void onZoomDragEnd(CameraZoomSeekBar seekBar);

    void onZoomProgressChanged(CameraZoomSeekBar seekBar, int progress);

    void onZoomDragStart(CameraZoomSeekBar seekBar);
}
