/*
 * Maps each animation resource name to the int ID that identifies it, so code can name an
 * animation by a compile-time constant instead of a string. The final class keeps no state and
 * needs no call order, and its 45 static final fields all share the 0x7f04 high half. Because
 * these are constant variables, their ints are copied into every class that reads them, so a
 * changed value reaches callers only after those callers are recompiled.
 */
package com.elrovio.pomelo;

public final class R$anim {
	/**
	 * The low 16 bits rise by one per line, from 0x0000 here to 0x002c, in the same name order as
	 * the lines, so file order and entry order match in this class.
	 */
	public static final int alpha_anim = 0x7f040000;
	public static final int anim_filter_view_down = 0x7f040001;
	public static final int anim_filter_view_up = 0x7f040002;
	public static final int anim_save_share_big_to_normal = 0x7f040003;
	public static final int anim_save_share_saved_icon = 0x7f040004;
	public static final int anim_save_share_small_to_normal = 0x7f040005;
	public static final int anim_save_share_top_bar = 0x7f040006;
	public static final int anim_scale_to_big = 0x7f040007;
	public static final int anim_scale_to_normal = 0x7f040008;
	public static final int anim_submen_from_bottom = 0x7f040009;
	public static final int bottombar_alpha_in = 0x7f04000a;
	public static final int bottombar_alpha_out = 0x7f04000b;
	public static final int camera_focus = 0x7f04000c;
	public static final int cutscale_pop_dismiss = 0x7f04000d;
	public static final int cutscale_pop_show = 0x7f04000e;
	public static final int dialog_enter_anim = 0x7f04000f;
	public static final int dialog_exit_anim = 0x7f040010;
	public static final int edit_bottom_in = 0x7f040011;
	public static final int edit_bottom_out = 0x7f040012;
	public static final int edit_filter_seekbar_alpha = 0x7f040013;
	public static final int edit_top_in = 0x7f040014;
	public static final int edit_top_out = 0x7f040015;
	public static final int grow_fade_in_center = 0x7f040016;
	public static final int img_switcher_left_in = 0x7f040017;
	public static final int img_switcher_left_out = 0x7f040018;
	public static final int img_switcher_right_in = 0x7f040019;
	public static final int img_switcher_right_out = 0x7f04001a;
	public static final int push_alpha_in = 0x7f04001b;
	public static final int push_alpha_out = 0x7f04001c;
	public static final int push_down_in = 0x7f04001d;
	public static final int push_down_out = 0x7f04001e;
	public static final int push_edit_effect_in = 0x7f04001f;
	public static final int push_edit_effect_out = 0x7f040020;
	public static final int push_focus = 0x7f040021;
	public static final int push_invariant = 0x7f040022;
	public static final int push_scale_in = 0x7f040023;
	public static final int push_up_in = 0x7f040024;
	public static final int shrink_fade_out_center = 0x7f040025;
	public static final int slide_left_in = 0x7f040026;
	public static final int slide_left_out = 0x7f040027;
	public static final int slide_right_in = 0x7f040028;
	public static final int slide_right_out = 0x7f040029;
	public static final int topbar_up_in = 0x7f04002a;
	public static final int topbar_up_out = 0x7f04002b;
	/**
	 * This is the last entry: 0x2c is 44, so the 45 IDs fill entries 0 through 44 without a gap. A
	 * new animation needs a value outside that run to stay unique.
	 */
	public static final int welcome_push_alpha_out = 0x7f04002c;
}
