/*
 * Holds named int identifiers that other code refers to by name; the class has only public static
 * final fields, no methods and no mutable state, so nothing here runs and no call order matters.
 * Every value shares the high part 0x7f06, and the fields are listed in ASCII order of their names
 * rather than by value. Each field is a compile-time constant, so Java copies its number into any
 * class that reads it, and a changed value only reaches those classes once they are compiled
 * again.
 */
package com.elrovio.pomelo;

/**
 * The class is final and declares only static constants, so callers read fields through the class
 * name and never need an instance; what ends up stored in a reading class is the number, not a
 * link to the name.
 */
public final class R$id {
	/**
	 * LinearLayout1, linearLayout1 and linear_layout1 are three separate constants with the values
	 * 0x7f06017a, 0x7f060185 and 0x7f060193; Java names are case-sensitive, so picking the wrong
	 * spelling still compiles and silently yields a different identifier.
	 */
	public static final int LinearLayout1=0x7f06017a;
	public static final int ViewMainTop=0x7f0600de;
	/**
	 * action_settings sorts near the top by name but holds the highest value in the class,
	 * 0x7f0601a0, which shows that the position of a field says nothing about its number.
	 */
	public static final int action_settings=0x7f0601a0;
	public static final int advert_web=0x7f060020;
	public static final int advise_topview=0x7f06016f;
	/**
	 * The album_ constants lie between 0x7f06009f (album_grid) and 0x7f0600aa (album_title), with
	 * icon at 0x7f0600a4 and topbar at 0x7f0600a8 inside that span and album_view_pager outside it
	 * at 0x7f060099; album_gallery, album_grid and album_list also exist in R$layout with
	 * different values, so the qualifying class, not the name, decides which number a caller gets.
	 */
	public static final int album_content=0x7f0600a6;
	public static final int album_dir_name=0x7f0600a5;
	public static final int album_dir_thumb=0x7f0600a3;
	public static final int album_gallery=0x7f0600a9;
	public static final int album_grid=0x7f06009f;
	public static final int album_list=0x7f0600a2;
	public static final int album_selector=0x7f0600a7;
	public static final int album_thumb=0x7f0600a0;
	public static final int album_thumb_checked=0x7f0600a1;
	public static final int album_title=0x7f0600aa;
	public static final int album_view_pager=0x7f060099;
	/**
	 * The lowest values, 0x7f060000 to 0x7f06001f, belong to 32 unprefixed names such as disabled,
	 * normal, visible, gone, always, never, button, top, left and right; advert_web follows
	 * directly at 0x7f060020.
	 */
	public static final int always=0x7f060010;
	public static final int alwaysScroll=0x7f060002;
	/**
	 * The eight app_ constants take the consecutive values 0x7f060101 to 0x7f060108, but not in
	 * declared order: app_name_title is lowest at 0x7f060101 and app_progress highest at
	 * 0x7f060108, so one cannot be reached from another by adding an offset based on declaration
	 * position.
	 */
	public static final int app_logo=0x7f060102;
	public static final int app_logo_province=0x7f060103;
	public static final int app_name=0x7f060104;
	public static final int app_name_title=0x7f060101;
	public static final int app_need_size=0x7f060107;
	public static final int app_progress=0x7f060108;
	public static final int app_size=0x7f060106;
	public static final int app_version=0x7f060105;
	public static final int auto=0x7f06000d;
	public static final int bg=0x7f060098;
	public static final int bg_black_down=0x7f060039;
	public static final int bottom=0x7f06001a;
	public static final int bottom_bar=0x7f060045;
	public static final int bottom_view=0x7f06009e;
	public static final int box_count=0x7f060019;
	public static final int btn_accountlogin_facebook=0x7f060187;
	public static final int btn_album=0x7f06003c;
	public static final int btn_back=0x7f060024;
	public static final int btn_camera=0x7f0600ab;
	public static final int btn_camera_switch=0x7f060032;
	public static final int btn_cancel=0x7f060079;
	public static final int btn_choose=0x7f06013c;
	public static final int btn_color=0x7f0600e7;
	public static final int btn_cut=0x7f0600e9;
	public static final int btn_del=0x7f06009d;
	public static final int btn_enhance=0x7f0600e6;
	public static final int btn_fade=0x7f0600eb;
	public static final int btn_flashlight=0x7f060031;
	/**
	 * Each btn_ quality constant here is followed by the iv_ constant with the same suffix at the
	 * next value, for example btn_full_high_definition 0x7f060170 and iv_full_high_definition
	 * 0x7f060171, continuing through btn_ultra_high_definition, btn_high_definition and
	 * btn_standard up to btn_ordinary 0x7f060178 and iv_ordinary 0x7f060179.
	 */
	public static final int btn_full_high_definition=0x7f060170;
	public static final int btn_go_home=0x7f060030;
	public static final int btn_high_definition=0x7f060174;
	public static final int btn_home=0x7f060132;
	public static final int btn_home_album=0x7f060069;
	public static final int btn_home_camera=0x7f060068;
	public static final int btn_home_iv=0x7f060133;
	public static final int btn_layout=0x7f0600d7;
	public static final int btn_left=0x7f06016c;
	public static final int btn_line=0x7f0600b6;
	public static final int btn_negative=0x7f0600d8;
	public static final int btn_ok=0x7f06009b;
	public static final int btn_open=0x7f06013b;
	public static final int btn_ordinary=0x7f060178;
	public static final int btn_picture_quality=0x7f06007c;
	public static final int btn_positive=0x7f0600d9;
	public static final int btn_right=0x7f06017b;
	public static final int btn_rotate=0x7f0600e8;
	public static final int btn_save=0x7f060134;
	public static final int btn_save_back=0x7f060164;
	public static final int btn_save_iv=0x7f060135;
	public static final int btn_share=0x7f06009c;
	/**
	 * Ten of the btn_share_ constants fall in 0x7f060194 to 0x7f06019e, from btn_share_instagram
	 * to btn_share_weibo, with linear_layout2 at 0x7f060197 between btn_share_twitter and
	 * btn_share_sms; btn_share_return 0x7f06018a, btn_share_send 0x7f06018c and the unsuffixed
	 * btn_share 0x7f06009c lie outside that block.
	 */
	public static final int btn_share_email=0x7f060199;
	public static final int btn_share_facebook=0x7f060195;
	public static final int btn_share_instagram=0x7f060194;
	public static final int btn_share_line=0x7f06019d;
	public static final int btn_share_more=0x7f06019a;
	public static final int btn_share_pyq=0x7f06019b;
	public static final int btn_share_return=0x7f06018a;
	public static final int btn_share_send=0x7f06018c;
	public static final int btn_share_sms=0x7f060198;
	public static final int btn_share_twitter=0x7f060196;
	public static final int btn_share_weibo=0x7f06019e;
	public static final int btn_share_wxhy=0x7f06019c;
	public static final int btn_sharp=0x7f0600ea;
	public static final int btn_square=0x7f0600b7;
	public static final int btn_standard=0x7f060176;
	public static final int btn_start_again=0x7f06016a;
	public static final int btn_takephoto=0x7f06003e;
	public static final int btn_ultra_high_definition=0x7f060172;
	public static final int btn_vignette=0x7f0600ec;
	public static final int btn_weak=0x7f0600ed;
	public static final int button=0x7f060018;
	public static final int camera_bottom=0x7f06003a;
	public static final int camera_top_layout=0x7f06002f;
	public static final int cb_edit_switch=0x7f0600e3;
	public static final int cb_square_camera=0x7f06003f;
	public static final int center=0x7f06001d;
	public static final int center_view=0x7f06009a;
	public static final int checkbox_line=0x7f060033;
	public static final int click_down=0x7f060114;
	public static final int click_down_img=0x7f060115;
	public static final int click_upload=0x7f060109;
	public static final int close=0x7f060130;
	public static final int color_seekbar=0x7f060047;
	/**
	 * The com_facebook_ constants, together with picker_subtitle at 0x7f0600c7, fill the range
	 * 0x7f0600b8 to 0x7f0600d1; some of these names, such as com_facebook_picker_checkbox, also
	 * appear in R$layout with unrelated values.
	 */
	public static final int com_facebook_body_frame=0x7f0600ca;
	public static final int com_facebook_button_xout=0x7f0600cc;
	public static final int com_facebook_login_activity_progress_bar=0x7f0600ba;
	public static final int com_facebook_picker_activity_circle=0x7f0600b9;
	public static final int com_facebook_picker_checkbox=0x7f0600bc;
	public static final int com_facebook_picker_checkbox_stub=0x7f0600c0;
	public static final int com_facebook_picker_divider=0x7f0600c4;
	public static final int com_facebook_picker_done_button=0x7f0600c3;
	public static final int com_facebook_picker_image=0x7f0600bd;
	public static final int com_facebook_picker_list_section_header=0x7f0600c1;
	public static final int com_facebook_picker_list_view=0x7f0600b8;
	public static final int com_facebook_picker_profile_pic_stub=0x7f0600be;
	public static final int com_facebook_picker_row_activity_circle=0x7f0600bb;
	public static final int com_facebook_picker_search_text=0x7f0600c9;
	public static final int com_facebook_picker_title=0x7f0600bf;
	public static final int com_facebook_picker_title_bar=0x7f0600c6;
	public static final int com_facebook_picker_title_bar_stub=0x7f0600c5;
	public static final int com_facebook_picker_top_bar=0x7f0600c2;
	public static final int com_facebook_search_bar_view=0x7f0600c8;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0600ce;
	public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0600cd;
	public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0600cb;
	public static final int com_facebook_usersettingsfragment_login_button=0x7f0600d1;
	public static final int com_facebook_usersettingsfragment_logo_image=0x7f0600cf;
	public static final int com_facebook_usersettingsfragment_profile_name=0x7f0600d0;
	public static final int common_bottom_bar=0x7f06004c;
	public static final int context=0x7f0600dd;
	public static final int copyright_zh=0x7f06016e;
	public static final int cover_view=0x7f060041;
	/**
	 * The crop_ and cut_ sets use the same seven ratio suffixes but distinct values, crop_ from
	 * 0x7f06004f to 0x7f060055 and cut_ from 0x7f060056 to 0x7f06005c, and the suffix order
	 * differs between them; adding 6 maps crop_1_1 0x7f060050 to cut_1_1 0x7f060056, yet crop_3_4
	 * 0x7f060051 plus 6 is cut_3_2, so no fixed offset links the two sets.
	 */
	public static final int crop_16_9=0x7f060055;
	public static final int crop_1_1=0x7f060050;
	public static final int crop_2_3=0x7f060052;
	public static final int crop_3_2=0x7f060054;
	public static final int crop_3_4=0x7f060051;
	public static final int crop_4_3=0x7f060053;
	public static final int crop_free=0x7f06004f;
	public static final int crop_radio_group=0x7f06004e;
	public static final int crop_reset=0x7f06004d;
	public static final int cut_16_9=0x7f06005b;
	public static final int cut_1_1=0x7f060056;
	public static final int cut_2_3=0x7f060059;
	public static final int cut_3_2=0x7f060057;
	public static final int cut_3_4=0x7f06005a;
	public static final int cut_4_3=0x7f060058;
	public static final int cut_free=0x7f06005c;
	public static final int cut_scrollview=0x7f06004b;
	public static final int disabled=0x7f060000;
	public static final int down_click_linearLayout=0x7f06010f;
	public static final int downlaod_progress_horizontal=0x7f060159;
	/**
	 * download_layout at 0x7f060153, status, status_img, status_txt, download_app_name,
	 * download_app_version and downlaod_progress_horizontal run consecutively up to 0x7f060159,
	 * and the setup_ constants continue straight on from setup_layout 0x7f06015a to setup_text
	 * 0x7f06015f.
	 */
	public static final int download_app_name=0x7f060157;
	public static final int download_app_version=0x7f060158;
	public static final int download_icon=0x7f0600ad;
	public static final int download_layout=0x7f060153;
	public static final int download_name=0x7f0600ae;
	public static final int edit_bottom_arrow=0x7f0600e4;
	public static final int edit_cover_view=0x7f0600ee;
	public static final int edit_feedback_contact=0x7f06017c;
	public static final int edit_feedback_content=0x7f06017d;
	public static final int edt_share_text=0x7f060190;
	public static final int eflv_effect=0x7f0600f5;
	public static final int emlv_material=0x7f0600f3;
	public static final int emptiness_linearlayout=0x7f060046;
	public static final int emptiness_range=0x7f060093;
	public static final int et_message=0x7f0600da;
	public static final int fade_seekbar=0x7f060064;
	public static final int filter_fragment=0x7f0600e1;
	public static final int filter_view=0x7f06003b;
	public static final int gl_surface=0x7f060028;
	public static final int gone=0x7f060005;
	public static final int high=0x7f06000f;
	public static final int home_root_view=0x7f060065;
	public static final int horizontal=0x7f060007;
	public static final int icon=0x7f0600a4;
	public static final int icon_facebook=0x7f060186;
	public static final int ifContentScrolls=0x7f060011;
	public static final int img=0x7f06019f;
	/**
	 * corner_1 to corner_8 take consecutive values 0x7f0600f8 to 0x7f0600ff in declaration order,
	 * so corner_n equals corner_1 plus (n - 1); for example corner_5 is 0x7f0600f8 + 4 =
	 * 0x7f0600fc.
	 */
	public static final int img_edit_clip_view_corner_1=0x7f0600f8;
	public static final int img_edit_clip_view_corner_2=0x7f0600f9;
	public static final int img_edit_clip_view_corner_3=0x7f0600fa;
	public static final int img_edit_clip_view_corner_4=0x7f0600fb;
	public static final int img_edit_clip_view_corner_5=0x7f0600fc;
	public static final int img_edit_clip_view_corner_6=0x7f0600fd;
	public static final int img_edit_clip_view_corner_7=0x7f0600fe;
	public static final int img_edit_clip_view_corner_8=0x7f0600ff;
	public static final int inline=0x7f06001b;
	public static final int insideInset=0x7f06000a;
	public static final int insideOverlay=0x7f060009;
	public static final int invisible=0x7f060004;
	public static final int iv_auto_focus_frame=0x7f06002b;
	public static final int iv_bg=0x7f06013d;
	public static final int iv_bottom=0x7f060022;
	public static final int iv_camera_focus=0x7f06002d;
	public static final int iv_camera_metering=0x7f06002e;
	public static final int iv_chinese_text=0x7f060067;
	public static final int iv_choosefolder_chosen=0x7f060138;
	public static final int iv_close=0x7f0600f7;
	public static final int iv_cover=0x7f0600b5;
	public static final int iv_download_effects=0x7f06006a;
	public static final int iv_filter=0x7f0600b3;
	public static final int iv_filter_name=0x7f060142;
	public static final int iv_filter_selected=0x7f0600f1;
	public static final int iv_flag=0x7f060077;
	public static final int iv_folder=0x7f060137;
	public static final int iv_free=0x7f0600ef;
	public static final int iv_full_high_definition=0x7f060171;
	public static final int iv_high_definition=0x7f060175;
	public static final int iv_icon=0x7f060161;
	public static final int iv_icon_save_ok=0x7f060166;
	public static final int iv_image=0x7f0600f6;
	public static final int iv_instagram=0x7f06006b;
	public static final int iv_is_download=0x7f06013f;
	public static final int iv_logo=0x7f060066;
	public static final int iv_name=0x7f06013e;
	public static final int iv_new_filter=0x7f0600b4;
	public static final int iv_new_flag=0x7f060140;
	public static final int iv_ordinary=0x7f060179;
	public static final int iv_result_image=0x7f060043;
	public static final int iv_save_path=0x7f060084;
	public static final int iv_setting=0x7f06006d;
	public static final int iv_standard=0x7f060177;
	public static final int iv_temp=0x7f060090;
	public static final int iv_ultra_high_definition=0x7f060173;
	public static final int iv_update_new=0x7f060088;
	public static final int ivw_share_thumbnail=0x7f06018e;
	public static final int large=0x7f060016;
	public static final int layout_share_state=0x7f06018d;
	public static final int left=0x7f06001e;
	public static final int line=0x7f060192;
	public static final int line_view=0x7f06002a;
	public static final int linearLayout1=0x7f060185;
	public static final int linear_layout1=0x7f060193;
	public static final int linear_layout2=0x7f060197;
	public static final int list_divider=0x7f0600d6;
	public static final int listfolder=0x7f060182;
	public static final int listlayout=0x7f060181;
	public static final int ll_dialog_alert=0x7f0600d2;
	public static final int ll_effect=0x7f0600f4;
	public static final int ll_flag=0x7f060076;
	public static final int ll_folder_gonepart=0x7f06013a;
	public static final int ll_mainmenu=0x7f0600e5;
	public static final int ll_progress=0x7f060073;
	public static final int ll_saved=0x7f060165;
	public static final int low=0x7f06000e;
	public static final int lv_dialog_alert=0x7f0600d5;
	public static final int lv_material=0x7f060070;
	public static final int m_background=0x7f060100;
	public static final int main_view=0x7f060060;
	public static final int manage_app=0x7f060111;
	public static final int maybe=0x7f060116;
	public static final int maybe_list=0x7f060117;
	public static final int message=0x7f0600d4;
	public static final int middle=0x7f0600db;
	public static final int multipleChoice=0x7f060014;
	public static final int never=0x7f060012;
	public static final int new_folder=0x7f060183;
	public static final int next_time=0x7f060113;
	public static final int none=0x7f060006;
	public static final int normal=0x7f060001;
	/**
	 * The notification_ constants fill 0x7f060145 to 0x7f060152 without gaps but not in declared
	 * order, for instance notification_version 0x7f06014d sits between notification_right_top_left
	 * and notification_right_under_left.
	 */
	public static final int notification_background=0x7f060145;
	public static final int notification_diffsize=0x7f060150;
	public static final int notification_fullsize=0x7f06014f;
	public static final int notification_icon=0x7f060147;
	public static final int notification_layout=0x7f060146;
	public static final int notification_name=0x7f060149;
	public static final int notification_right=0x7f06014a;
	public static final int notification_right_left=0x7f06014b;
	public static final int notification_right_top_left=0x7f06014c;
	public static final int notification_right_under_left=0x7f06014e;
	public static final int notification_title=0x7f060148;
	public static final int notification_update_icon=0x7f060151;
	public static final int notification_update_text=0x7f060152;
	public static final int notification_version=0x7f06014d;
	public static final int only_first_show_iv=0x7f060048;
	public static final int other_operation=0x7f060110;
	public static final int outsideInset=0x7f06000c;
	public static final int outsideOverlay=0x7f06000b;
	public static final int pb_download=0x7f060074;
	public static final int pb_take_photo=0x7f06003d;
	public static final int picker_subtitle=0x7f0600c7;
	public static final int pop_text=0x7f06016b;
	public static final int progeress=0x7f060143;
	public static final int rb_round_line=0x7f060092;
	/**
	 * The numbered recommend groups repeat with a stride of six: recommend_lin1, recommend_logo1,
	 * rec_install1, recommend_pro1, status1 and recommend1 take 0x7f060118 to 0x7f06011d, and
	 * adding 6 gives the members ending in 2, for example rec_install1 0x7f06011a + 6 =
	 * rec_install2 0x7f060120; group 4 ends with recommend4 at 0x7f06012f.
	 */
	public static final int rec_install1=0x7f06011a;
	public static final int rec_install2=0x7f060120;
	public static final int rec_install3=0x7f060126;
	public static final int rec_install4=0x7f06012c;
	public static final int recommend1=0x7f06011d;
	public static final int recommend2=0x7f060123;
	public static final int recommend3=0x7f060129;
	public static final int recommend4=0x7f06012f;
	public static final int recommend_lin1=0x7f060118;
	public static final int recommend_lin2=0x7f06011e;
	public static final int recommend_lin3=0x7f060124;
	public static final int recommend_lin4=0x7f06012a;
	public static final int recommend_logo1=0x7f060119;
	public static final int recommend_logo2=0x7f06011f;
	public static final int recommend_logo3=0x7f060125;
	public static final int recommend_logo4=0x7f06012b;
	public static final int recommend_pro1=0x7f06011b;
	public static final int recommend_pro2=0x7f060121;
	public static final int recommend_pro3=0x7f060127;
	public static final int recommend_pro4=0x7f06012d;
	public static final int right=0x7f06001f;
	public static final int rl_bg=0x7f0600f0;
	public static final int rl_bottom=0x7f060044;
	public static final int rl_bottom_menu=0x7f0600e2;
	/**
	 * Values from 0x7f060025 (rl_camera_view) to 0x7f060040 (tv_camera_ratio) are shared by names
	 * with btn_, iv_, rl_, tv_, pb_, cb_ and other prefixes, so a prefix alone does not tell which
	 * numeric block a constant lies in.
	 */
	public static final int rl_camera_view=0x7f060025;
	public static final int rl_do_poster=0x7f060168;
	public static final int rl_filter_view=0x7f060035;
	public static final int rl_focus_and_line=0x7f060029;
	public static final int rl_folder_visiblepart=0x7f060136;
	public static final int rl_join_facebook_fans=0x7f06008a;
	public static final int rl_notification_bar=0x7f060160;
	public static final int rl_root=0x7f060042;
	public static final int rl_rotate_view=0x7f06005d;
	public static final int rl_share=0x7f060169;
	public static final int rl_surface=0x7f060026;
	public static final int rl_top=0x7f060021;
	public static final int rl_top_bar=0x7f060163;
	public static final int rl_touch_focus=0x7f06002c;
	public static final int rl_viewstub_start_guide=0x7f060096;
	public static final int rl_zoom=0x7f060034;
	public static final int rotate_left=0x7f06005e;
	public static final int round_view=0x7f060094;
	public static final int save_path_text=0x7f060085;
	/**
	 * The sb_ constants are not grouped: sb_ratate is 0x7f06005f, sb_color_saturation,
	 * sb_brightness and sb_contrast are 0x7f060061 to 0x7f060063 with fade_seekbar next at
	 * 0x7f060064, and sb_alpha lies far away at 0x7f0600f2.
	 */
	public static final int sb_alpha=0x7f0600f2;
	public static final int sb_brightness=0x7f060062;
	public static final int sb_color_saturation=0x7f060061;
	public static final int sb_contrast=0x7f060063;
	public static final int sb_ratate=0x7f06005f;
	/**
	 * The setting_ constants interleave with other prefixes between 0x7f06007a and 0x7f06008d, for
	 * example setting_save_path 0x7f060082 is followed by tv_save_path, iv_save_path and
	 * save_path_text at 0x7f060083 to 0x7f060085; setting_about also names a separate constant in
	 * R$layout, 0x7f030042.
	 */
	public static final int setting_about=0x7f06008d;
	public static final int setting_account=0x7f06007b;
	public static final int setting_account_title=0x7f06007a;
	public static final int setting_feedback=0x7f060089;
	public static final int setting_if_save_ori=0x7f06007e;
	public static final int setting_join_facebook_fans=0x7f06008b;
	public static final int setting_rate_us=0x7f06008c;
	public static final int setting_save_path=0x7f060082;
	public static final int setting_sound=0x7f060080;
	public static final int setting_update=0x7f060086;
	public static final int setup_app_name=0x7f06015b;
	public static final int setup_app_version=0x7f06015c;
	public static final int setup_icon=0x7f06015e;
	public static final int setup_layout=0x7f06015a;
	public static final int setup_message=0x7f06015d;
	public static final int setup_text=0x7f06015f;
	public static final int share_pop_top=0x7f060191;
	public static final int share_top=0x7f060189;
	public static final int sharp_seekbar=0x7f06008e;
	public static final int show_new=0x7f06006e;
	public static final int show_new_download=0x7f06006c;
	public static final int singleChoice=0x7f060013;
	public static final int slider_camera_sound=0x7f060081;
	public static final int slider_save_ori=0x7f06007f;
	public static final int small=0x7f060015;
	public static final int standard=0x7f060017;
	public static final int status=0x7f060154;
	public static final int status1=0x7f06011c;
	public static final int status2=0x7f060122;
	public static final int status3=0x7f060128;
	public static final int status4=0x7f06012e;
	public static final int status_img=0x7f060155;
	public static final int status_txt=0x7f060156;
	public static final int subtitle=0x7f0600dc;
	public static final int surface=0x7f060027;
	public static final int tip_info=0x7f060091;
	public static final int title=0x7f0600d3;
	public static final int top=0x7f06001c;
	public static final int top_view=0x7f0600ac;
	public static final int topbar=0x7f0600a8;
	public static final int topview=0x7f06017e;
	public static final int touch_view=0x7f0600e0;
	/**
	 * tv_1 0x7f060036 and tv_2 0x7f060038 are not adjacent, since zoom_bar holds 0x7f060037
	 * between them.
	 */
	public static final int tv_1=0x7f060036;
	public static final int tv_2=0x7f060038;
	public static final int tv_about=0x7f06016d;
	public static final int tv_camera_ratio=0x7f060040;
	public static final int tv_choosefolder_path=0x7f060180;
	public static final int tv_choosefolder_title=0x7f06017f;
	public static final int tv_content=0x7f060162;
	public static final int tv_description=0x7f060072;
	public static final int tv_empty=0x7f060184;
	public static final int tv_filter_name=0x7f06006f;
	public static final int tv_flag_text=0x7f060078;
	public static final int tv_foldername=0x7f060139;
	public static final int tv_name=0x7f0600b2;
	public static final int tv_picture_quality=0x7f06007d;
	public static final int tv_progress=0x7f060075;
	public static final int tv_save_content=0x7f060167;
	public static final int tv_save_path=0x7f060083;
	public static final int tv_title=0x7f060023;
	public static final int tv_update=0x7f060087;
	public static final int tvw_account_facebook=0x7f060188;
	public static final int tvw_share_textNum=0x7f06018f;
	public static final int tvw_share_title_userName=0x7f06018b;
	public static final int txt_progress=0x7f060144;
	public static final int txt_view_bottom_bar_title=0x7f060131;
	public static final int update=0x7f06010b;
	public static final int update_msg=0x7f06010c;
	public static final int update_msg1=0x7f06010d;
	public static final int update_msg2=0x7f06010e;
	/**
	 * The three update_notification_ constants are numbered in the reverse of their declared
	 * order, progresstext 0x7f0600af, progressblock 0x7f0600b0 and progressbar 0x7f0600b1.
	 */
	public static final int update_notification_progressbar=0x7f0600b1;
	public static final int update_notification_progressblock=0x7f0600b0;
	public static final int update_notification_progresstext=0x7f0600af;
	public static final int upload_status=0x7f06010a;
	public static final int vertical=0x7f060008;
	public static final int view_bg=0x7f060141;
	public static final int view_editcut=0x7f06004a;
	public static final int view_preview_bottom=0x7f060049;
	public static final int view_styleemptiness=0x7f06008f;
	public static final int viewstub_start_guide=0x7f060097;
	public static final int vignette_seekbar=0x7f060095;
	public static final int visible=0x7f060003;
	public static final int vp_effect_show=0x7f0600df;
	public static final int vp_show=0x7f060071;
	public static final int wifi_download=0x7f060112;
	/**
	 * zoom_bar is declared last by name but holds the low value 0x7f060037, while the lowest value
	 * in the class, 0x7f060000, belongs to disabled.
	 */
	public static final int zoom_bar=0x7f060037;
}
