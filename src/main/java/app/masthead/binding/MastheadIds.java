/*
 * Holds int id constants that the binding classes read by name. Masthead2ColumnsBinding and
 * Masthead2ColumnsTabletBinding use dataBinding as a view tag key. They also use the two-column
 * separator and guideline ids as keys in their viewsWithIds tables, which tell mapBindings the
 * array slot for each matching view. No code here computes anything, and every member is a literal
 * that callers only compare or pass as an opaque key. A value must therefore stay equal to the id
 * carried by the view or tag it is meant to find.
 */
package app.masthead.binding;

/**
 * Every member is a public static final int initialized with a literal, so each is a compile-time
 * constant. Java copies such constants into every class that reads them, so editing a value here
 * does not reach already-compiled callers until they are rebuilt too.
 */
public final class MastheadIds {

    public static final int action0 = 2131361799;

    public static final int actionDone = 2131361800;

    public static final int actionGo = 2131361801;

    public static final int actionNext = 2131361802;

    public static final int actionNone = 2131361803;

    public static final int actionSearch = 2131361804;

    public static final int actionSend = 2131361805;

    public static final int action_bar = 2131361806;

    public static final int action_bar_activity_content = 2131361807;

    public static final int action_bar_container = 2131361808;

    public static final int action_bar_root = 2131361809;

    public static final int action_bar_spinner = 2131361810;

    public static final int action_bar_subtitle = 2131361811;

    public static final int action_bar_title = 2131361812;

    public static final int action_container = 2131361813;

    public static final int action_context_bar = 2131361814;

    public static final int action_divider = 2131361815;

    public static final int action_image = 2131361817;

    public static final int action_menu_divider = 2131361820;

    public static final int action_menu_presenter = 2131361821;

    public static final int action_mode_bar = 2131361822;

    public static final int action_mode_bar_stub = 2131361823;

    public static final int action_mode_close_button = 2131361824;

    public static final int action_text = 2131361834;

    public static final int actions = 2131361835;

    public static final int activity_chooser_view_content = 2131361836;

    public static final int add = 2131361844;

    public static final int alertTitle = 2131361847;

    public static final int async = 2131361854;

    public static final int auto = 2131361857;

    public static final int blocking = 2131361862;

    public static final int bottom = 2131361864;

    public static final int buttonPanel = 2131361866;

    public static final int cancel_action = 2131361875;

    public static final int center = 2131361890;

    public static final int checkbox = 2131361894;

    public static final int chronometer = 2131361896;

    public static final int clear_btn = 2131361897;

    public static final int container = 2131361906;

    public static final int content = 2131361909;

    public static final int contentPanel = 2131361910;

    public static final int coordinator = 2131361919;

    public static final int custom = 2131361925;

    public static final int customPanel = 2131361926;

    /**
     * Both two-column bindings pass this as the key to View.setTag(int, Object) to store
     * themselves on their root view. Android expects that key to be an id declared in the app's
     * resources so it cannot clash with other tags, so it cannot be swapped for an arbitrary int.
     */
    public static final int dataBinding = 2131361928;

    public static final int decor_content_parent = 2131361929;

    public static final int default_activity_button = 2131361932;

    public static final int defaut = 2131361933;

    public static final int design_bottom_sheet = 2131361942;

    public static final int design_menu_item_action_area = 2131361943;

    public static final int design_menu_item_action_area_stub = 2131361944;

    public static final int design_menu_item_text = 2131361945;

    public static final int design_navigation_view = 2131361946;

    public static final int edit_query = 2131361953;

    public static final int edit_text = 2131361954;

    public static final int end = 2131361955;

    public static final int end_padder = 2131361957;

    public static final int expand_activities_button = 2131361963;

    public static final int expanded_menu = 2131361965;

    public static final int fade_state = 2131361966;

    public static final int fill = 2131361973;

    public static final int filled = 2131361976;

    public static final int fixed = 2131361979;

    public static final int forever = 2131361980;

    public static final int ghost_view = 2131361987;

    public static final int glide_custom_view_target_tag = 2131361988;

    public static final int gone = 2131361989;

    public static final int group_divider = 2131361990;

    public static final int home = 2131361997;

    public static final int icon = 2131361999;

    public static final int icon_group = 2131362001;

    public static final int image = 2131362005;

    public static final int info = 2131362007;

    public static final int invisible = 2131362012;

    public static final int italic = 2131362014;

    public static final int item_touch_helper_previous_elevation = 2131362021;

    public static final int key_convert_view_type = 2131362022;

    public static final int labeled = 2131362023;

    public static final int largeLabel = 2131362024;

    public static final int left = 2131362025;

    public static final int line1 = 2131362028;

    public static final int line3 = 2131362029;

    public static final int listMode = 2131362030;

    public static final int list_item = 2131362031;

    public static final int masked = 2131362044;

    /**
     * The two-column description and value views are not looked up through these four ids. Both
     * two-column viewsWithIds tables hold only the separator and guideline entries, and the four
     * text views reach the constructors as array slots 1 to 4 from mapBindings.
     */
    public static final int masthead_content_2_columns_firstcolumn_description = 2131362045;

    public static final int masthead_content_2_columns_firstcolumn_value = 2131362046;

    public static final int masthead_content_2_columns_secondcolumn_description = 2131362048;

    public static final int masthead_content_2_columns_secondcolumn_value = 2131362049;

    public static final int masthead_content_3_columns_firstcolumn_description = 2131362052;

    public static final int masthead_content_3_columns_firstcolumn_value = 2131362054;

    public static final int masthead_content_3_columns_secondcolumn_description = 2131362058;

    public static final int masthead_content_3_columns_secondcolumn_value = 2131362060;

    public static final int masthead_content_3_columns_thirdcolumn_description = 2131362062;

    public static final int masthead_content_3_columns_thirdcolumn_value = 2131362063;

    public static final int masthead_content_picture = 2131362064;

    public static final int masthead_content_picture_border = 2131362065;

    public static final int masthead_content_picture_label = 2131362066;

    public static final int masthead_content_simple_text = 2131362068;

    public static final int masthead_content_summary_button = 2131362070;

    public static final int masthead_content_summary_text = 2131362073;

    public static final int masthead_content_viewpager = 2131362074;

    public static final int masthead_dotspageindicator = 2131362075;

    public static final int masthead_subtitle = 2131362076;

    public static final int masthead_title = 2131362077;

    public static final int masthead_title_section = 2131362078;

    public static final int media_actions = 2131362079;

    public static final int message = 2131362080;

    public static final int mini = 2131362082;

    public static final int mtrl_child_content_container = 2131362131;

    public static final int mtrl_internal_children_alpha_tag = 2131362132;

    public static final int multiply = 2131362133;

    public static final int navigation_header_container = 2131362143;

    public static final int none = 2131362151;

    public static final int normal = 2131362152;

    public static final int notification_background = 2131362153;

    public static final int notification_main_column = 2131362154;

    public static final int notification_main_column_container = 2131362155;

    public static final int number = 2131362156;

    public static final int onAttachStateChangeListener = 2131362157;

    public static final int onDateChanged = 2131362158;

    public static final int outline = 2131362162;

    public static final int packed = 2131362163;

    public static final int parallax = 2131362164;

    public static final int parent = 2131362165;

    public static final int parentPanel = 2131362166;

    public static final int parent_matrix = 2131362167;

    public static final int percent = 2131362170;

    public static final int phone = 2131362171;

    public static final int pin = 2131362172;

    public static final int playButton_background = 2131362174;

    public static final int playButton_icon = 2131362175;

    public static final int progress_circular = 2131362192;

    public static final int progress_horizontal = 2131362193;

    public static final int radio = 2131362196;

    public static final int right = 2131362201;

    public static final int right_icon = 2131362202;

    public static final int right_side = 2131362203;

    public static final int save_image_matrix = 2131362205;

    public static final int save_non_transition_alpha = 2131362206;

    public static final int save_scale_type = 2131362207;

    public static final int screen = 2131362208;

    public static final int scrollIndicatorDown = 2131362210;

    public static final int scrollIndicatorUp = 2131362211;

    public static final int scrollView = 2131362212;

    public static final int scrollable = 2131362213;

    public static final int search_badge = 2131362214;

    public static final int search_bar = 2131362215;

    public static final int search_button = 2131362216;

    public static final int search_close_btn = 2131362217;

    public static final int search_edit_frame = 2131362218;

    public static final int search_go_btn = 2131362219;

    public static final int search_mag_icon = 2131362220;

    public static final int search_plate = 2131362221;

    public static final int search_src_text = 2131362222;

    public static final int search_voice_btn = 2131362223;

    public static final int select_dialog_listview = 2131362226;

    public static final int selected = 2131362227;

    public static final int shortcut = 2131362228;

    public static final int shuffle = 2131362232;

    public static final int smallLabel = 2131362234;

    public static final int snackbar_action = 2131362235;

    public static final int snackbar_sso_cancel = 2131362236;

    public static final int snackbar_sso_connect = 2131362237;

    public static final int snackbar_sso_container = 2131362238;

    public static final int snackbar_sso_title = 2131362239;

    public static final int snackbar_text = 2131362240;

    public static final int spacer = 2131362246;

    public static final int spinner_text = 2131362247;

    public static final int split_action_bar = 2131362249;

    public static final int spread = 2131362250;

    public static final int spread_inside = 2131362251;

    public static final int src_atop = 2131362252;

    public static final int src_in = 2131362253;

    public static final int src_over = 2131362254;

    public static final int start = 2131362257;

    public static final int status_bar_latest_event_content = 2131362266;

    public static final int stretch = 2131362268;

    public static final int submenuarrow = 2131362269;

    public static final int submit_area = 2131362270;

    public static final int tabMode = 2131362275;

    public static final int tag_transition_group = 2131362277;

    public static final int tag_unhandled_key_event_manager = 2131362278;

    public static final int tag_unhandled_key_listeners = 2131362279;

    public static final int text = 2131362280;

    public static final int text2 = 2131362281;

    public static final int textEmailAddress = 2131362282;

    public static final int textPassword = 2131362283;

    public static final int textSpacerNoButtons = 2131362284;

    public static final int textSpacerNoTitle = 2131362285;

    public static final int textWatcher = 2131362288;

    public static final int text_input_layout = 2131362289;

    public static final int text_input_password_toggle = 2131362290;

    public static final int textinput_counter = 2131362292;

    public static final int textinput_error = 2131362293;

    public static final int textinput_helper_text = 2131362294;

    public static final int time = 2131362295;

    public static final int title = 2131362296;

    public static final int titleDividerNoCustom = 2131362297;

    public static final int title_template = 2131362304;

    public static final int top = 2131362312;

    public static final int topPanel = 2131362313;

    public static final int touch_outside = 2131362314;

    public static final int transition_current_scene = 2131362317;

    public static final int transition_layout_save = 2131362318;

    public static final int transition_position = 2131362319;

    public static final int transition_scene_layoutid_cache = 2131362320;

    public static final int transition_transform = 2131362321;

    public static final int uniform = 2131362322;

    public static final int unlabeled = 2131362323;

    public static final int up = 2131362324;

    public static final int view_all_arrow = 2131362328;

    public static final int view_all_content = 2131362330;

    public static final int view_all_number = 2131362331;

    public static final int view_all_title = 2131362332;

    public static final int view_offset_helper = 2131362333;

    public static final int visible = 2131362334;

    public static final int wrap = 2131362352;

    public static final int wrap_content = 2131362353;

    /**
     * From here on, declaration order leaves numeric order. internal_switch (2131362009) falls
     * between info (2131362007) and invisible (2131362012) declared above, so field order cannot
     * be used to find ids in sorted order.
     */
    public static final int internal_switch = 2131362009;

    public static final int internal_switch_title = 2131362011;

    /**
     * Declared after internal_switch_title, yet its value is one lower: 2131362010 against
     * 2131362011.
     */
    public static final int internal_switch_subtitle = 2131362010;

    /**
     * Both two-column viewsWithIds tables map this id to slot 6, the slot their constructors cast
     * to Guideline and pass on as the horizontal guideline.
     */
    public static final int masthead_content_2_columns_horizontalguideline = 2131362047;

    /**
     * Both two-column viewsWithIds tables map this id to slot 5, which is passed to
     * MastheadColumnsBinding as its vertical separator view; that class does not keep it.
     */
    public static final int masthead_content_2_columns_verticalseparator = 2131362050;

    public static final int masthead_content_3_columns_firstcolumn_barrier = 2131362051;

    public static final int masthead_content_3_columns_firstcolumn_minguideline = 2131362053;

    public static final int masthead_content_3_columns_firstverticalseparator = 2131362055;

    public static final int masthead_content_3_columns_horizontalguideline = 2131362056;

    public static final int masthead_content_3_columns_secondcolumn_barrier = 2131362057;

    public static final int masthead_content_3_columns_secondcolumn_minguideline = 2131362059;

    public static final int masthead_content_3_columns_secondverticalseparator = 2131362061;

    public static final int masthead_content_picture_space = 2131362067;

    public static final int masthead_content_simple_text_horizontalguideline = 2131362069;

    public static final int masthead_content_summary_button_chevron = 2131362071;

    public static final int masthead_content_summary_horizontalguideline = 2131362072;
}
