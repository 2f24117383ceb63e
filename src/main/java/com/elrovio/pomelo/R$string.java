/*
 * Holds integer identifiers for text entries, one public static final int per entry, so other code
 * can name each entry by a constant instead of a raw number. The class has no methods and no state
 * that changes. Callers read a field and hand the number to whatever lookup resolves it to text;
 * the number does not hold the text. All 420 values are distinct and together fill the unbroken
 * run from 2131296256 through 2131296675. Declaration order mostly follows that run, but a few
 * neighbouring entries are swapped, so a field's position in the list is not its position in the
 * run.
 */
package com.elrovio.pomelo;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java gives it the
 * default public one, but every member is static, so an instance would add nothing and code reads
 * the fields through the class name. The dollar sign is a legal identifier character, and
 * references must spell the class name exactly so.
 */
public final class R$string{

	
	/**
	 * Lowest value in the run, so subtracting 2131296256 from any constant here gives its offset.
	 * For example, strategy_url on the next line is 2131296257, offset 1, and the last field,
	 * feedback_contact_tips, is 2131296675, offset 419.
	 */
	public static final int app_name = 2131296256;
	/**
	 * Each field is static final and initialised with a literal, which makes it a compile-time
	 * constant. The Java compiler copies such values straight into the classes that use them.
	 * Changing a number here therefore has no effect on already compiled callers until they are
	 * recompiled, and those callers keep the old number.
	 */
	public static final int strategy_url = 2131296257;
	/**
	 * From here through flash_or_zoom_cancle_focus the names describe camera behaviour such as
	 * mirroring, rotation, metering, zoom and focus. Each constant only selects an entry; nothing
	 * in this class decides what a caller does with the text it finds. The run spans 2131296258
	 * through 2131296278, 21 entries.
	 */
	public static final int front_camera_preview_180 = 2131296258;
	public static final int front_camera_not_mirror = 2131296259;
	public static final int front_camera_vertical_mirror = 2131296260;
	public static final int back_camera_vertical_mirror = 2131296261;
	public static final int front_camera_vertical_and_horizontal_mirror = 2131296262;
	public static final int camera_not_supported_metering = 2131296263;
	public static final int front_camera_not_supported_metering = 2131296264;
	public static final int camera_zoom_drag_bug = 2131296265;
	public static final int opengl_camera_zoom_bug = 2131296266;
	public static final int camera_picture_rotation_180 = 2131296267;
	public static final int back_camera_picture_rotation_180 = 2131296268;
	public static final int front_camera_picture_rotation_180 = 2131296269;
	public static final int camera_zoom_max_23 = 2131296270;
	public static final int camera_zoom_max_30 = 2131296271;
	public static final int camera_preview_normal_render = 2131296272;
	public static final int back_camera_auto_rotation = 2131296273;
	public static final int rotation_view_bug = 2131296274;
	public static final int camera_not_cancel_auto_focus = 2131296275;
	public static final int torch_can_not_close = 2131296276;
	public static final int flash_close_camera = 2131296277;
	public static final int flash_or_zoom_cancle_focus = 2131296278;
	/**
	 * Start of a block whose names share one com_ prefix. It spans 2131296279 through 2131296307,
	 * 29 consecutive entries. These are ordinary fields like the rest, so code elsewhere that
	 * reads them by name depends on both this spelling and this class.
	 */
	public static final int com_facebook_dialogloginactivity_ok_button = 2131296279;
	public static final int com_facebook_like_button_not_liked = 2131296280;
	public static final int com_facebook_like_button_liked = 2131296281;
	public static final int com_facebook_loginview_log_out_button = 2131296282;
	public static final int com_facebook_loginview_log_in_button = 2131296283;
	public static final int com_facebook_loginview_logged_in_as = 2131296284;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131296285;
	public static final int com_facebook_loginview_log_out_action = 2131296286;
	public static final int com_facebook_loginview_cancel_action = 2131296287;
	public static final int com_facebook_logo_content_description = 2131296288;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131296289;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131296290;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131296291;
	public static final int com_facebook_placepicker_subtitle_format = 2131296292;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131296293;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131296294;
	public static final int com_facebook_picker_done_button_text = 2131296295;
	public static final int com_facebook_choose_friends = 2131296296;
	public static final int com_facebook_nearby = 2131296297;
	public static final int com_facebook_loading = 2131296298;
	public static final int com_facebook_internet_permission_error_title = 2131296299;
	public static final int com_facebook_internet_permission_error_message = 2131296300;
	public static final int com_facebook_requesterror_web_login = 2131296301;
	public static final int com_facebook_requesterror_relogin = 2131296302;
	public static final int com_facebook_requesterror_password_changed = 2131296303;
	public static final int com_facebook_requesterror_reconnect = 2131296304;
	public static final int com_facebook_requesterror_permissions = 2131296305;
	public static final int com_facebook_tooltip_default = 2131296306;
	public static final int com_facebook_image_download_unknown_error = 2131296307;
	/**
	 * The entries from here on include keys, identifiers and URLs stored as text entries. Only the
	 * lookup number lives in this class, so editing a field here never changes the text it
	 * selects.
	 */
	public static final int all_language = 2131296308;
	public static final int all_language_push = 2131296309;
	public static final int facebook_app_id = 2131296310;
	public static final int flurry_key = 2131296311;
	public static final int wechat_abroad_key = 2131296312;
	public static final int wechat_china_en_key = 2131296313;
	public static final int wechat_china_rcn_key = 2131296314;
	public static final int wechat_china_cn_key = 2131296315;
	public static final int AppsFlyer_key = 2131296316;
	public static final int weibo_key = 2131296317;
	public static final int weibo_redirect_url = 2131296318;
	/**
	 * URL names come in pairs, one with _test_ in it, each pair sitting on adjacent values:
	 * 2131296319 here and 2131296320 on the next line. Picking between the pair is up to the
	 * caller. Swapping the two numbers would quietly switch which text every caller reads, with no
	 * compile error.
	 */
	public static final int home_page_rolling_url = 2131296319;
	public static final int home_page_rolling_test_url = 2131296320;
	public static final int join_facebook_fans_url = 2131296321;
	public static final int software_grade_url = 2131296322;
	public static final int pomelo_url = 2131296323;
	public static final int getui_app_id = 2131296324;
	public static final int getui_app_key = 2131296325;
	public static final int getui_app_secret = 2131296326;
	public static final int appsflyer_save_and_share = 2131296327;
	public static final int appsflyer_share_line = 2131296328;
	public static final int appsflyer_share_instagram = 2131296329;
	public static final int appsflyer_share_facebook = 2131296330;
	public static final int flurry_group_home = 2131296331;
	public static final int flurry_params_home = 2131296332;
	public static final int flurry_value_home_01 = 2131296333;
	public static final int flurry_value_home_02 = 2131296334;
	public static final int flurry_value_home_03 = 2131296335;
	public static final int flurry_value_home_04 = 2131296336;
	public static final int flurry_value_home_05 = 2131296337;
	/**
	 * A long run of names begins here, all sharing one prefix followed by digit groups. The digits
	 * are only part of the name and are not arithmetic on the value. This field is 2131296338, the
	 * one after it is 2131296339, and the next name, ending 010301, is 2131296340. Neither the
	 * longer suffix nor the jump in digits moves the number by more than one.
	 */
	public static final int flurry_0101 = 2131296338;
	public static final int flurry_0102 = 2131296339;
	public static final int flurry_010301 = 2131296340;
	public static final int flurry_010302 = 2131296341;
	public static final int flurry_010303 = 2131296342;
	public static final int flurry_010401 = 2131296343;
	public static final int flurry_010402 = 2131296344;
	public static final int flurry_010501 = 2131296345;
	public static final int flurry_010502 = 2131296346;
	public static final int flurry_010601 = 2131296347;
	public static final int flurry_010602 = 2131296348;
	/**
	 * Names in this stretch combine group, params and value parts. That pairing exists only in the
	 * spelling: each is a separate entry with its own number, and nothing here links a params
	 * field to its value fields.
	 */
	public static final int flurry_group_01_camera_filter = 2131296349;
	public static final int flurry_params_01_camera_filter = 2131296350;
	public static final int flurry_group_01_camera_data = 2131296351;
	public static final int flurry_params_01_camera_flash = 2131296352;
	public static final int flurry_value_01_flash_01 = 2131296353;
	public static final int flurry_value_01_flash_02 = 2131296354;
	public static final int flurry_value_01_flash_03 = 2131296355;
	public static final int flurry_params_01_filter_view = 2131296356;
	public static final int flurry_value_01_listview_01 = 2131296357;
	public static final int flurry_value_01_listview_02 = 2131296358;
	public static final int flurry_params_01_is_front_camera = 2131296359;
	public static final int flurry_value_01_isfront_01 = 2131296360;
	public static final int flurry_value_01_isfront_02 = 2131296361;
	public static final int flurry_params_01_line = 2131296362;
	public static final int flurry_value_01_line_01 = 2131296363;
	public static final int flurry_value_01_line_02 = 2131296364;
	public static final int flurry_params_01_square = 2131296365;
	public static final int flurry_value_01_square_01 = 2131296366;
	public static final int flurry_value_01_square_02 = 2131296367;
	public static final int flurry_params_01_used_focus = 2131296368;
	public static final int flurry_value_01_focus_01 = 2131296369;
	public static final int flurry_value_01_focus_02 = 2131296370;
	public static final int flurry_params_01_used_metering = 2131296371;
	public static final int flurry_value_01_metering_01 = 2131296372;
	public static final int flurry_value_01_metering_02 = 2131296373;
	public static final int flurry_params_01_camera_zoom = 2131296374;
	public static final int flurry_value_01_zoom = 2131296375;
	public static final int flurry_params_01_used_filter = 2131296376;
	/**
	 * A new leading digit group starts here at 2131296377, one past flurry_params_01_used_filter
	 * at 2131296376. The change in the names' leading digits leaves no gap in the numbers.
	 */
	public static final int flurry_0201 = 2131296377;
	public static final int flurry_0202 = 2131296378;
	public static final int flurry_0203 = 2131296379;
	public static final int flurry_020301 = 2131296380;
	public static final int flurry_020302 = 2131296381;
	public static final int flurry_0204 = 2131296382;
	public static final int flurry_020401 = 2131296383;
	public static final int flurry_020402 = 2131296384;
	public static final int flurry_0205 = 2131296385;
	public static final int flurry_020501 = 2131296386;
	public static final int flurry_020502 = 2131296387;
	public static final int flurry_020503 = 2131296388;
	public static final int flurry_0206 = 2131296389;
	public static final int flurry_020601 = 2131296390;
	public static final int flurry_020602 = 2131296391;
	public static final int flurry_0207 = 2131296392;
	public static final int flurry_020701 = 2131296393;
	public static final int flurry_020702 = 2131296394;
	public static final int flurry_020703 = 2131296395;
	public static final int flurry_020704 = 2131296396;
	public static final int flurry_0208 = 2131296397;
	public static final int flurry_020901 = 2131296398;
	public static final int flurry_020902 = 2131296399;
	public static final int flurry_0210 = 2131296400;
	public static final int flurry_0211 = 2131296401;
	public static final int flurry_0212 = 2131296402;
	public static final int flurry_0213 = 2131296403;
	public static final int flurry_021301 = 2131296404;
	public static final int flurry_021302 = 2131296405;
	public static final int flurry_0214 = 2131296406;
	public static final int flurry_021401 = 2131296407;
	public static final int flurry_021402 = 2131296408;
	public static final int flurry_0215 = 2131296409;
	public static final int flurry_021501 = 2131296410;
	public static final int flurry_021502 = 2131296411;
	/**
	 * Two group names follow each other here as 2131296412 and 2131296413. Numbers are handed out
	 * one per entry regardless of name shape, so group, params and value names share one counter.
	 */
	public static final int flurry_group_02_editType_ok = 2131296412;
	public static final int flurry_group_02_save_edit_data = 2131296413;
	public static final int flurry_params_0201 = 2131296414;
	public static final int flurry_value_020101 = 2131296415;
	public static final int flurry_value_020102 = 2131296416;
	public static final int flurry_params_0202 = 2131296417;
	public static final int flurry_value_020201 = 2131296418;
	public static final int flurry_value_020202 = 2131296419;
	public static final int flurry_params_020301 = 2131296420;
	public static final int flurry_value_020301 = 2131296421;
	public static final int flurry_params_020302 = 2131296422;
	public static final int flurry_value_020302 = 2131296423;
	public static final int flurry_params_020303 = 2131296424;
	public static final int flurry_value_020303 = 2131296425;
	public static final int flurry_params_0204 = 2131296426;
	public static final int flurry_value_0204 = 2131296427;
	public static final int flurry_params_0205 = 2131296428;
	public static final int flurry_value_0205 = 2131296429;
	public static final int flurry_params_0206 = 2131296430;
	public static final int flurry_value_020601 = 2131296431;
	public static final int flurry_value_020602 = 2131296432;
	public static final int flurry_params_0207 = 2131296433;
	public static final int flurry_value_0207 = 2131296434;
	public static final int flurry_params_0208 = 2131296435;
	public static final int flurry_value_0208 = 2131296436;
	public static final int flurry_group_02_save_edit_type = 2131296437;
	public static final int flurry_params_save_type = 2131296438;
	public static final int flurry_value_save_type = 2131296439;
	public static final int flurry_group_02_filter_type = 2131296440;
	public static final int flurry_params_filter_type = 2131296441;
	public static final int flurry_group_02_edit_filter = 2131296442;
	public static final int flurry_0301 = 2131296443;
	public static final int flurry_group_03_material_click = 2131296444;
	public static final int flurry_params_03_material_click = 2131296445;
	public static final int flurry_value_03_material_name = 2131296446;
	public static final int flurry_group_03_material_use = 2131296447;
	public static final int flurry_params_03_material_use = 2131296448;
	public static final int flurry_group_03_material_unlock = 2131296449;
	public static final int flurry_params_03_unlock_facebook = 2131296450;
	public static final int flurry_params_03_unlock_wechat = 2131296451;
	public static final int flurry_value_03_unlock_facebook = 2131296452;
	public static final int flurry_value_03_unlock_facebook_s = 2131296453;
	public static final int flurry_value_03_unlock_wechat = 2131296454;
	public static final int flurry_value_03_unlock_wechat_s = 2131296455;
	public static final int flurry_value_03_wechat_uninstall = 2131296456;
	public static final int flurry_value_03_unlock_instagram = 2131296457;
	/**
	 * Digit groups in the 04 and 05 series skip some suffixes, for example no name ending 0404 or
	 * 0410 alone, yet the numbers still step by exactly one. Gaps in names therefore never mean
	 * gaps in values.
	 */
	public static final int flurry_0401 = 2131296458;
	public static final int flurry_0402 = 2131296459;
	public static final int flurry_040201 = 2131296460;
	public static final int flurry_040202 = 2131296461;
	public static final int flurry_0403 = 2131296462;
	public static final int flurry_040301 = 2131296463;
	public static final int flurry_040302 = 2131296464;
	public static final int flurry_040303 = 2131296465;
	public static final int flurry_040401 = 2131296466;
	public static final int flurry_040402 = 2131296467;
	public static final int flurry_0405 = 2131296468;
	public static final int flurry_040501 = 2131296469;
	public static final int flurry_0406 = 2131296470;
	public static final int flurry_040601 = 2131296471;
	public static final int flurry_040602 = 2131296472;
	public static final int flurry_0407 = 2131296473;
	public static final int flurry_0408 = 2131296474;
	public static final int flurry_0409 = 2131296475;
	public static final int flurry_041001 = 2131296476;
	public static final int flurry_041002 = 2131296477;
	public static final int flurry_0411 = 2131296478;
	public static final int flurry_0501 = 2131296479;
	public static final int flurry_0502 = 2131296480;
	public static final int flurry_0503 = 2131296481;
	public static final int flurry_0504 = 2131296482;
	public static final int flurry_050401 = 2131296483;
	public static final int flurry_0505 = 2131296484;
	public static final int flurry_050501 = 2131296485;
	public static final int flurry_0506 = 2131296486;
	public static final int flurry_050601 = 2131296487;
	public static final int flurry_050602 = 2131296488;
	public static final int flurry_0507 = 2131296489;
	public static final int flurry_050701 = 2131296490;
	public static final int flurry_050702 = 2131296491;
	public static final int flurry_0508 = 2131296492;
	public static final int flurry_050801 = 2131296493;
	public static final int flurry_050802 = 2131296494;
	public static final int flurry_0509 = 2131296495;
	public static final int flurry_0510 = 2131296496;
	public static final int flurry_051001 = 2131296497;
	public static final int flurry_051002 = 2131296498;
	public static final int flurry_0511 = 2131296499;
	public static final int flurry_051101 = 2131296500;
	public static final int flurry_0512 = 2131296501;
	public static final int flurry_051201 = 2131296502;
	public static final int flurry_051202 = 2131296503;
	public static final int flurry_0513 = 2131296504;
	public static final int flurry_051301 = 2131296505;
	public static final int flurry_051302 = 2131296506;
	/**
	 * Paired live and test URLs again sit on adjacent values: all_push_url 2131296507 and
	 * all_push_test_url 2131296508, then push_url 2131296509 and push_test_url 2131296510, then
	 * check_update_url and its test twin at 2131296511 and 2131296512.
	 */
	public static final int all_push_url = 2131296507;
	public static final int all_push_test_url = 2131296508;
	public static final int push_url = 2131296509;
	public static final int push_test_url = 2131296510;
	public static final int check_update_url = 2131296511;
	public static final int check_update_test_url = 2131296512;
	/**
	 * Two package-name entries sit side by side at 2131296513 and 2131296514. The constants only
	 * point to the stored text; any comparison against a running package would happen in callers.
	 */
	public static final int official_package_name = 2131296513;
	public static final int official_package_name_oversea = 2131296514;
	public static final int camera_ratio_square = 2131296515;
	public static final int camera_ratio_normal = 2131296516;
	public static final int do_poster = 2131296517;
	public static final int web_poster_title = 2131296518;
	public static final int poster_website = 2131296519;
	public static final int square = 2131296520;
	public static final int line = 2131296521;
	public static final int home_filter_name = 2131296522;
	public static final int warning_title = 2131296523;
	public static final int warning_message = 2131296524;
	public static final int warning_positive = 2131296525;
	public static final int share_image = 2131296526;
	public static final int facebook = 2131296527;
	public static final int txt_new = 2131296528;
	public static final int px = 2131296529;
	public static final int copyright_zh = 2131296530;
	public static final int freedom_crop = 2131296531;
	/**
	 * The digits in these names, such as 3_4 or 16_9, are not usable data. The values 2131296532
	 * through 2131296537 are plain consecutive identifiers, so code needing the ratio numbers must
	 * get them some other way than from these fields.
	 */
	public static final int crop_1_1 = 2131296532;
	public static final int crop_3_4 = 2131296533;
	public static final int crop_2_3 = 2131296534;
	public static final int crop_4_3 = 2131296535;
	public static final int crop_3_2 = 2131296536;
	public static final int crop_16_9 = 2131296537;
	public static final int down_again_will_exit = 2131296538;
	public static final int goodies = 2131296539;
	public static final int edit_add_material = 2131296540;
	public static final int unlock = 2131296541;
	public static final int use = 2131296542;
	public static final int btn_return = 2131296543;
	public static final int save_and_share = 2131296544;
	public static final int processing = 2131296545;
	public static final int use_photo = 2131296546;
	public static final int home_camera = 2131296547;
	public static final int home_edit = 2131296548;
	public static final int polemo_instagram = 2131296549;
	public static final int setting = 2131296550;
	public static final int setting_accounts = 2131296551;
	public static final int login = 2131296552;
	public static final int logout = 2131296553;
	public static final int setting_social_networks = 2131296554;
	public static final int setting_functions = 2131296555;
	public static final int resolution = 2131296556;
	public static final int setting_other = 2131296557;
	public static final int setting_sounds = 2131296558;
	public static final int setting_save_ori_pic = 2131296559;
	public static final int join_faceboock_fans = 2131296560;
	public static final int feedback = 2131296561;
	public static final int rate_us = 2131296562;
	public static final int general = 2131296563;
	public static final int ordinary = 2131296564;
	public static final int high_definition = 2131296565;
	/**
	 * Here declaration order and value order part. about is 2131296567, yet set_update_about,
	 * declared next, is 2131296566. Code that walked these fields in declaration order expecting
	 * rising numbers would meet a drop at this point.
	 */
	public static final int about = 2131296567;
	public static final int set_update_about = 2131296566;
	public static final int update = 2131296568;
	public static final int save_path = 2131296569;
	public static final int set_upLevel = 2131296570;
	public static final int new_folder = 2131296571;
	/**
	 * Three swapped neighbours: make_save_path 2131296574, into_folder 2131296573 and
	 * set_folderEmpty 2131296572 fall in the order they are declared, while the next field,
	 * set_inputFolderName, resumes at 2131296575. The run still has no gap or duplicate, since 572
	 * through 574 are each used once.
	 */
	public static final int make_save_path = 2131296574;
	public static final int into_folder = 2131296573;
	public static final int set_folderEmpty = 2131296572;
	public static final int set_inputFolderName = 2131296575;
	public static final int set_folderExist = 2131296576;
	public static final int set_unallowSymbolic = 2131296577;
	public static final int ultra_high_definition = 2131296578;
	public static final int full_high_definition = 2131296579;
	public static final int faild_2_read_path = 2131296580;
	public static final int unable_new_folder = 2131296581;
	public static final int unable_open_folder = 2131296582;
	public static final int prompt_choose_ultra_high = 2131296583;
	public static final int default_opition = 2131296584;
	public static final int feedback_not_sent = 2131296585;
	public static final int input_content_is_empty_please_feedback = 2131296586;
	public static final int send_failed = 2131296587;
	public static final int thank_you = 2131296588;
	public static final int feedback_pomelo_email_to = 2131296589;
	public static final int feedback_pomelo_email_subject = 2131296590;
	public static final int feedback_pomelo_email_content = 2131296591;
	public static final int edit_rotate = 2131296592;
	public static final int edit_cut = 2131296593;
	public static final int mainmenu_enhance = 2131296594;
	public static final int mainmenu_tilt = 2131296595;
	public static final int tilt_tip = 2131296596;
	/**
	 * Another pair whose declaration order runs against value order: mainmenu_vignette is
	 * 2131296598 and mainmenu_color, declared after it, is 2131296597. From
	 * alert_dialog_img_edit_back_title at 2131296599 onward the order rises again up to the end.
	 */
	public static final int mainmenu_vignette = 2131296598;
	public static final int mainmenu_color = 2131296597;
	public static final int alert_dialog_img_edit_back_title = 2131296599;
	public static final int fail_load_img = 2131296600;
	public static final int fail_img_small = 2131296601;
	public static final int fail_cut_too_many_times = 2131296602;
	public static final int mainmenu_fade = 2131296603;
	public static final int mainmenu_sharp = 2131296604;
	/**
	 * The entries from here are error and status messages. Each is still only a number, so a
	 * caller that shows one of them must resolve it first; passing the raw int where text is
	 * expected would show the digits.
	 */
	public static final int out_of_memory = 2131296605;
	public static final int initialize_failed = 2131296606;
	public static final int image_damaged = 2131296607;
	public static final int back = 2131296608;
	public static final int ok = 2131296609;
	public static final int cancel = 2131296610;
	public static final int delete = 2131296611;
	public static final int album_name = 2131296612;
	public static final int album_edit = 2131296613;
	public static final int album_del = 2131296614;
	public static final int album_null = 2131296615;
	public static final int please_wait_a_moment = 2131296616;
	public static final int opening_pictures = 2131296617;
	public static final int toast_image_damaged_please_choose_again = 2131296618;
	public static final int toast_image_aspect_ratio_too_big = 2131296619;
	public static final int toast_selected_image_not_exist = 2131296620;
	public static final int love_me_just_score = 2131296621;
	public static final int no_thanks = 2131296622;
	public static final int enjoy_a_high_praise = 2131296623;
	public static final int sdcard_unable = 2131296624;
	public static final int sdcard_space_insufficient = 2131296625;
	public static final int send = 2131296626;
	public static final int share_max_length = 2131296627;
	public static final int save_share = 2131296628;
	public static final int share = 2131296629;
	public static final int saving = 2131296630;
	public static final int save_to_album = 2131296631;
	public static final int start_again = 2131296632;
	public static final int share_to = 2131296633;
	public static final int login_success = 2131296634;
	public static final int login_failed = 2131296635;
	public static final int share_success = 2131296636;
	public static final int share_failed = 2131296637;
	public static final int authorization_failure = 2131296638;
	public static final int share_app_not_installed = 2131296639;
	public static final int wechat = 2131296640;
	public static final int wechat_share_description = 2131296641;
	public static final int pomelo_url_mobile = 2131296642;
	public static final int sms = 2131296643;
	public static final int sms_share_failed = 2131296644;
	public static final int email_subject = 2131296645;
	public static final int email_content = 2131296646;
	public static final int email_share_failed = 2131296647;
	/**
	 * These constants can serve as case labels in a switch because they are compile-time
	 * constants. Since every value here is distinct, two labels from this class never clash in one
	 * switch.
	 */
	public static final int camera_exception = 2131296648;
	public static final int camera_error = 2131296649;
	public static final int album_null_tips = 2131296650;
	public static final int unable_network = 2131296651;
	public static final int no_support_wap = 2131296652;
	public static final int check_network = 2131296653;
	public static final int no_start_network = 2131296654;
	public static final int check_network_exception = 2131296655;
	public static final int for_network_setup = 2131296656;
	/**
	 * Field names must be used exactly as spelled here. Renaming a field breaks source that refers
	 * to it by name, but classes already compiled against it keep running, because they hold the
	 * inlined number rather than the name.
	 */
	public static final int tetwork_connection_not_smooth = 2131296657;
	public static final int very_sorry_data_illegal = 2131296658;
	public static final int prompt = 2131296659;
	public static final int link_not_correct = 2131296660;
	public static final int downloading = 2131296661;
	public static final int download_failed = 2131296662;
	public static final int check_software_failed = 2131296663;
	public static final int no_has_new_version = 2131296664;
	public static final int setting_checking_update = 2131296665;
	public static final int open_failed = 2131296666;
	public static final int download = 2131296667;
	public static final int no_app_market = 2131296668;
	public static final int material_center_share_unlock_text = 2131296669;
	public static final int share_on_facebook = 2131296670;
	public static final int share_on_wechat = 2131296671;
	public static final int share_on_instagram = 2131296672;
	public static final int i_know = 2131296673;
	public static final int default_contact = 2131296674;
	/**
	 * Highest value, 2131296675. With 2131296256 as the lowest, that gives 2131296675 − 2131296256
	 * + 1 = 420 values for the 420 fields. Adding an entry without a new unused number would
	 * create a duplicate that two names then share.
	 */
	public static final int feedback_contact_tips = 2131296675;
}
