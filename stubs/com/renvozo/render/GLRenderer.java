// Stand-in for the app's GL camera renderer (com.renvozo.render, a renderer that isn't rebuilt here): a plain
// stand-in. It starts the camera preview and reports it; it draws nothing.
package com.renvozo.render;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.elrovio.camera.CameraUiCallback;

public class GLRenderer {

    private Object effect;

    public GLRenderer(Context context, Object effect) {
        this.effect = effect;
    }

    public void setRenderMode(int mode) {
    }

    public void setSurfaceView(GLSurfaceView view) {
    }

    public void setEffect(Object effect) {
        this.effect = effect;
    }

    /** The frames' consumer; the stand-in drops them. */
    public Camera.PreviewCallback getPreviewCallback() {
        return new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
            }
        };
    }

    /**
     * Starts the camera's preview at the given turn and reports it to the screen as started
     * (CameraUiCallback.setSoundEnabled is the screen's "preview started").
     */
    public void setCamera(Camera camera, int rotation, boolean mirror, boolean front, final CameraUiCallback listener) {
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(rotation);
        camera.startPreview();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPreviewStarted(true);
            }
        });
    }

    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void stopRendering() {
    }

    public void destroy() {
    }
}
