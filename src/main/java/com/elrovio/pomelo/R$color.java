/*
 * Maps each color resource name to its int ID in the 0x7f07 block, and the fields hold these IDs
 * rather than packed color values. The final class holds no state and needs no call order. Its 86
 * fields are listed in ASCII order of name, so the numbers jump around: pink is 0x04 while
 * pink_list is 0x0d.
 */
package com.elrovio.pomelo;

public final class R$color {
	/**
	 * Java names are case-sensitive, so Ablack (entry 0x00) and ablack (entry 0x0c, on the next
	 * line) are two distinct constants with different IDs. Using one in place of the other still
	 * compiles but refers to a different resource.
	 */
	public static final int Ablack = 0x7f070000;
	public static final int ablack = 0x7f07000c;
	public static final int album_bucket_bg = 0x7f070045;
	public static final int black = 0x7f07000b;
	public static final int blue = 0x7f070002;
	public static final int bottom_bar_bg = 0x7f070011;
	public static final int bottom_btn_txt_common = 0x7f07004f;
	public static final int bottom_menu_bg = 0x7f070036;
	public static final int btn_text_click_effect = 0x7f070050;
	public static final int btn_text_click_effect_white = 0x7f070015;
	public static final int c_436587 = 0x7f070039;
	public static final int c_7f3b3b3b = 0x7f07003b;
	public static final int c_80ffffff = 0x7f070038;
	public static final int cam_setting_text_color = 0x7f070051;
	public static final int cam_setting_text_gray = 0x7f070018;
	public static final int cam_top_bottom_bg = 0x7f07002c;
	public static final int cam_top_bottom_bg_alpha = 0x7f07002d;
	public static final int camera_bg = 0x7f070010;
	public static final int camera_bottom_bg = 0x7f07002e;
	/**
	 * 相机拍照设置选中时颜色
	 */
	public static final int camera_setting_select_color = 0x7f07000e;
	public static final int camera_take_photo_end = 0x7f07000f;
	public static final int camera_top_bg = 0x7f07002f;
	public static final int cancel_pressed = 0x7f07004a;
	/**
	 * The eleven com_facebook_ entries form one unbroken run, 0x19 through 0x23. The run starts
	 * with com_facebook_picker_search_bar_background, not with this first-listed line at 0x1b.
	 */
	public static final int com_facebook_blue = 0x7f07001b;
	public static final int com_facebook_likeboxcountview_border_color = 0x7f070022;
	public static final int com_facebook_likeboxcountview_text_color = 0x7f070023;
	public static final int com_facebook_likebutton_text_color = 0x7f070021;
	public static final int com_facebook_likeview_text_color = 0x7f070020;
	public static final int com_facebook_loginview_text_color = 0x7f07001f;
	public static final int com_facebook_picker_search_bar_background = 0x7f070019;
	public static final int com_facebook_picker_search_bar_text = 0x7f07001a;
	public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f07001d;
	public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f07001c;
	public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f07001e;
	public static final int common_bg = 0x7f07003a;
	public static final int crop_text_color_selector = 0x7f070052;
	public static final int crop_text_selected_color = 0x7f07003d;
	public static final int cut_reset_gray = 0x7f07003c;
	public static final int del_bg_normal = 0x7f070046;
	public static final int del_bg_press = 0x7f070047;
	public static final int dialog_gray = 0x7f070009;
	public static final int disable_btn_gray = 0x7f070013;
	/**
	 * 图片编辑界面，裁剪结束按钮颜色
	 */
	public static final int edit_cut_finish = 0x7f070053;
	public static final int gray = 0x7f070001;
	public static final int half_pink = 0x7f070017;
	/**
	 * 图片保存路径选择
	 */
	public static final int image_save_path_btn_item_bg_c = 0x7f07004d;
	/**
	 * The Javadoc above documents only image_save_path_btn_item_bg_c. This field and the two below
	 * share its prefix but have no doc of their own. The pair order is reversed numerically: _n
	 * here is 0x4c, one below _c at 0x4d.
	 */
	public static final int image_save_path_btn_item_bg_n = 0x7f07004c;
	public static final int image_save_path_btn_text = 0x7f07004e;
	public static final int image_save_path_list_bg = 0x7f07004b;
	public static final int ios7_blue = 0x7f070033;
	public static final int ios7_gray = 0x7f070032;
	public static final int ios7_main_menu_gray = 0x7f070034;
	public static final int ios7_pink = 0x7f070012;
	public static final int ios7_white = 0x7f070031;
	public static final int lightpink = 0x7f070005;
	public static final int lucency = 0x7f070008;
	public static final int material_description = 0x7f07002a;
	public static final int material_free_down = 0x7f070028;
	public static final int material_free_down_pressed = 0x7f070029;
	public static final int material_progress_bg = 0x7f070027;
	public static final int material_top = 0x7f070026;
	public static final int material_unlock = 0x7f070024;
	public static final int material_unlock_pressed = 0x7f070025;
	public static final int pink = 0x7f070004;
	/**
	 * 粉色列表
	 */
	public static final int pink_list = 0x7f07000d;
	public static final int red = 0x7f070003;
	public static final int save_share_text_black = 0x7f070016;
	/**
	 * 设置页面
	 */
	public static final int setting_arrow = 0x7f070044;
	/**
	 * As with the save-path group, the doc comment above attaches only to setting_arrow (0x44).
	 * The item colors below run 0x40 for _n, 0x41 for _c, 0x42 for text and 0x43 for line, so _n
	 * again comes before _c numerically.
	 */
	public static final int setting_item_bg_c = 0x7f070041;
	public static final int setting_item_bg_n = 0x7f070040;
	public static final int setting_item_text = 0x7f070042;
	public static final int setting_line = 0x7f070043;
	public static final int setting_pink_bg = 0x7f070014;
	public static final int setting_title_bg = 0x7f07003e;
	public static final int setting_title_text = 0x7f07003f;
	/**
	 * 分享弹窗背景以及分割线
	 */
	public static final int share_pop_bg = 0x7f070049;
	/**
	 * share_pop_line_gray (0x48) is one below share_pop_bg (0x49), and the doc comment above
	 * covers share_pop_bg alone.
	 */
	public static final int share_pop_line_gray = 0x7f070048;
	public static final int sub_menu_bg = 0x7f070035;
	public static final int tab_btn_text = 0x7f070054;
	public static final int top_bar_bg = 0x7f070030;
	public static final int top_bar_btn_txt_common = 0x7f070055;
	public static final int top_bar_selected = 0x7f070037;
	public static final int welcome_bg = 0x7f07002b;
	public static final int white = 0x7f07000a;
	public static final int white_gray = 0x7f070007;
	/**
	 * This last line holds entry 0x06. The highest entry in the block is top_bar_btn_txt_common at
	 * 0x55 (85), so a new color needs a value unused in 0x00 to 0x55 to stay unique.
	 */
	public static final int yellow = 0x7f070006;
}
