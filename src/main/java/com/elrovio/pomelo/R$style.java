/*
 * Constant integer style identifiers, referenced by name from code and layouts. As compile-time
 * constants, their values are copied into the code that uses them, so changing a value needs that
 * code recompiled. The 55 values are all distinct and together fill one unbroken run of
 * consecutive integers. A new entry must take an unused value, or two names will resolve to the
 * same style.
 */
package com.elrovio.pomelo;

public final class R$style {
    public static final int AppBaseTheme = 2131361820;
    public static final int AppTheme = 2131361821;
    public static final int PhotoGridLayout = 2131361795;
    public final static int Animation_TypingFilter=2131361818;
    public final static int Animation_TypingFilterRestore=2131361819;
    public final static int FeedBackTheme=2131361828;
    public final static int com_facebook_loginview_default_style=2131361822;
    public final static int com_facebook_loginview_silver_style=2131361823;
    public final static int tooltip_bubble_text=2131361824;
    public final static int cutscale_popwindow_anim_style=2131361825;
    public final static int share_popwindow_anim_style=2131361826;
    public final static int dialogWindowAnim=2131361827;
    public final static int bottom_menu=2131361829;
    public final static int top_bar_title_txt=2131361830;
    public final static int sub_menu=2131361831;
    public final static int bottom_main_menu_item=2131361832;
    public final static int txt_view_tip_new=2131361833;
    public final static int top_bar_bg=2131361834;
    public final static int bottom_bar_bg=2131361835;
    public final static int top_bar_btn_txt=2131361836;
    public final static int button_common=2131361837;
    public final static int image_view_preview=2131361838;
    public final static int setting_item_text=2131361839;
    public final static int setting_title_text=2131361840;
    public final static int setting_save_path_text=2131361841;
    public final static int image_save_path_btn=2131361842;
    public final static int home_filter_name_text=2131361843;
    public final static int bth_checkbox=2131361844;
    public final static int tabbar_btn_style=2131361845;
    public final static int tabbar_3btn_style=2131361846;
    
    //text
    public static final int text_universal = 2131361792;
    public static final int text_universal_center = 2131361793;
    public static final int text_setting_share_account = 2131361794;
    public static final int text_bold = 2131361796;
    public static final int text_little = 2131361797;
    public static final int text_little_bold = 2131361798;
    public static final int text_small2 = 2131361799;
    public static final int text_small = 2131361800;
    public static final int text_small_blue = 2131361801;
    public static final int text_small_bold = 2131361802;
	public static final int text_small3_bold = 2131361803;
	public static final int text_small4_bold = 2131361804;
	public static final int text_normal_two = 2131361805;
    public static final int text_normal= 2131361806;
	public static final int text_normal_bold = 2131361807;

	/**
	 * text_big_22 has the value one above text_big despite being declared first.
	 */
	public static final int text_big_22 = 2131361809;
    public static final int text_big = 2131361808;
	public static final int set_text_shade_style = 2131361810;

    /**
     * Dialog and window styles, numbered consecutively after the text group.
     */
    public final static int dialog = 2131361811;
    public final static int dialog_nodim = 2131361812;
    public final static int dialog2 = 2131361813;
    public final static int updateDialog=2131361814;
    public final static int menuDialog = 2131361815;
    public final static int progressdialog = 2131361816;
    public final static int scrawl_progress_dialog = 2131361817;
}
