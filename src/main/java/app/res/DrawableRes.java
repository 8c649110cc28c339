/*
 * Declares a fixed table of named int values that other code reads by field name, with no methods
 * and no instance state. The only ordering concern is that the two fields set in the static block
 * get their values when the class is first initialized. Going down the declarations, values rise
 * strictly in step with the names' character order: by one between neighbours inside each run,
 * with gaps between runs. Since no two fields share a value, each number can act as a key compared
 * only for equality.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java adds a public no-argument
 * one, but an instance would carry nothing, because every field is static and is reached through
 * the class name, as in DrawableRes.abc_vector_test.
 */
public final class DrawableRes {
    
    /**
     * First of one unbroken run: from here to abc_vector_test each line adds exactly one, from
     * 2131230749 up to 2131230832, which is 84 values for 84 names. A final static int with a
     * constant initializer is a constant variable, so Java copies its value into every class that
     * uses it. Changing a number here only reaches those classes once they are recompiled too.
     */
    public final static int abc_ab_share_pack_mtrl_alpha=2131230749;
    
    public final static int abc_action_bar_item_background_material=2131230750;
    
    public final static int abc_btn_borderless_material=2131230751;
    
    public final static int abc_btn_check_material=2131230752;
    
    public final static int abc_btn_check_to_on_mtrl_000=2131230753;
    
    public final static int abc_btn_check_to_on_mtrl_015=2131230754;
    
    public final static int abc_btn_colored_material=2131230755;
    
    public final static int abc_btn_default_mtrl_shape=2131230756;
    
    public final static int abc_btn_radio_material=2131230757;
    
    public final static int abc_btn_radio_to_on_mtrl_000=2131230758;
    
    public final static int abc_btn_radio_to_on_mtrl_015=2131230759;
    
    /**
     * Suffixes such as _00001 and _00012 are just part of the name. The values still follow the
     * sorted name order, 2131230760 then 2131230761, not the size of the suffix digits.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001=2131230760;
    
    public final static int abc_btn_switch_to_on_mtrl_00012=2131230761;
    
    public final static int abc_cab_background_internal_bg=2131230762;
    
    public final static int abc_cab_background_top_material=2131230763;
    
    public final static int abc_cab_background_top_mtrl_alpha=2131230764;
    
    public final static int abc_control_background_material=2131230765;
    
    public final static int abc_dialog_material_background=2131230766;
    
    public final static int abc_edit_text_material=2131230767;
    
    public final static int abc_ic_ab_back_material=2131230768;
    
    public final static int abc_ic_arrow_drop_right_black_24dp=2131230769;
    
    public final static int abc_ic_clear_material=2131230770;
    
    public final static int abc_ic_commit_search_api_mtrl_alpha=2131230771;
    
    public final static int abc_ic_go_search_api_material=2131230772;
    
    public final static int abc_ic_menu_copy_mtrl_am_alpha=2131230773;
    
    public final static int abc_ic_menu_cut_mtrl_alpha=2131230774;
    
    public final static int abc_ic_menu_overflow_material=2131230775;
    
    public final static int abc_ic_menu_paste_mtrl_am_alpha=2131230776;
    
    public final static int abc_ic_menu_selectall_mtrl_alpha=2131230777;
    
    public final static int abc_ic_menu_share_mtrl_alpha=2131230778;
    
    public final static int abc_ic_search_api_material=2131230779;
    
    /**
     * Names that differ only by a size suffix each get their own value. The three star names take
     * 2131230780 to 2131230782, and the half star names continue at 2131230783 because half sorts
     * after black.
     */
    public final static int abc_ic_star_black_16dp=2131230780;
    
    public final static int abc_ic_star_black_36dp=2131230781;
    
    public final static int abc_ic_star_black_48dp=2131230782;
    
    public final static int abc_ic_star_half_black_16dp=2131230783;
    
    public final static int abc_ic_star_half_black_36dp=2131230784;
    
    public final static int abc_ic_star_half_black_48dp=2131230785;
    
    public final static int abc_ic_voice_search_api_material=2131230786;
    
    public final static int abc_item_background_holo_dark=2131230787;
    
    public final static int abc_item_background_holo_light=2131230788;
    
    public final static int abc_list_divider_material=2131230789;
    
    public final static int abc_list_divider_mtrl_alpha=2131230790;
    
    public final static int abc_list_focused_holo=2131230791;
    
    public final static int abc_list_longpressed_holo=2131230792;
    
    public final static int abc_list_pressed_holo_dark=2131230793;
    
    public final static int abc_list_pressed_holo_light=2131230794;
    
    /**
     * Whole-name order decides placement: this name at 2131230795 comes before
     * abc_list_selector_disabled_holo_dark at 2131230797, since background sorts before disabled.
     */
    public final static int abc_list_selector_background_transition_holo_dark=2131230795;
    
    public final static int abc_list_selector_background_transition_holo_light=2131230796;
    
    public final static int abc_list_selector_disabled_holo_dark=2131230797;
    
    public final static int abc_list_selector_disabled_holo_light=2131230798;
    
    public final static int abc_list_selector_holo_dark=2131230799;
    
    public final static int abc_list_selector_holo_light=2131230800;
    
    public final static int abc_menu_hardkey_panel_mtrl_mult=2131230801;
    
    public final static int abc_popup_background_mtrl_mult=2131230802;
    
    public final static int abc_ratingbar_indicator_material=2131230803;
    
    public final static int abc_ratingbar_material=2131230804;
    
    public final static int abc_ratingbar_small_material=2131230805;
    
    public final static int abc_scrubber_control_off_mtrl_alpha=2131230806;
    
    public final static int abc_scrubber_control_to_pressed_mtrl_000=2131230807;
    
    public final static int abc_scrubber_control_to_pressed_mtrl_005=2131230808;
    
    public final static int abc_scrubber_primary_mtrl_alpha=2131230809;
    
    public final static int abc_scrubber_track_mtrl_alpha=2131230810;
    
    public final static int abc_seekbar_thumb_material=2131230811;
    
    public final static int abc_seekbar_tick_mark_material=2131230812;
    
    public final static int abc_seekbar_track_material=2131230813;
    
    public final static int abc_spinner_mtrl_am_alpha=2131230814;
    
    public final static int abc_spinner_textfield_background_material=2131230815;
    
    public final static int abc_switch_thumb_material=2131230816;
    
    public final static int abc_switch_track_mtrl_alpha=2131230817;
    
    public final static int abc_tab_indicator_material=2131230818;
    
    public final static int abc_tab_indicator_mtrl_alpha=2131230819;
    
    public final static int abc_text_cursor_material=2131230820;
    
    /**
     * Six consecutive values, 2131230821 to 2131230826, each name taking a dark then a light
     * value. They fall in left, middle, right order only because those words sort that way.
     */
    public final static int abc_text_select_handle_left_mtrl_dark=2131230821;
    
    public final static int abc_text_select_handle_left_mtrl_light=2131230822;
    
    public final static int abc_text_select_handle_middle_mtrl_dark=2131230823;
    
    public final static int abc_text_select_handle_middle_mtrl_light=2131230824;
    
    public final static int abc_text_select_handle_right_mtrl_dark=2131230825;
    
    public final static int abc_text_select_handle_right_mtrl_light=2131230826;
    
    public final static int abc_textfield_activated_mtrl_alpha=2131230827;
    
    public final static int abc_textfield_default_mtrl_alpha=2131230828;
    
    public final static int abc_textfield_search_activated_mtrl_alpha=2131230829;
    
    public final static int abc_textfield_search_default_mtrl_alpha=2131230830;
    
    public final static int abc_textfield_search_material=2131230831;
    
    /**
     * Last of the first run at 2131230832. The next value, ic_audiotrack_dark's 2131231011, is 179
     * higher, so the numbers are not dense across the class, and no value can be worked out from a
     * neighbour across such a gap.
     */
    public final static int abc_vector_test=2131230832;
    
    /**
     * A dark name takes the lower value of its pair, 2131231011 against 2131231012 for the light
     * one. The same holds for every _dark and _light pair whose names differ only in that ending,
     * because dark sorts before light.
     */
    public final static int ic_audiotrack_dark=2131231011;
    
    public final static int ic_audiotrack_light=2131231012;
    
    public final static int ic_dialog_close_dark=2131231033;
    
    public final static int ic_dialog_close_light=2131231034;
    
    /**
     * Sixteen frames, _00 to _15, on consecutive values 2131231045 to 2131231060, so frame n of
     * this set sits at 2131231045 + n; for example, _07 is at 2131231052. That arithmetic holds
     * only inside this run.
     */
    public final static int ic_group_collapse_00=2131231045;
    
    public final static int ic_group_collapse_01=2131231046;
    
    public final static int ic_group_collapse_02=2131231047;
    
    public final static int ic_group_collapse_03=2131231048;
    
    public final static int ic_group_collapse_04=2131231049;
    
    public final static int ic_group_collapse_05=2131231050;
    
    public final static int ic_group_collapse_06=2131231051;
    
    public final static int ic_group_collapse_07=2131231052;
    
    public final static int ic_group_collapse_08=2131231053;
    
    public final static int ic_group_collapse_09=2131231054;
    
    public final static int ic_group_collapse_10=2131231055;
    
    public final static int ic_group_collapse_11=2131231056;
    
    public final static int ic_group_collapse_12=2131231057;
    
    public final static int ic_group_collapse_13=2131231058;
    
    public final static int ic_group_collapse_14=2131231059;
    
    public final static int ic_group_collapse_15=2131231060;
    
    /**
     * The expand frames follow straight on from the last collapse frame, at 2131231061 to
     * 2131231076. The range 2131231045 to 2131231076 therefore covers both sets of sixteen, and
     * only the names mark where one set ends.
     */
    public final static int ic_group_expand_00=2131231061;
    
    public final static int ic_group_expand_01=2131231062;
    
    public final static int ic_group_expand_02=2131231063;
    
    public final static int ic_group_expand_03=2131231064;
    
    public final static int ic_group_expand_04=2131231065;
    
    public final static int ic_group_expand_05=2131231066;
    
    public final static int ic_group_expand_06=2131231067;
    
    public final static int ic_group_expand_07=2131231068;
    
    public final static int ic_group_expand_08=2131231069;
    
    public final static int ic_group_expand_09=2131231070;
    
    public final static int ic_group_expand_10=2131231071;
    
    public final static int ic_group_expand_11=2131231072;
    
    public final static int ic_group_expand_12=2131231073;
    
    public final static int ic_group_expand_13=2131231074;
    
    public final static int ic_group_expand_14=2131231075;
    
    public final static int ic_group_expand_15=2131231076;
    
    /**
     * Six consecutive values, 2131231096 to 2131231101, with pause, play and stop in name order,
     * each dark before light.
     */
    public final static int ic_media_pause_dark=2131231096;
    
    public final static int ic_media_pause_light=2131231097;
    
    public final static int ic_media_play_dark=2131231098;
    
    public final static int ic_media_play_light=2131231099;
    
    public final static int ic_media_stop_dark=2131231100;
    
    public final static int ic_media_stop_light=2131231101;
    
    /**
     * Connected frames _00 to _30 each have a dark and a light value, 62 in all, from 2131231103
     * to 2131231164. Index n dark sits at 2131231103 + 2n and its light partner one higher; for
     * example, _10_dark is 2131231123. The value 2131231102, just below, is assigned to no name
     * here.
     */
    public final static int ic_mr_button_connected_00_dark=2131231103;
    
    public final static int ic_mr_button_connected_00_light=2131231104;
    
    public final static int ic_mr_button_connected_01_dark=2131231105;
    
    public final static int ic_mr_button_connected_01_light=2131231106;
    
    public final static int ic_mr_button_connected_02_dark=2131231107;
    
    public final static int ic_mr_button_connected_02_light=2131231108;
    
    public final static int ic_mr_button_connected_03_dark=2131231109;
    
    public final static int ic_mr_button_connected_03_light=2131231110;
    
    public final static int ic_mr_button_connected_04_dark=2131231111;
    
    public final static int ic_mr_button_connected_04_light=2131231112;
    
    public final static int ic_mr_button_connected_05_dark=2131231113;
    
    public final static int ic_mr_button_connected_05_light=2131231114;
    
    public final static int ic_mr_button_connected_06_dark=2131231115;
    
    public final static int ic_mr_button_connected_06_light=2131231116;
    
    public final static int ic_mr_button_connected_07_dark=2131231117;
    
    public final static int ic_mr_button_connected_07_light=2131231118;
    
    public final static int ic_mr_button_connected_08_dark=2131231119;
    
    public final static int ic_mr_button_connected_08_light=2131231120;
    
    public final static int ic_mr_button_connected_09_dark=2131231121;
    
    public final static int ic_mr_button_connected_09_light=2131231122;
    
    public final static int ic_mr_button_connected_10_dark=2131231123;
    
    public final static int ic_mr_button_connected_10_light=2131231124;
    
    public final static int ic_mr_button_connected_11_dark=2131231125;
    
    public final static int ic_mr_button_connected_11_light=2131231126;
    
    public final static int ic_mr_button_connected_12_dark=2131231127;
    
    public final static int ic_mr_button_connected_12_light=2131231128;
    
    public final static int ic_mr_button_connected_13_dark=2131231129;
    
    public final static int ic_mr_button_connected_13_light=2131231130;
    
    public final static int ic_mr_button_connected_14_dark=2131231131;
    
    public final static int ic_mr_button_connected_14_light=2131231132;
    
    public final static int ic_mr_button_connected_15_dark=2131231133;
    
    public final static int ic_mr_button_connected_15_light=2131231134;
    
    public final static int ic_mr_button_connected_16_dark=2131231135;
    
    public final static int ic_mr_button_connected_16_light=2131231136;
    
    public final static int ic_mr_button_connected_17_dark=2131231137;
    
    public final static int ic_mr_button_connected_17_light=2131231138;
    
    public final static int ic_mr_button_connected_18_dark=2131231139;
    
    public final static int ic_mr_button_connected_18_light=2131231140;
    
    public final static int ic_mr_button_connected_19_dark=2131231141;
    
    public final static int ic_mr_button_connected_19_light=2131231142;
    
    /**
     * Zero padding keeps the names' character order equal to their numeric order, which is why _20
     * follows _19 and the values keep rising with the frame index.
     */
    public final static int ic_mr_button_connected_20_dark=2131231143;
    
    public final static int ic_mr_button_connected_20_light=2131231144;
    
    public final static int ic_mr_button_connected_21_dark=2131231145;
    
    public final static int ic_mr_button_connected_21_light=2131231146;
    
    public final static int ic_mr_button_connected_22_dark=2131231147;
    
    public final static int ic_mr_button_connected_22_light=2131231148;
    
    public final static int ic_mr_button_connected_23_dark=2131231149;
    
    public final static int ic_mr_button_connected_23_light=2131231150;
    
    public final static int ic_mr_button_connected_24_dark=2131231151;
    
    public final static int ic_mr_button_connected_24_light=2131231152;
    
    public final static int ic_mr_button_connected_25_dark=2131231153;
    
    public final static int ic_mr_button_connected_25_light=2131231154;
    
    public final static int ic_mr_button_connected_26_dark=2131231155;
    
    public final static int ic_mr_button_connected_26_light=2131231156;
    
    public final static int ic_mr_button_connected_27_dark=2131231157;
    
    public final static int ic_mr_button_connected_27_light=2131231158;
    
    public final static int ic_mr_button_connected_28_dark=2131231159;
    
    public final static int ic_mr_button_connected_28_light=2131231160;
    
    public final static int ic_mr_button_connected_29_dark=2131231161;
    
    public final static int ic_mr_button_connected_29_light=2131231162;
    
    public final static int ic_mr_button_connected_30_dark=2131231163;
    
    public final static int ic_mr_button_connected_30_light=2131231164;
    
    /**
     * Connecting frames repeat the same layout straight after the connected ones: index n dark is
     * at 2131231165 + 2n, with light one above. For example, _05_light is 2131231176, and
     * _30_light ends the run at 2131231226.
     */
    public final static int ic_mr_button_connecting_00_dark=2131231165;
    
    public final static int ic_mr_button_connecting_00_light=2131231166;
    
    public final static int ic_mr_button_connecting_01_dark=2131231167;
    
    public final static int ic_mr_button_connecting_01_light=2131231168;
    
    public final static int ic_mr_button_connecting_02_dark=2131231169;
    
    public final static int ic_mr_button_connecting_02_light=2131231170;
    
    public final static int ic_mr_button_connecting_03_dark=2131231171;
    
    public final static int ic_mr_button_connecting_03_light=2131231172;
    
    public final static int ic_mr_button_connecting_04_dark=2131231173;
    
    public final static int ic_mr_button_connecting_04_light=2131231174;
    
    public final static int ic_mr_button_connecting_05_dark=2131231175;
    
    public final static int ic_mr_button_connecting_05_light=2131231176;
    
    public final static int ic_mr_button_connecting_06_dark=2131231177;
    
    public final static int ic_mr_button_connecting_06_light=2131231178;
    
    public final static int ic_mr_button_connecting_07_dark=2131231179;
    
    public final static int ic_mr_button_connecting_07_light=2131231180;
    
    public final static int ic_mr_button_connecting_08_dark=2131231181;
    
    public final static int ic_mr_button_connecting_08_light=2131231182;
    
    public final static int ic_mr_button_connecting_09_dark=2131231183;
    
    public final static int ic_mr_button_connecting_09_light=2131231184;
    
    public final static int ic_mr_button_connecting_10_dark=2131231185;
    
    public final static int ic_mr_button_connecting_10_light=2131231186;
    
    public final static int ic_mr_button_connecting_11_dark=2131231187;
    
    public final static int ic_mr_button_connecting_11_light=2131231188;
    
    public final static int ic_mr_button_connecting_12_dark=2131231189;
    
    public final static int ic_mr_button_connecting_12_light=2131231190;
    
    public final static int ic_mr_button_connecting_13_dark=2131231191;
    
    public final static int ic_mr_button_connecting_13_light=2131231192;
    
    public final static int ic_mr_button_connecting_14_dark=2131231193;
    
    public final static int ic_mr_button_connecting_14_light=2131231194;
    
    public final static int ic_mr_button_connecting_15_dark=2131231195;
    
    public final static int ic_mr_button_connecting_15_light=2131231196;
    
    public final static int ic_mr_button_connecting_16_dark=2131231197;
    
    public final static int ic_mr_button_connecting_16_light=2131231198;
    
    public final static int ic_mr_button_connecting_17_dark=2131231199;
    
    public final static int ic_mr_button_connecting_17_light=2131231200;
    
    public final static int ic_mr_button_connecting_18_dark=2131231201;
    
    public final static int ic_mr_button_connecting_18_light=2131231202;
    
    public final static int ic_mr_button_connecting_19_dark=2131231203;
    
    public final static int ic_mr_button_connecting_19_light=2131231204;
    
    public final static int ic_mr_button_connecting_20_dark=2131231205;
    
    public final static int ic_mr_button_connecting_20_light=2131231206;
    
    public final static int ic_mr_button_connecting_21_dark=2131231207;
    
    public final static int ic_mr_button_connecting_21_light=2131231208;
    
    public final static int ic_mr_button_connecting_22_dark=2131231209;
    
    public final static int ic_mr_button_connecting_22_light=2131231210;
    
    public final static int ic_mr_button_connecting_23_dark=2131231211;
    
    public final static int ic_mr_button_connecting_23_light=2131231212;
    
    public final static int ic_mr_button_connecting_24_dark=2131231213;
    
    public final static int ic_mr_button_connecting_24_light=2131231214;
    
    public final static int ic_mr_button_connecting_25_dark=2131231215;
    
    public final static int ic_mr_button_connecting_25_light=2131231216;
    
    public final static int ic_mr_button_connecting_26_dark=2131231217;
    
    public final static int ic_mr_button_connecting_26_light=2131231218;
    
    public final static int ic_mr_button_connecting_27_dark=2131231219;
    
    public final static int ic_mr_button_connecting_27_light=2131231220;
    
    public final static int ic_mr_button_connecting_28_dark=2131231221;
    
    public final static int ic_mr_button_connecting_28_light=2131231222;
    
    public final static int ic_mr_button_connecting_29_dark=2131231223;
    
    public final static int ic_mr_button_connecting_29_light=2131231224;
    
    public final static int ic_mr_button_connecting_30_dark=2131231225;
    
    public final static int ic_mr_button_connecting_30_light=2131231226;
    
    /**
     * The disabled, disconnected and grey names take 2131231227 to 2131231231, continuing without
     * a gap from the last connecting frame.
     */
    public final static int ic_mr_button_disabled_dark=2131231227;
    
    public final static int ic_mr_button_disabled_light=2131231228;
    
    public final static int ic_mr_button_disconnected_dark=2131231229;
    
    public final static int ic_mr_button_disconnected_light=2131231230;
    
    public final static int ic_mr_button_grey=2131231231;
    
    /**
     * Values jump here from 2131231231 to 2131231265. Because order is by whole name,
     * speaker_group_dark and speaker_group_light at 2131231266 and 2131231267 sit between
     * speaker_dark and speaker_light at 2131231268. As a result, that dark and light pair is three
     * apart rather than adjacent.
     */
    public final static int ic_vol_type_speaker_dark=2131231265;
    
    public final static int ic_vol_type_speaker_group_dark=2131231266;
    
    public final static int ic_vol_type_speaker_group_light=2131231267;
    
    public final static int ic_vol_type_speaker_light=2131231268;
    
    public final static int ic_vol_type_tv_dark=2131231269;
    
    public final static int ic_vol_type_tv_light=2131231270;
    
    /**
     * Ten values, 2131231298 to 2131231307, run up to mr_dialog_material_background_light. After
     * that, the next two values go to the fields set in the static block.
     */
    public final static int mr_button_connected_dark=2131231298;
    
    public final static int mr_button_connected_light=2131231299;
    
    public final static int mr_button_connecting_dark=2131231300;
    
    public final static int mr_button_connecting_light=2131231301;
    
    public final static int mr_button_dark=2131231302;
    
    public final static int mr_button_light=2131231303;
    
    public final static int mr_dialog_close_dark=2131231304;
    
    public final static int mr_dialog_close_light=2131231305;
    
    public final static int mr_dialog_material_background_dark=2131231306;
    
    public final static int mr_dialog_material_background_light=2131231307;
    
    /**
     * Blank final with no initializer, so Java requires the static block to assign it exactly
     * once; there it gets 2131231308, filling the slot between 2131231307 above and 2131231310
     * below. Because it is not a constant variable, it cannot be a switch case label or an
     * annotation element value.
     */
    public final static int mr_group_collapse;
    
    /**
     * Also blank and set once in the static block, to 2131231309. A read from another class is a
     * real field access, which first runs this class's static initialization if that has not
     * happened yet.
     */
    public final static int mr_group_expand;
    
    /**
     * The sequence resumes at 2131231310 and runs without gaps to mr_vol_type_audiotrack_light at
     * 2131231317.
     */
    public final static int mr_media_pause_dark=2131231310;
    
    public final static int mr_media_pause_light=2131231311;
    
    public final static int mr_media_play_dark=2131231312;
    
    public final static int mr_media_play_light=2131231313;
    
    public final static int mr_media_stop_dark=2131231314;
    
    public final static int mr_media_stop_light=2131231315;
    
    public final static int mr_vol_type_audiotrack_dark=2131231316;
    
    public final static int mr_vol_type_audiotrack_light=2131231317;
    
    /**
     * Eleven consecutive values, 2131231322 to 2131231332. notify_panel_notification_icon_bg below
     * is not part of this run, since 2131231333 and 2131231334 are skipped.
     */
    public final static int notification_action_background=2131231322;
    
    public final static int notification_bg=2131231323;
    
    public final static int notification_bg_low=2131231324;
    
    public final static int notification_bg_low_normal=2131231325;
    
    public final static int notification_bg_low_pressed=2131231326;
    
    public final static int notification_bg_normal=2131231327;
    
    public final static int notification_bg_normal_pressed=2131231328;
    
    public final static int notification_icon_background=2131231329;
    
    public final static int notification_template_icon_bg=2131231330;
    
    public final static int notification_template_icon_low_bg=2131231331;
    
    public final static int notification_tile_bg=2131231332;
    
    public final static int notify_panel_notification_icon_bg=2131231335;
    
    /**
     * The last pair, 2131231439 and 2131231440, holds the largest values in the class, 104 above
     * notify_panel_notification_icon_bg.
     */
    public final static int tooltip_frame_dark=2131231439;
    
    public final static int tooltip_frame_light=2131231440;
    
    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once, when the class is initialized, before any outside code can read these fields.
        // The order of the two assignments has no effect, since neither reads the other.
        mr_group_collapse=2131231308;
        // Removing this line would stop the class compiling, because a blank final static field
        // must be definitely assigned by the end of the static initializers.
        mr_group_expand=2131231309;
    }
}
