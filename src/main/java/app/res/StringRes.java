/*
 * Declares named int values read by field name, with no methods and no instance state. Most fields
 * are constant variables, while three are blank finals that the static block fills in when the
 * class is first initialized. Values rise strictly with the names' character order, in an abc_ run
 * and an mr_ run separated by a gap.
 */
package app.res;

public final class StringRes {
    
    /**
     * Start of a run of 39 consecutive values, 2131951616 up to abc_toolbar_collapse_description
     * at 2131951654. These are constant variables, so classes that use them keep a copied value
     * until they are recompiled.
     */
    public final static int abc_action_bar_home_description=2131951616;
    
    public final static int abc_action_bar_up_description=2131951617;
    
    public final static int abc_action_menu_overflow_description=2131951618;
    
    public final static int abc_action_mode_done=2131951619;
    
    public final static int abc_activity_chooser_view_see_all=2131951620;
    
    public final static int abc_activitychooserview_choose_application=2131951621;
    
    public final static int abc_capital_off=2131951622;
    
    public final static int abc_capital_on=2131951623;
    
    public final static int abc_font_family_body_1_material=2131951624;
    
    public final static int abc_font_family_body_2_material=2131951625;
    
    public final static int abc_font_family_button_material=2131951626;
    
    public final static int abc_font_family_caption_material=2131951627;
    
    public final static int abc_font_family_display_1_material=2131951628;
    
    public final static int abc_font_family_display_2_material=2131951629;
    
    public final static int abc_font_family_display_3_material=2131951630;
    
    public final static int abc_font_family_display_4_material=2131951631;
    
    public final static int abc_font_family_headline_material=2131951632;
    
    public final static int abc_font_family_menu_material=2131951633;
    
    public final static int abc_font_family_subhead_material=2131951634;
    
    public final static int abc_font_family_title_material=2131951635;
    
    public final static int abc_menu_alt_shortcut_label=2131951636;
    
    public final static int abc_menu_ctrl_shortcut_label=2131951637;
    
    public final static int abc_menu_delete_shortcut_label=2131951638;
    
    public final static int abc_menu_enter_shortcut_label=2131951639;
    
    public final static int abc_menu_function_shortcut_label=2131951640;
    
    public final static int abc_menu_meta_shortcut_label=2131951641;
    
    public final static int abc_menu_shift_shortcut_label=2131951642;
    
    public final static int abc_menu_space_shortcut_label=2131951643;
    
    public final static int abc_menu_sym_shortcut_label=2131951644;
    
    public final static int abc_prepend_shortcut_label=2131951645;
    
    public final static int abc_search_hint=2131951646;
    
    public final static int abc_searchview_description_clear=2131951647;
    
    public final static int abc_searchview_description_query=2131951648;
    
    public final static int abc_searchview_description_search=2131951649;
    
    public final static int abc_searchview_description_submit=2131951650;
    
    public final static int abc_searchview_description_voice=2131951651;
    
    public final static int abc_shareactionprovider_share_with=2131951652;
    
    public final static int abc_shareactionprovider_share_with_application=2131951653;
    
    public final static int abc_toolbar_collapse_description=2131951654;
    
    /**
     * The mr_ run starts at 2131953919, which is 2265 above the last abc_ value. It covers 24
     * consecutive values to 2131953942, counting the three fields set in the static block.
     */
    public final static int mr_button_content_description=2131953919;
    
    public final static int mr_cast_button_connected=2131953920;
    
    public final static int mr_cast_button_connecting=2131953921;
    
    public final static int mr_cast_button_disconnected=2131953922;
    
    public final static int mr_cast_dialog_title_view_placeholder=2131953923;
    
    public final static int mr_chooser_searching=2131953924;
    
    public final static int mr_chooser_title=2131953925;
    
    public final static int mr_controller_album_art=2131953926;
    
    public final static int mr_controller_casting_screen=2131953927;
    
    public final static int mr_controller_close_description=2131953928;
    
    /**
     * Blank final set in the static block to 2131953929, between mr_controller_close_description
     * and mr_controller_disconnect. Not being a constant variable, it is read at run time and
     * cannot serve as a switch case label.
     */
    public final static int mr_controller_collapse_group;
    
    public final static int mr_controller_disconnect=2131953930;
    
    /**
     * Set to 2131953931 in the static block, filling the slot between 2131953930 and 2131953932.
     */
    public final static int mr_controller_expand_group;
    
    public final static int mr_controller_no_info_available=2131953932;
    
    public final static int mr_controller_no_media_selected=2131953933;
    
    public final static int mr_controller_pause=2131953934;
    
    public final static int mr_controller_play=2131953935;
    
    public final static int mr_controller_stop=2131953936;
    
    public final static int mr_controller_stop_casting=2131953937;
    
    public final static int mr_controller_volume_slider=2131953938;
    
    public final static int mr_dialog_device_header=2131953939;
    
    public final static int mr_dialog_route_header=2131953940;
    
    public final static int mr_system_route_name=2131953941;
    
    /**
     * Last of the mr_ run, set to 2131953942 in the static block. The next declared value jumps to
     * 2131954057.
     */
    public final static int mr_user_route_category_name;
    
    public final static int search_menu_title=2131954057;
    
    public final static int status_bar_notification_info_overflow=2131954058;
    
    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each of the three blank finals must be assigned exactly once here, or the class will not
        // compile. Reading any of them from another class first runs this block.
        mr_controller_collapse_group=2131953929;
        mr_controller_expand_group=2131953931;
        mr_user_route_category_name=2131953942;
    }
}
