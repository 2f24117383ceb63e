package com.elrovio.pomelo;

/**
 * Dimension IDs use type byte 0x08. Each one is resolved to a pixel size at runtime for the
 * current screen density, so the same ID can give different numbers on different devices.
 */
public final class R$dimen {
	public static final int activity_horizontal_margin = 0x7f080023;
	public static final int activity_vertical_margin = 0x7f080024;
	public static final int album_text_size_common = 0x7f080022;
	/**
	 * The corner radius.
	 */
	public static final int com_facebook_likeboxcountview_border_radius = 0x7f080018;
	/**
	 * The border width.
	 */
	public static final int com_facebook_likeboxcountview_border_width = 0x7f080019;
	/**
	 * The height of the caret.
	 */
	public static final int com_facebook_likeboxcountview_caret_height = 0x7f080017;
	/**
	 * The width of the caret.
	 */
	public static final int com_facebook_likeboxcountview_caret_width = 0x7f080016;
	/**
	 * The padding between the text and the border.
	 */
	public static final int com_facebook_likeboxcountview_text_padding = 0x7f08001b;
	/**
	 * The text size for the LikeBoxCountView.
	 */
	public static final int com_facebook_likeboxcountview_text_size = 0x7f08001a;
	/**
	 * The padding between the like button's compound drawable and its text.
	 */
	public static final int com_facebook_likebutton_compound_drawable_padding = 0x7f080014;
	/**
	 * The padding at the bottom for the LikeButton.
	 */
	public static final int com_facebook_likebutton_padding_bottom = 0x7f080013;
	/**
	 * The padding at the left for the LikeButton.
	 */
	public static final int com_facebook_likebutton_padding_left = 0x7f080010;
	/**
	 * The padding at right for the LikeButton.
	 */
	public static final int com_facebook_likebutton_padding_right = 0x7f080011;
	/**
	 * The padding at the top for the LikeButton.
	 */
	public static final int com_facebook_likebutton_padding_top = 0x7f080012;
	/**
	 * The text size for the like button.
	 */
	public static final int com_facebook_likebutton_text_size = 0x7f080015;
	/**
	 * The edge padding for the LikeView.
	 */
	public static final int com_facebook_likeview_edge_padding = 0x7f08000e;
	/**
	 * The internal padding for the LikeView.
	 */
	public static final int com_facebook_likeview_internal_padding = 0x7f08000f;
	/**
	 * The text size for the LikeView.
	 */
	public static final int com_facebook_likeview_text_size = 0x7f08000d;
	/**
	 * The padding between the login button's compound drawable and its text.
	 */
	public static final int com_facebook_loginview_compound_drawable_padding = 0x7f08000b;
	/**
	 * The padding at the bottom for the LoginButton.
	 */
	public static final int com_facebook_loginview_padding_bottom = 0x7f08000a;
	/**
	 * The padding at the left for the LoginButton.
	 */
	public static final int com_facebook_loginview_padding_left = 0x7f080007;
	/**
	 * The padding at right for the LoginButton.
	 */
	public static final int com_facebook_loginview_padding_right = 0x7f080008;
	/**
	 * The padding at the top for the LoginButton.
	 */
	public static final int com_facebook_loginview_padding_top = 0x7f080009;
	/**
	 * The text size for the login button.
	 */
	public static final int com_facebook_loginview_text_size = 0x7f08000c;
	/**
	 * The com_facebook_ dimensions take entries 0x03 to 0x1f of this package's range. Adding or
	 * removing a dimension declared earlier renumbers them.
	 */
	public static final int com_facebook_picker_divider_width = 0x7f080004;
	public static final int com_facebook_picker_place_image_size = 0x7f080003;
	/**
	 * The three preset sizes hold consecutive entries: small is 0x1c, normal 0x1d and large 0x1e.
	 */
	public static final int com_facebook_profilepictureview_preset_size_large = 0x7f08001e;
	public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08001d;
	public static final int com_facebook_profilepictureview_preset_size_small = 0x7f08001c;
	public static final int com_facebook_tooltip_horizontal_padding = 0x7f08001f;
	public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f080006;
	public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f080005;
	public static final int cutTextSize = 0x7f080025;
	/**
	 * The fastscroll dimensions are entries 0x00 to 0x02, the first three declared in this type.
	 */
	public static final int fastscroll_overlay_size = 0x7f080000;
	public static final int fastscroll_thumb_height = 0x7f080002;
	public static final int fastscroll_thumb_width = 0x7f080001;
	public static final int image_thumbnail_size = 0x7f080020;
	public static final int image_thumbnail_spacing = 0x7f080021;
	public static final int lineStroke = 0x7f080026;
	public static final int save_share_start_again_bottom_margin = 0x7f080028;
	/**
	 * The start_again top margin, 0x27, comes before the bottom margin, 0x28. At 0x28, or 40, the
	 * bottom margin is the last of the 41 dimension entries.
	 */
	public static final int save_share_start_again_top_margin = 0x7f080027;
}
