/*
 * Holds named int constants for lookup by name. Each one is a compile-time constant, so Java
 * copies its value into every class that uses it, and a changed value reaches those classes only
 * when they are recompiled. Every value is distinct, so any set of them can serve as case labels
 * in one switch. Values rise in runs with jumps between them, so they should be treated as opaque
 * ids rather than stepped through by arithmetic.
 */
package app.lego.res;

public final class DrawableRes {
    /**
     * The first run starts here at 0x7f08001d and rises by one per entry through abc_vector_test
     * at 0x7f080070, 84 constants in declaration order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001d;

    public static final int abc_action_bar_item_background_material = 0x7f08001e;

    public static final int abc_btn_borderless_material = 0x7f08001f;

    public static final int abc_btn_check_material = 0x7f080020;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080021;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080022;

    public static final int abc_btn_colored_material = 0x7f080023;

    public static final int abc_btn_default_mtrl_shape = 0x7f080024;

    public static final int abc_btn_radio_material = 0x7f080025;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080026;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080027;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080028;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080029;

    public static final int abc_cab_background_internal_bg = 0x7f08002a;

    public static final int abc_cab_background_top_material = 0x7f08002b;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08002c;

    public static final int abc_control_background_material = 0x7f08002d;

    public static final int abc_dialog_material_background = 0x7f08002e;

    public static final int abc_edit_text_material = 0x7f08002f;

    /**
     * Check within the run: this is the 20th entry, and 0x7f08001d plus 19 gives 0x7f080030.
     */
    public static final int abc_ic_ab_back_material = 0x7f080030;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080031;

    public static final int abc_ic_clear_material = 0x7f080032;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080033;

    public static final int abc_ic_go_search_api_material = 0x7f080034;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080035;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080036;

    public static final int abc_ic_menu_overflow_material = 0x7f080037;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080038;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080039;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08003a;

    public static final int abc_ic_search_api_material = 0x7f08003b;

    public static final int abc_ic_star_black_16dp = 0x7f08003c;

    public static final int abc_ic_star_black_36dp = 0x7f08003d;

    public static final int abc_ic_star_black_48dp = 0x7f08003e;

    public static final int abc_ic_star_half_black_16dp = 0x7f08003f;

    public static final int abc_ic_star_half_black_36dp = 0x7f080040;

    public static final int abc_ic_star_half_black_48dp = 0x7f080041;

    public static final int abc_ic_voice_search_api_material = 0x7f080042;

    public static final int abc_item_background_holo_dark = 0x7f080043;

    public static final int abc_item_background_holo_light = 0x7f080044;

    /**
     * The 41st entry: 0x7f08001d plus 40 gives 0x7f080045.
     */
    public static final int abc_list_divider_material = 0x7f080045;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080046;

    public static final int abc_list_focused_holo = 0x7f080047;

    public static final int abc_list_longpressed_holo = 0x7f080048;

    public static final int abc_list_pressed_holo_dark = 0x7f080049;

    public static final int abc_list_pressed_holo_light = 0x7f08004a;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08004b;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f08004c;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f08004d;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08004e;

    public static final int abc_list_selector_holo_dark = 0x7f08004f;

    public static final int abc_list_selector_holo_light = 0x7f080050;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080051;

    public static final int abc_popup_background_mtrl_mult = 0x7f080052;

    /**
     * The 55th entry: 0x7f08001d plus 54 gives 0x7f080053.
     */
    public static final int abc_ratingbar_indicator_material = 0x7f080053;

    public static final int abc_ratingbar_material = 0x7f080054;

    public static final int abc_ratingbar_small_material = 0x7f080055;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080056;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080057;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080058;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080059;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08005a;

    public static final int abc_seekbar_thumb_material = 0x7f08005b;

    public static final int abc_seekbar_tick_mark_material = 0x7f08005c;

    public static final int abc_seekbar_track_material = 0x7f08005d;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08005e;

    public static final int abc_spinner_textfield_background_material = 0x7f08005f;

    /**
     * The 68th entry: 0x7f08001d plus 67 gives 0x7f080060.
     */
    public static final int abc_switch_thumb_material = 0x7f080060;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080061;

    public static final int abc_tab_indicator_material = 0x7f080062;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080063;

    public static final int abc_text_cursor_material = 0x7f080064;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080065;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080066;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080067;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080068;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080069;

    /**
     * The 78th entry: 0x7f08001d plus 77 gives 0x7f08006a.
     */
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f08006a;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08006b;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f08006c;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08006d;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08006e;

    public static final int abc_textfield_search_material = 0x7f08006f;

    public static final int abc_vector_test = 0x7f080070;

    /**
     * These two continue the same run without a gap, at 0x7f080071 and 0x7f080072.
     */
    public static final int avd_hide_password = 0x7f080071;

    public static final int avd_show_password = 0x7f080072;

    /**
     * Values jump here from 0x7f080072 to 0x7f080107, so adding one to the previous id does not
     * reach the next declared constant.
     */
    public static final int design_bottom_navigation_item_background = 0x7f080107;

    public static final int design_fab_background = 0x7f080108;

    public static final int design_ic_visibility = 0x7f080109;

    public static final int design_ic_visibility_off = 0x7f08010a;

    public static final int design_password_eye = 0x7f08010b;

    /**
     * Closes a run of six consecutive values that began at 0x7f080107.
     */
    public static final int design_snackbar_background = 0x7f08010c;

    /**
     * A single entry at 0x7f080119, apart from both neighbouring runs.
     */
    public static final int hidden_cover_placeholder = 0x7f080119;

    /**
     * Three consecutive values, 0x7f080200 through 0x7f080202.
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f080200;

    public static final int ic_mtrl_chip_checked_circle = 0x7f080201;

    public static final int ic_mtrl_chip_close_circle = 0x7f080202;

    /**
     * Five icon values run from 0x7f080229 to 0x7f08022d, and image_content continues the run at
     * 0x7f08022e.
     */
    public static final int icon_album = 0x7f080229;

    public static final int icon_content = 0x7f08022a;

    public static final int icon_podcast = 0x7f08022b;

    public static final int icon_user = 0x7f08022c;

    public static final int icon_video = 0x7f08022d;

    public static final int image_content = 0x7f08022e;

    /**
     * This value, 0x7f080230, skips 0x7f08022f; the following entries rise by one to 0x7f080234.
     */
    public static final int image_placeholder_dark = 0x7f080230;

    public static final int image_podcast_56 = 0x7f080231;

    public static final int image_profile_164 = 0x7f080232;

    public static final int image_profile_48 = 0x7f080233;

    /**
     * Ends that run at 0x7f080234, and the next value jumps to 0x7f080256.
     */
    public static final int image_profile_round = 0x7f080234;

    /**
     * 0x7f080256 through 0x7f080258 are consecutive, and the entry after them at 0x7f08025a skips
     * 0x7f080259.
     */
    public static final int mtrl_snackbar_background = 0x7f080256;

    public static final int mtrl_tabs_default_indicator = 0x7f080257;

    public static final int navigation_empty_icon = 0x7f080258;

    /**
     * From 0x7f08025a these entries rise by one to 0x7f080264, eleven values in all.
     */
    public static final int notification_action_background = 0x7f08025a;

    public static final int notification_bg = 0x7f08025b;

    public static final int notification_bg_low = 0x7f08025c;

    public static final int notification_bg_low_normal = 0x7f08025d;

    public static final int notification_bg_low_pressed = 0x7f08025e;

    public static final int notification_bg_normal = 0x7f08025f;

    public static final int notification_bg_normal_pressed = 0x7f080260;

    public static final int notification_icon_background = 0x7f080261;

    public static final int notification_template_icon_bg = 0x7f080262;

    public static final int notification_template_icon_low_bg = 0x7f080263;

    public static final int notification_tile_bg = 0x7f080264;

    /**
     * Stands alone at 0x7f080267, with two values skipped before it and one after.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f080267;

    /**
     * Begins a run at 0x7f080269 that ends with placeholder_video at 0x7f080273.
     */
    public static final int ph_podcast = 0x7f080269;

    public static final int placeholder = 0x7f08026a;

    public static final int placeholder_album = 0x7f08026b;
    /**
     * Declared before placeholder_large_corner although its value, 0x7f08026d, is one higher, so
     * declaration order is not value order and code needing sorted ids has to sort them.
     */
    public static final int placeholder_media = 0x7f08026d;

    /**
     * 0x7f08026c falls between placeholder_album and placeholder_media in value order.
     */
    public static final int placeholder_large_corner = 0x7f08026c;

    public static final int placeholder_media_large_corner = 0x7f08026e;

    public static final int placeholder_podcast = 0x7f08026f;

    public static final int placeholder_round = 0x7f080270;

    public static final int placeholder_smarttracklist = 0x7f080271;
    /**
     * Follows placeholder_smarttracklist at 0x7f080271 by exactly one.
     */
    public static final int placeholder_user = 0x7f080272;

    public static final int placeholder_video = 0x7f080273;

    /**
     * The last three values are far apart: 0x7f0802b2, then 0x7f0802cf and 0x7f0802d0.
     */
    public static final int ripple_unbounded = 0x7f0802b2;

    public static final int tooltip_frame_dark = 0x7f0802cf;

    /**
     * 0x7f0802d0 is the highest value in the class.
     */
    public static final int tooltip_frame_light = 0x7f0802d0;
}
