/*
 * Maps each attribute name to its int ID in the 0x7f01 block. The final class holds no state and
 * needs no call order. Its 90 fields use each entry from 0x00 through 0x59 exactly once, but the
 * lines are sorted by name, so their order says nothing about numeric order.
 */
package com.elrovio.pomelo;

public final class R$attr {
	/**
	 * An example of that mismatch: this first line holds entry 0x55 (85), while entry 0x00 sits
	 * much further down, at listSelector.
	 */
	public static final int auxiliary_view_position = 0x7f010055;
	public static final int background = 0x7f01000d;
	public static final int cacheColorHint = 0x7f010006;
	public static final int choiceMode = 0x7f01003b;
	public static final int clickable = 0x7f01002a;
	public static final int confirm_logout = 0x7f01004c;
	public static final int contentDescription = 0x7f010035;
	/**
	 * The three corner attributes are numbered 0x57, 0x58 and 0x59 in the order cornerSrc,
	 * cornerSrcV, cornerSrcH. So cornerSrcH, on the next line, has the higher value even though it
	 * is listed before cornerSrcV, and code must use the names rather than list position.
	 */
	public static final int cornerSrc = 0x7f010057;
	public static final int cornerSrcH = 0x7f010059;
	public static final int cornerSrcV = 0x7f010058;
	public static final int divider = 0x7f010039;
	public static final int dividerWidth = 0x7f01003a;
	public static final int done_button_background = 0x7f010046;
	public static final int done_button_text = 0x7f010044;
	public static final int drawSelectorOnLeft = 0x7f010001;
	public static final int drawingCacheQuality = 0x7f01002e;
	public static final int duplicateParentState = 0x7f010030;
	public static final int entries = 0x7f010038;
	public static final int extra_fields = 0x7f010041;
	public static final int fadeScrollbars = 0x7f01001a;
	public static final int fadingEdge = 0x7f010024;
	public static final int fadingEdgeLength = 0x7f010025;
	public static final int fastScrollEnabled = 0x7f010007;
	public static final int fetch_user_info = 0x7f01004d;
	public static final int filterTouchesWhenObscured = 0x7f01002d;
	public static final int fitsSystemWindows = 0x7f010016;
	public static final int focusable = 0x7f010013;
	public static final int focusableInTouchMode = 0x7f010014;
	public static final int footerDividersEnabled = 0x7f01003d;
	public static final int foreground_color = 0x7f010052;
	public static final int hapticFeedbackEnabled = 0x7f010034;
	public static final int headerDividersEnabled = 0x7f01003c;
	public static final int horizontal_alignment = 0x7f010056;
	/**
	 * Although it shares its name with a platform attribute, this id is a separate constant.
	 * Platform attribute IDs carry package byte 0x01, while this one is 0x7f010009, entry 9 of
	 * this block.
	 */
	public static final int id = 0x7f010009;
	public static final int isScrollContainer = 0x7f010019;
	public static final int is_cropped = 0x7f010051;
	public static final int keepScreenOn = 0x7f01002f;
	public static final int listSelector = 0x7f010000;
	public static final int login_text = 0x7f01004e;
	public static final int logout_text = 0x7f01004f;
	public static final int longClickable = 0x7f01002b;
	public static final int minHeight = 0x7f010031;
	public static final int minWidth = 0x7f010032;
	public static final int multi_select = 0x7f010047;
	/**
	 * The four nextFocus entries run 0x26 to 0x29 in the order Left, Right, Up, Down. The sorted
	 * listing starts with Down, which is the highest of them.
	 */
	public static final int nextFocusDown = 0x7f010029;
	public static final int nextFocusLeft = 0x7f010026;
	public static final int nextFocusRight = 0x7f010027;
	public static final int nextFocusUp = 0x7f010028;
	public static final int object_id = 0x7f010053;
	public static final int onClick = 0x7f010036;
	public static final int overScrollFooter = 0x7f01003f;
	public static final int overScrollHeader = 0x7f01003e;
	public static final int overScrollMode = 0x7f010037;
	/**
	 * padding is entry 0x0e, and its sides follow as 0x0f Left, 0x10 Top, 0x11 Right and 0x12
	 * Bottom, unlike the line order below.
	 */
	public static final int padding = 0x7f01000e;
	public static final int paddingBottom = 0x7f010012;
	public static final int paddingLeft = 0x7f01000f;
	public static final int paddingRight = 0x7f010011;
	public static final int paddingTop = 0x7f010010;
	public static final int preset_size = 0x7f010050;
	public static final int radius_in_meters = 0x7f010048;
	public static final int results_limit = 0x7f010049;
	public static final int saveEnabled = 0x7f01002c;
	public static final int scrollX = 0x7f01000b;
	public static final int scrollY = 0x7f01000c;
	public static final int scrollbarAlwaysDrawHorizontalTrack = 0x7f010022;
	public static final int scrollbarAlwaysDrawVerticalTrack = 0x7f010023;
	public static final int scrollbarDefaultDelayBeforeFade = 0x7f01001c;
	public static final int scrollbarFadeDuration = 0x7f01001b;
	public static final int scrollbarSize = 0x7f01001d;
	public static final int scrollbarStyle = 0x7f010018;
	public static final int scrollbarThumbHorizontal = 0x7f01001e;
	public static final int scrollbarThumbVertical = 0x7f01001f;
	public static final int scrollbarTrackHorizontal = 0x7f010020;
	public static final int scrollbarTrackVertical = 0x7f010021;
	public static final int scrollbars = 0x7f010017;
	public static final int scrollingCache = 0x7f010003;
	public static final int search_text = 0x7f01004a;
	public static final int show_pictures = 0x7f010040;
	public static final int show_search_box = 0x7f01004b;
	public static final int show_title_bar = 0x7f010042;
	public static final int smoothScrollbar = 0x7f010008;
	public static final int soundEffectsEnabled = 0x7f010033;
	public static final int stackFromRight = 0x7f010002;
	public static final int style = 0x7f010054;
	public static final int tag = 0x7f01000a;
	public static final int textFilterEnabled = 0x7f010004;
	public static final int title_bar_background = 0x7f010045;
	public static final int title_text = 0x7f010043;
	public static final int transcriptMode = 0x7f010005;
	/**
	 * This last line holds entry 0x15 (21). The highest entry in the block is cornerSrcH at 0x59,
	 * so a new attribute needs a value not already used among 0x00 to 0x59.
	 */
	public static final int visibility = 0x7f010015;
}
