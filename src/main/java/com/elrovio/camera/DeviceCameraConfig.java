/*
 * Holds preview and picture width/height pairs for the front and back cameras, plus a build model
 * string, filled from a JSON object by fromJson. Each key is read only when present and non-null,
 * so missing keys leave the ints at 0 and the model at the empty string. The remaining members are
 * plain getters and setters over the same fields.
 */
package com.elrovio.camera;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCameraConfig {

    /**
     * Starts empty and stays so unless fromJson finds a buildModel key or setBuildModel is called.
     */
    private String buildModel = "";
    private int frontPreviewWidth;
    private int frontPreviewHeight;
    private int frontPictureWidth;
    private int frontPictureHeight;
    private int backPreviewWidth;
    private int backPreviewHeight;
    private int backPictureWidth;
    private int backPictureHeight;

    /**
     * Throws JSONException when the text is not a JSON object, or when a present value cannot be
     * read as the requested type, e.g. "frontPreviewWidth": "abc". Numeric strings such as "640"
     * are coerced to ints.
     */
    public static DeviceCameraConfig fromJson(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        DeviceCameraConfig config = new DeviceCameraConfig();

        // isNull is true both for an absent key and for an explicit JSON null, so either case
        // keeps the default.
        if (!jsonObj.isNull("buildModel")) {
            config.setBuildModel(jsonObj.getString("buildModel"));
        }
        if (!jsonObj.isNull("frontPreviewWidth")) {
            config.setFrontPreviewWidth(jsonObj.getInt("frontPreviewWidth"));
        }
        if (!jsonObj.isNull("frontPreviewHeight")) {
            config.setFrontPreviewHeight(jsonObj.getInt("frontPreviewHeight"));
        }
        if (!jsonObj.isNull("backPreviewWidth")) {
            config.setBackPreviewWidth(jsonObj.getInt("backPreviewWidth"));
        }
        if (!jsonObj.isNull("backPreviewHeight")) {
            config.setBackPreviewHeight(jsonObj.getInt("backPreviewHeight"));
        }
        if (!jsonObj.isNull("frontPictureWidth")) {
            config.setFrontPictureWidth(jsonObj.getInt("frontPictureWidth"));
        }
        if (!jsonObj.isNull("frontPictureHeight")) {
            config.setFrontPictureHeight(jsonObj.getInt("frontPictureHeight"));
        }
        if (!jsonObj.isNull("backPictureWidth")) {
            config.setBackPictureWidth(jsonObj.getInt("backPictureWidth"));
        }
        if (!jsonObj.isNull("backPictureHeight")) {
            config.setBackPictureHeight(jsonObj.getInt("backPictureHeight"));
        }
        return config;
    }

    /**
     * Returns 0 until set, which is also what an absent key yields.
     */
    public int getFrontPreviewWidth() {
        return frontPreviewWidth;
    }

    public void setFrontPreviewWidth(int frontPreviewWidth) {
        this.frontPreviewWidth = frontPreviewWidth;
    }

    public void setBuildModel(String buildModel) {
        this.buildModel = buildModel;
    }

    public int getFrontPreviewHeight() {
        return frontPreviewHeight;
    }

    public void setFrontPreviewHeight(int frontPreviewHeight) {
        this.frontPreviewHeight = frontPreviewHeight;
    }

    public int getFrontPictureWidth() {
        return frontPictureWidth;
    }

    public void setFrontPictureWidth(int frontPictureWidth) {
        this.frontPictureWidth = frontPictureWidth;
    }

    public int getFrontPictureHeight() {
        return frontPictureHeight;
    }

    public void setFrontPictureHeight(int frontPictureHeight) {
        this.frontPictureHeight = frontPictureHeight;
    }

    /**
     * Back-camera values are parsed from their own keys and never fall back to the front values.
     */
    public int getBackPreviewWidth() {
        return backPreviewWidth;
    }

    public void setBackPreviewWidth(int backPreviewWidth) {
        this.backPreviewWidth = backPreviewWidth;
    }

    public int getBackPreviewHeight() {
        return backPreviewHeight;
    }

    public void setBackPreviewHeight(int backPreviewHeight) {
        this.backPreviewHeight = backPreviewHeight;
    }

    public int getBackPictureWidth() {
        return backPictureWidth;
    }

    public void setBackPictureWidth(int backPictureWidth) {
        this.backPictureWidth = backPictureWidth;
    }

    public int getBackPictureHeight() {
        return backPictureHeight;
    }

    public void setBackPictureHeight(int backPictureHeight) {
        this.backPictureHeight = backPictureHeight;
    }
}
