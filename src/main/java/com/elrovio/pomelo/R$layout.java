/*
 * Maps each layout name to an int constant whose high part is 0x7f03; the values run in
 * declaration order from 0x7f030000 for activity_advert_web up by one per field to 0x7f03004f for
 * welcome_page_3, so the 80 fields leave no gap. The class holds only public static final ints,
 * which Java copies into any class that reads them, so callers must be compiled again to see a
 * changed value.
 */
package com.elrovio.pomelo;

/**
 * Being final with only static constants, the class is read through its name and never
 * instantiated by the code that uses it.
 */
public final class R$layout {
	public static final int activity_advert_web=0x7f030000;
	public static final int activity_camera=0x7f030001;
	public static final int activity_color=0x7f030002;
	public static final int activity_edit_cut=0x7f030003;
	public static final int activity_edit_cut_scale=0x7f030004;
	public static final int activity_edit_rotate=0x7f030005;
	public static final int activity_enhance=0x7f030006;
	public static final int activity_fade=0x7f030007;
	public static final int activity_main=0x7f030008;
	public static final int activity_material_center=0x7f030009;
	public static final int activity_material_download=0x7f03000a;
	public static final int activity_setting=0x7f03000b;
	public static final int activity_sharp=0x7f03000c;
	public static final int activity_tilt=0x7f03000d;
	public static final int activity_vignette=0x7f03000e;
	public static final int activity_welcome=0x7f03000f;
	/**
	 * album_gallery, album_grid and album_list share names with constants in R$id but carry
	 * separate values here, 0x7f030010, 0x7f030011 and 0x7f030013, so the class named at the call
	 * site decides which number is used.
	 */
	public static final int album_gallery=0x7f030010;
	public static final int album_grid=0x7f030011;
	public static final int album_grid_item=0x7f030012;
	public static final int album_list=0x7f030013;
	public static final int album_list_item=0x7f030014;
	public static final int album_main=0x7f030015;
	public static final int app_download_notification=0x7f030016;
	public static final int camera_filter_list_item=0x7f030017;
	public static final int camera_setting=0x7f030018;
	/**
	 * The fifteen com_facebook_ layouts take the consecutive block 0x7f030019 to 0x7f030027.
	 */
	public static final int com_facebook_friendpickerfragment=0x7f030019;
	public static final int com_facebook_login_activity_layout=0x7f03001a;
	public static final int com_facebook_picker_activity_circle_row=0x7f03001b;
	public static final int com_facebook_picker_checkbox=0x7f03001c;
	public static final int com_facebook_picker_image=0x7f03001d;
	public static final int com_facebook_picker_list_row=0x7f03001e;
	public static final int com_facebook_picker_list_section_header=0x7f03001f;
	public static final int com_facebook_picker_search_box=0x7f030020;
	public static final int com_facebook_picker_title_bar=0x7f030021;
	public static final int com_facebook_picker_title_bar_stub=0x7f030022;
	public static final int com_facebook_placepickerfragment=0x7f030023;
	public static final int com_facebook_placepickerfragment_list_row=0x7f030024;
	public static final int com_facebook_search_bar_layout=0x7f030025;
	public static final int com_facebook_tooltip_bubble=0x7f030026;
	public static final int com_facebook_usersettingsfragment=0x7f030027;
	public static final int common_bottom_menu_bg=0x7f030028;
	public static final int dialog_alert=0x7f030029;
	public static final int dialog_alert_edit_text=0x7f03002a;
	public static final int dialog_alert_ok=0x7f03002b;
	public static final int dialog_anim=0x7f03002c;
	public static final int dialog_push=0x7f03002d;
	public static final int edit_activity_main=0x7f03002e;
	public static final int edit_effect_header=0x7f03002f;
	public static final int edit_material_footer=0x7f030030;
	public static final int filter_list_item=0x7f030031;
	public static final int fragment_filter=0x7f030032;
	public static final int home_push_pop=0x7f030033;
	public static final int img_edit_clip_view=0x7f030034;
	public static final int increment_popup_dialog=0x7f030035;
	public static final int layout_common_bottom_bar=0x7f030036;
	public static final int layout_function_top_bar=0x7f030037;
	public static final int lv_imagesavepath_item=0x7f030038;
	public static final int lv_material_item=0x7f030039;
	public static final int material_item=0x7f03003a;
	public static final int material_list_item=0x7f03003b;
	public static final int mtprogress_dialog_view=0x7f03003c;
	public static final int notification=0x7f03003d;
	public static final int notification_inc=0x7f03003e;
	public static final int notification_view=0x7f03003f;
	public static final int save_and_share=0x7f030040;
	public static final int seekbar_tip_content=0x7f030041;
	public static final int setting_about=0x7f030042;
	public static final int setting_choose_pic_size=0x7f030043;
	public static final int setting_feedback=0x7f030044;
	public static final int setting_save_path=0x7f030045;
	public static final int share_account_login=0x7f030046;
	public static final int share_header=0x7f030047;
	public static final int share_pic=0x7f030048;
	public static final int share_pop=0x7f030049;
	public static final int share_pop_top=0x7f03004a;
	public static final int share_showpic_dialog=0x7f03004b;
	public static final int typing_filter=0x7f03004c;
	/**
	 * welcome_page_1 to welcome_page_3 are consecutive, so page n is welcome_page_1 plus (n - 1);
	 * for example page 3 is 0x7f03004d + 2 = 0x7f03004f.
	 */
	public static final int welcome_page_1=0x7f03004d;
	public static final int welcome_page_2=0x7f03004e;
	public static final int welcome_page_3=0x7f03004f;
}
