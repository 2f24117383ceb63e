/*
 * Integer constants named after camera quirks and settings. DeviceStrategyLoader reads
 * strategy_url through context.getString, so these values act as string resource ids.
 */
package com.elrovio.camera;

public final class CameraStringRes {

    /**
     * The values are distinct and fill a contiguous range of 23 starting at app_name's value,
     * though not every name follows numeric order.
     */
    public static final int app_name = 2131296256;

    /**
     * DeviceStrategyLoader reads this to get the address it sends the device model to.
     */
    public static final int strategy_url = 2131296257;

    public static final int front_camera_preview_180 = 2131296258;

    public static final int front_camera_not_mirror = 2131296259;

    public static final int front_camera_vertical_mirror = 2131296260;

    public static final int back_camera_vertical_mirror = 2131296261;

    public static final int front_camera_vertical_and_horizontal_mirror = 2131296262;

    public static final int camera_not_supported_metering = 2131296263;

    public static final int front_camera_not_supported_metering = 2131296264;

    public static final int camera_zoom_drag_bug = 2131296265;

    public static final int opengl_camera_zoom_bug = 2131296266;

    public static final int back_camera_picture_rotation_180 = 2131296268;

    public static final int front_camera_picture_rotation_180 = 2131296269;

    public static final int camera_picture_rotation_180 = 2131296267;

    public static final int camera_zoom_max_23 = 2131296270;

    public static final int camera_zoom_max_30 = 2131296271;

    public static final int camera_preview_normal_render = 2131296272;

    public static final int back_camera_auto_rotation = 2131296273;

    public static final int rotation_view_bug = 2131296274;

    public static final int camera_not_cancel_auto_focus = 2131296275;

    public static final int torch_can_not_close = 2131296276;

    public static final int flash_close_camera = 2131296277;

    public static final int flash_or_zoom_cancle_focus = 2131296278;
}
