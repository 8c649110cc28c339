/*
 * Holds one int per name in a single final class with no methods, so other code reads an id
 * through a field name. The values rise by one from field to field in declaration order, which is
 * the ASCII order of the names, starting at 2131361792. Most fields get their value on the
 * declaration and are compile-time constants. The rest are blank finals that the static
 * initializer at the end assigns once, when the class is first initialized. After that nothing
 * changes, so every reader sees the same numbers.
 */
package app.content;

/**
 * Resource ids of the views, menu items, navigation destinations and actions
 * used by the app and its libraries.
 */
public final class ViewIds {
    /**
     * In ASCII every uppercase letter sorts before every lowercase one. That is why ALT through
     * SYM come first and take the lowest values, 2131361792 through 2131361797. Each is a constant
     * variable initialized with a literal, so the compiler copies the number straight into any
     * class that reads it.
     */
    public static final int ALT = 2131361792;
    /**
     * Each entry is its predecessor plus one. Here CTRL = ALT + 1 = 2131361792 + 1 = 2131361793.
     * Two names never share a value, so a switch over these constants gets no duplicate case
     * labels.
     */
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    public static final int SYM = 2131361797;
    /**
     * aboutRealityAudio is declared without a value, which makes it a blank final. Java requires
     * the static block below to assign it exactly once. It gets 2131361798, the slot between SYM
     * (2131361797) and action0 (2131361799). Because it is not a constant expression, it cannot
     * serve as a switch case label or an annotation value, while its constant neighbours can.
     */
    public static final int aboutRealityAudio;
    /**
     * Capital letters sort before the underscore in ASCII. So actionDone (2131361800) through
     * actionSend (2131361805) come before action_bar (2131361806), even though all of them start
     * with the same six letters.
     */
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
    public static final int action_finalizeSonyConfigurationFragment_to_haveATryFragment = 2131361816;
    public static final int action_image = 2131361817;
    public static final int action_like = 2131361818;
    /**
     * Names of the form action_X_to_Y hold plain ints like every other field. The number says
     * nothing about either end. This one is 2131361819, while loginFragment is 2131362038 and
     * noUserRightsFragment is 2131362149, so the three are related only by spelling. Each value
     * simply follows from where the name sorts.
     */
    public static final int action_loginFragment_to_noUserRightsFragment = 2131361819;
    public static final int action_menu_divider = 2131361820;
    public static final int action_menu_presenter = 2131361821;
    public static final int action_mode_bar = 2131361822;
    public static final int action_mode_bar_stub = 2131361823;
    public static final int action_mode_close_button = 2131361824;
    public static final int action_noUserRightsFragment_to_loginFragment = 2131361825;
    public static final int action_optimizeSonyConfigurationFragment_to_haveATryFragment = 2131361826;
    public static final int action_profile = 2131361827;
    public static final int action_splashFragment_to_loginFragment = 2131361828;
    public static final int action_splashFragment_to_ssoLoginFragment = 2131361829;
    public static final int action_ssoLoginFragment_to_loginFragment = 2131361830;
    public static final int action_ssoLoginFragment_to_noUserRightsFragment = 2131361831;
    public static final int action_startSonyConfigurationFragment_to_haveATryFragment = 2131361832;
    public static final int action_startSonyConfigurationFragment_to_optimizeSonyConfigurationFragment = 2131361833;
    public static final int action_text = 2131361834;
    public static final int actions = 2131361835;
    public static final int activity_chooser_view_content = 2131361836;
    public static final int ad_background_image_view = 2131361837;
    public static final int ad_container = 2131361838;
    public static final int ad_image_view = 2131361839;
    public static final int ad_in_progress_label = 2131361840;
    public static final int ad_label = 2131361841;
    public static final int ad_skip_button = 2131361842;
    public static final int ad_skip_text = 2131361843;
    public static final int add = 2131361844;
    public static final int adjust_height = 2131361845;
    public static final int adjust_width = 2131361846;
    public static final int alertTitle = 2131361847;
    public static final int all = 2131361848;
    public static final int always = 2131361849;
    /**
     * appbar is another blank final. Its value, 2131361850, sits just before
     * appbar_layout_activity at 2131361851, so the run of values stays unbroken even though the
     * number is written in the static block rather than here.
     */
    public static final int appbar;
    public static final int appbar_layout_activity = 2131361851;
    public static final int artistNameText = 2131361852;
    public static final int artistNameView;
    public static final int async = 2131361854;
    public static final int audioSettingsView;
    public static final int audio_list_view = 2131361856;
    public static final int auto = 2131361857;
    public static final int background_image_view = 2131361858;
    public static final int background_place_holder_image_view = 2131361859;
    public static final int barrier = 2131361860;
    public static final int beginning = 2131361861;
    public static final int blocking = 2131361862;
    public static final int blurred_background_image_view = 2131361863;
    public static final int bottom = 2131361864;
    public static final int button = 2131361865;
    public static final int buttonPanel = 2131361866;
    public static final int buttonText;
    /**
     * button_0 to button_3 take 2131361868 to 2131361871. They come after buttonText (2131361867)
     * because the capital T sorts before the underscore. Within the group, the single-digit
     * suffixes sort in numeric order.
     */
    public static final int button_0 = 2131361868;
    public static final int button_1 = 2131361869;
    public static final int button_2 = 2131361870;
    public static final int button_3 = 2131361871;
    public static final int button_play_pause_toggle = 2131361872;
    public static final int cancelButton;
    public static final int cancelWhiteButton;
    public static final int cancel_action = 2131361875;
    /**
     * These nine names share a prefix, so they occupy the contiguous range 2131361876 to
     * 2131361884. Any range test over them depends on that contiguity, which holds only while no
     * other name sorts between them.
     */
    public static final int cast_button_type_closed_caption = 2131361876;
    public static final int cast_button_type_custom = 2131361877;
    public static final int cast_button_type_empty = 2131361878;
    public static final int cast_button_type_forward_30_seconds = 2131361879;
    public static final int cast_button_type_mute_toggle = 2131361880;
    public static final int cast_button_type_play_pause_toggle = 2131361881;
    public static final int cast_button_type_rewind_30_seconds = 2131361882;
    public static final int cast_button_type_skip_next = 2131361883;
    public static final int cast_button_type_skip_previous = 2131361884;
    public static final int cast_featurehighlight_help_text_body_view = 2131361885;
    public static final int cast_featurehighlight_help_text_header_view = 2131361886;
    public static final int cast_featurehighlight_view = 2131361887;
    /**
     * Despite its name, this is an ordinary int from the same run, 2131361888, one above
     * cast_featurehighlight_view (2131361887). No separate numbering is kept for it.
     */
    public static final int cast_notification_id = 2131361888;
    public static final int cast_seek_bar = 2131361889;
    public static final int center = 2131361890;
    public static final int center_horizontal = 2131361891;
    public static final int center_vertical = 2131361892;
    public static final int chains = 2131361893;
    public static final int checkbox = 2131361894;
    public static final int chevron = 2131361895;
    public static final int chronometer = 2131361896;
    public static final int clear_btn = 2131361897;
    public static final int clickable_title = 2131361898;
    public static final int clip_horizontal = 2131361899;
    public static final int clip_vertical = 2131361900;
    /**
     * closeButton is a blank final. The static block gives it 2131361901, filling the gap between
     * clip_vertical (2131361900) and collapseActionView (2131361902).
     */
    public static final int closeButton;
    public static final int collapseActionView = 2131361902;
    public static final int collapsingToolbar;
    public static final int coloredHeader = 2131361904;
    public static final int connectButton;
    public static final int container;
    public static final int container_all = 2131361907;
    public static final int container_current = 2131361908;
    public static final int content = 2131361909;
    public static final int contentPanel = 2131361910;
    public static final int continueButton;
    public static final int control_layout = 2131361912;
    public static final int controllers = 2131361913;
    /**
     * The five controls*Button fields are all blank finals, with consecutive values 2131361914
     * through 2131361918. The static block assigns them in the same order as declared here. None
     * of the assignments reads another field, so their order there does not affect the result.
     */
    public static final int controlsLoopButton;
    public static final int controlsNextButton;
    public static final int controlsPlayButton;
    public static final int controlsPreviousButton;
    public static final int controlsShuffleButton;
    public static final int coordinator = 2131361919;
    public static final int coordinatorLayout = 2131361920;
    public static final int coverView = 2131361921;
    public static final int coverViewPager;
    public static final int createAccountButton;
    public static final int createdByLabel;
    public static final int custom = 2131361925;
    public static final int customPanel = 2131361926;
    public static final int dark = 2131361927;
    public static final int dataBinding = 2131361928;
    public static final int decor_content_parent = 2131361929;
    public static final int deepLink = 2131361930;
    public static final int deezerIcon = 2131361931;
    public static final int default_activity_button = 2131361932;
    public static final int defaut = 2131361933;
    public static final int demoTitleLabel;
    public static final int descText = 2131361935;
    public static final int descriptionSectionFour = 2131361936;
    public static final int descriptionSectionOne = 2131361937;
    public static final int descriptionSectionThree = 2131361938;
    public static final int descriptionSectionTwo = 2131361939;
    public static final int descriptionText = 2131361940;
    public static final int descriptionView;
    public static final int design_bottom_sheet = 2131361942;
    public static final int design_menu_item_action_area = 2131361943;
    public static final int design_menu_item_action_area_stub = 2131361944;
    public static final int design_menu_item_text = 2131361945;
    public static final int design_navigation_view = 2131361946;
    public static final int dimensions = 2131361947;
    public static final int direct = 2131361948;
    public static final int directPlayButton;
    public static final int disableHome = 2131361950;
    public static final int download_switch = 2131361951;
    public static final int dragButton;
    public static final int edit_query = 2131361953;
    public static final int edit_text = 2131361954;
    public static final int end = 2131361955;
    public static final int endTimeView;
    public static final int end_padder = 2131361957;
    public static final int end_text = 2131361958;
    public static final int end_text_container = 2131361959;
    public static final int enterAlways = 2131361960;
    public static final int enterAlwaysCollapsed = 2131361961;
    public static final int exitUntilCollapsed = 2131361962;
    public static final int expand_activities_button = 2131361963;
    public static final int expanded_controller_layout = 2131361964;
    public static final int expanded_menu = 2131361965;
    public static final int fade_state = 2131361966;
    /**
     * fastScroller (2131361967), fastScrollerThumb (2131361968) and fast_scroller_thumb
     * (2131361969) are three distinct ids. A view tagged with fastScrollerThumb is not found by a
     * lookup using fast_scroller_thumb, even though the two names differ only in case and
     * underscores.
     */
    public static final int fastScroller;
    public static final int fastScrollerThumb;
    public static final int fast_scroller_thumb = 2131361969;
    public static final int fast_scroller_thumb_icon = 2131361970;
    public static final int fast_scroller_thumb_text = 2131361971;
    public static final int favoriteButton;
    public static final int fill = 2131361973;
    public static final int fill_horizontal = 2131361974;
    public static final int fill_vertical = 2131361975;
    public static final int filled = 2131361976;
    public static final int filterTab;
    public static final int finalizeSonyConfigurationFragment = 2131361978;
    public static final int fixed = 2131361979;
    public static final int forever = 2131361980;
    public static final int fragmentContainer = 2131361981;
    public static final int frame_search = 2131361982;
    public static final int fullContainer;
    public static final int fullPlayerArtistNameView;
    public static final int fullPlayerContainer = 2131361985;
    public static final int fullPlayerTrackNameView;
    public static final int ghost_view = 2131361987;
    public static final int glide_custom_view_target_tag = 2131361988;
    public static final int gone = 2131361989;
    public static final int group_divider = 2131361990;
    public static final int groups = 2131361991;
    public static final int guideline = 2131361992;
    public static final int haveATryFragment = 2131361993;
    public static final int headerView;
    public static final int headsetNameView;
    public static final int headsetNameWhiteView;
    public static final int home = 2131361997;
    public static final int homeAsUp = 2131361998;
    public static final int icon = 2131361999;
    public static final int iconView;
    public static final int icon_group = 2131362001;
    public static final int icon_only = 2131362002;
    public static final int icon_view = 2131362003;
    public static final int ifRoom = 2131362004;
    public static final int image = 2131362005;
    public static final int imageView = 2131362006;
    public static final int info = 2131362007;
    public static final int infoText = 2131362008;
    public static final int internal_switch = 2131362009;
    public static final int internal_switch_subtitle = 2131362010;
    public static final int internal_switch_title = 2131362011;
    public static final int invisible = 2131362012;
    public static final int invisibleCloseButton = 2131362013;
    public static final int italic = 2131362014;
    public static final int itemButton = 2131362015;
    public static final int itemDescription = 2131362016;
    public static final int itemIcon = 2131362017;
    public static final int itemSubtitleText;
    public static final int itemText = 2131362019;
    public static final int itemTitle = 2131362020;
    public static final int item_touch_helper_previous_elevation = 2131362021;
    public static final int key_convert_view_type = 2131362022;
    public static final int labeled = 2131362023;
    public static final int largeLabel = 2131362024;
    public static final int left = 2131362025;
    public static final int light = 2131362026;
    public static final int likeButton;
    public static final int line1 = 2131362028;
    public static final int line3 = 2131362029;
    public static final int listMode = 2131362030;
    public static final int list_item = 2131362031;
    public static final int live_indicator_dot = 2131362032;
    public static final int live_indicator_text = 2131362033;
    public static final int live_indicators = 2131362034;
    public static final int loadingView;
    public static final int loading_indicator = 2131362036;
    public static final int loginButton;
    public static final int loginFragment = 2131362038;
    public static final int logoView = 2131362039;
    public static final int mailEditLayout;
    public static final int mailEditText;
    public static final int mainContent;
    public static final int mainView;
    public static final int masked = 2131362044;
    /**
     * The masthead_ names form one block, from 2131362045 to masthead_title_section at 2131362078,
     * 34 ids in all. Inside it, the 2_columns entries precede the 3_columns entries because the
     * character 2 sorts before 3. After those come the picture, simple_text and summary entries in
     * letter order.
     */
    public static final int masthead_content_2_columns_firstcolumn_description = 2131362045;
    public static final int masthead_content_2_columns_firstcolumn_value = 2131362046;
    public static final int masthead_content_2_columns_horizontalguideline = 2131362047;
    public static final int masthead_content_2_columns_secondcolumn_description = 2131362048;
    public static final int masthead_content_2_columns_secondcolumn_value = 2131362049;
    public static final int masthead_content_2_columns_verticalseparator = 2131362050;
    public static final int masthead_content_3_columns_firstcolumn_barrier = 2131362051;
    public static final int masthead_content_3_columns_firstcolumn_description = 2131362052;
    public static final int masthead_content_3_columns_firstcolumn_minguideline = 2131362053;
    public static final int masthead_content_3_columns_firstcolumn_value = 2131362054;
    public static final int masthead_content_3_columns_firstverticalseparator = 2131362055;
    public static final int masthead_content_3_columns_horizontalguideline = 2131362056;
    public static final int masthead_content_3_columns_secondcolumn_barrier = 2131362057;
    public static final int masthead_content_3_columns_secondcolumn_description = 2131362058;
    public static final int masthead_content_3_columns_secondcolumn_minguideline = 2131362059;
    public static final int masthead_content_3_columns_secondcolumn_value = 2131362060;
    public static final int masthead_content_3_columns_secondverticalseparator = 2131362061;
    public static final int masthead_content_3_columns_thirdcolumn_description = 2131362062;
    public static final int masthead_content_3_columns_thirdcolumn_value = 2131362063;
    public static final int masthead_content_picture = 2131362064;
    public static final int masthead_content_picture_border = 2131362065;
    public static final int masthead_content_picture_label = 2131362066;
    public static final int masthead_content_picture_space = 2131362067;
    public static final int masthead_content_simple_text = 2131362068;
    public static final int masthead_content_simple_text_horizontalguideline = 2131362069;
    public static final int masthead_content_summary_button = 2131362070;
    public static final int masthead_content_summary_button_chevron = 2131362071;
    public static final int masthead_content_summary_horizontalguideline = 2131362072;
    public static final int masthead_content_summary_text = 2131362073;
    public static final int masthead_content_viewpager = 2131362074;
    public static final int masthead_dotspageindicator = 2131362075;
    public static final int masthead_subtitle = 2131362076;
    public static final int masthead_title = 2131362077;
    public static final int masthead_title_section = 2131362078;
    public static final int media_actions = 2131362079;
    public static final int message = 2131362080;
    public static final int middle = 2131362081;
    public static final int mini = 2131362082;
    public static final int miniContainer;
    public static final int miniPlayerContainer = 2131362084;
    /**
     * The mr_ block runs from mr_art (2131362085) to mr_volume_slider (2131362130), 46 consecutive
     * ids. Its position between mini-related names and mtrl_ names comes purely from sorting: r
     * sorts before t.
     */
    public static final int mr_art = 2131362085;
    public static final int mr_cast_checkbox = 2131362086;
    public static final int mr_cast_close_button = 2131362087;
    public static final int mr_cast_group_icon = 2131362088;
    public static final int mr_cast_group_name = 2131362089;
    public static final int mr_cast_list = 2131362090;
    public static final int mr_cast_meta = 2131362091;
    public static final int mr_cast_meta_art = 2131362092;
    public static final int mr_cast_meta_subtitle = 2131362093;
    public static final int mr_cast_meta_title = 2131362094;
    public static final int mr_cast_route_icon = 2131362095;
    public static final int mr_cast_route_name = 2131362096;
    public static final int mr_cast_stop_button = 2131362097;
    public static final int mr_cast_volume_layout = 2131362098;
    public static final int mr_cast_volume_slider = 2131362099;
    public static final int mr_chooser_list = 2131362100;
    public static final int mr_chooser_route_desc = 2131362101;
    public static final int mr_chooser_route_icon = 2131362102;
    public static final int mr_chooser_route_name = 2131362103;
    public static final int mr_chooser_title = 2131362104;
    public static final int mr_close = 2131362105;
    public static final int mr_control_divider = 2131362106;
    public static final int mr_control_playback_ctrl = 2131362107;
    public static final int mr_control_subtitle = 2131362108;
    public static final int mr_control_title = 2131362109;
    public static final int mr_control_title_container = 2131362110;
    public static final int mr_custom_control = 2131362111;
    public static final int mr_default_control = 2131362112;
    public static final int mr_dialog_area = 2131362113;
    public static final int mr_dialog_header_name = 2131362114;
    public static final int mr_expandable_area = 2131362115;
    public static final int mr_group_expand_collapse = 2131362116;
    public static final int mr_group_volume_route_name = 2131362117;
    public static final int mr_group_volume_slider = 2131362118;
    public static final int mr_media_main_control = 2131362119;
    public static final int mr_name = 2131362120;
    public static final int mr_picker_close_button = 2131362121;
    public static final int mr_picker_list = 2131362122;
    public static final int mr_picker_route_icon = 2131362123;
    public static final int mr_picker_route_name = 2131362124;
    public static final int mr_playback_control = 2131362125;
    public static final int mr_title_bar = 2131362126;
    public static final int mr_volume_control = 2131362127;
    public static final int mr_volume_group_list = 2131362128;
    public static final int mr_volume_item_icon = 2131362129;
    public static final int mr_volume_slider = 2131362130;
    public static final int mtrl_child_content_container = 2131362131;
    public static final int mtrl_internal_children_alpha_tag = 2131362132;
    public static final int multiply = 2131362133;
    public static final int nameText = 2131362134;
    /**
     * navHostFragment (2131362135) and navHostragment (2131362136) are separate fields with
     * separate values. Code that finds a view by one of them will not match a view declared with
     * the other.
     */
    public static final int navHostFragment = 2131362135;
    public static final int navHostragment = 2131362136;
    public static final int nav_controller_view_tag = 2131362137;
    public static final int nav_graph_sony_on_boarding = 2131362138;
    public static final int nav_graph_startup = 2131362139;
    public static final int navigation;
    public static final int navigation_catalog = 2131362141;
    public static final int navigation_collections = 2131362142;
    public static final int navigation_header_container = 2131362143;
    public static final int networkStatusBar;
    public static final int never = 2131362145;
    public static final int nextButton;
    public static final int no = 2131362147;
    public static final int noButton;
    public static final int noUserRightsFragment = 2131362149;
    public static final int no_exclude_descendants = 2131362150;
    public static final int none = 2131362151;
    public static final int normal = 2131362152;
    public static final int notification_background = 2131362153;
    public static final int notification_main_column = 2131362154;
    public static final int notification_main_column_container = 2131362155;
    public static final int number = 2131362156;
    /**
     * Although these names read like listener or callback types, the fields are plain int values
     * (2131362157 and 2131362158) and hold no objects.
     */
    public static final int onAttachStateChangeListener = 2131362157;
    public static final int onDateChanged = 2131362158;
    public static final int optimizationCheckBox;
    public static final int optimizeButton;
    public static final int optimizeSonyConfigurationFragment = 2131362161;
    public static final int outline = 2131362162;
    public static final int packed = 2131362163;
    public static final int parallax = 2131362164;
    public static final int parent = 2131362165;
    public static final int parentPanel = 2131362166;
    public static final int parent_matrix = 2131362167;
    public static final int passwordEditLayout;
    public static final int passwordEditText;
    public static final int percent = 2131362170;
    public static final int phone = 2131362171;
    public static final int pin = 2131362172;
    public static final int playButton;
    public static final int playButton_background = 2131362174;
    public static final int playButton_icon = 2131362175;
    public static final int playFab;
    public static final int playRaButtonView;
    public static final int playRaLayout = 2131362178;
    public static final int playStereoButtonView;
    public static final int playStereoLayout = 2131362180;
    public static final int playerControlButtons = 2131362181;
    public static final int playerCover;
    public static final int playerFragment;
    public static final int playerInfo = 2131362184;
    public static final int playerSettingsButtons = 2131362185;
    public static final int player_controls_buttons_container = 2131362186;
    public static final int positionView;
    public static final int problemButton;
    public static final int progressBar;
    public static final int progressStatusView;
    /**
     * progress_bar (2131362191) is a different id from the blank final progressBar (2131362189).
     * progressStatusView (2131362190) sits between them because S sorts before the underscore.
     */
    public static final int progress_bar = 2131362191;
    public static final int progress_circular = 2131362192;
    public static final int progress_horizontal = 2131362193;
    public static final int queueListView;
    public static final int raLabelTextView = 2131362195;
    public static final int radio = 2131362196;
    public static final int recyclerView;
    public static final int recyclerViewBrick;
    public static final int retryButton;
    /**
     * reyclerView (2131362200) is separate from recyclerView (2131362197) and recyclerViewBrick
     * (2131362198). Each lookup returns only the view declared with its own value.
     */
    public static final int reyclerView = 2131362200;
    public static final int right = 2131362201;
    public static final int right_icon = 2131362202;
    public static final int right_side = 2131362203;
    public static final int rootLayout;
    public static final int save_image_matrix = 2131362205;
    public static final int save_non_transition_alpha = 2131362206;
    public static final int save_scale_type = 2131362207;
    public static final int screen = 2131362208;
    public static final int scroll = 2131362209;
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
    public static final int seek_bar = 2131362224;
    public static final int seek_bar_indicators = 2131362225;
    public static final int select_dialog_listview = 2131362226;
    public static final int selected = 2131362227;
    public static final int shortcut = 2131362228;
    public static final int showCustom = 2131362229;
    public static final int showHome = 2131362230;
    public static final int showTitle = 2131362231;
    public static final int shuffle = 2131362232;
    public static final int skipButton;
    public static final int smallLabel = 2131362234;
    public static final int snackbar_action = 2131362235;
    public static final int snackbar_sso_cancel = 2131362236;
    public static final int snackbar_sso_connect = 2131362237;
    public static final int snackbar_sso_container = 2131362238;
    public static final int snackbar_sso_title = 2131362239;
    public static final int snackbar_text = 2131362240;
    public static final int snap = 2131362241;
    public static final int snapMargins = 2131362242;
    public static final int sonyFormatLogo;
    public static final int sonyIcon = 2131362244;
    public static final int sort_spinner = 2131362245;
    public static final int spacer = 2131362246;
    public static final int spinner_text = 2131362247;
    public static final int splashFragment = 2131362248;
    public static final int split_action_bar = 2131362249;
    public static final int spread = 2131362250;
    public static final int spread_inside = 2131362251;
    public static final int src_atop = 2131362252;
    public static final int src_in = 2131362253;
    public static final int src_over = 2131362254;
    public static final int ssoLoginFragment = 2131362255;
    public static final int standard = 2131362256;
    public static final int start = 2131362257;
    public static final int startSonyConfigurationFragment = 2131362258;
    public static final int startTimeView;
    public static final int start_text = 2131362260;
    public static final int start_text_container = 2131362261;
    public static final int statusMessage;
    public static final int statusText = 2131362263;
    public static final int statusTitleView = 2131362264;
    public static final int statusTitleWhiteView = 2131362265;
    public static final int status_bar_latest_event_content = 2131362266;
    public static final int status_text = 2131362267;
    public static final int stretch = 2131362268;
    public static final int submenuarrow = 2131362269;
    public static final int submit_area = 2131362270;
    public static final int subtitle = 2131362271;
    public static final int subtitleView;
    /**
     * subtitle_view (2131362273) and the blank final subtitleView (2131362272) are adjacent but
     * distinct values. Swapping one name for the other in a lookup targets a different view.
     */
    public static final int subtitle_view = 2131362273;
    public static final int switchView = 2131362274;
    public static final int tabMode = 2131362275;
    public static final int tab_host = 2131362276;
    public static final int tag_transition_group = 2131362277;
    public static final int tag_unhandled_key_event_manager = 2131362278;
    public static final int tag_unhandled_key_listeners = 2131362279;
    public static final int text = 2131362280;
    public static final int text2 = 2131362281;
    public static final int textEmailAddress = 2131362282;
    public static final int textPassword = 2131362283;
    public static final int textSpacerNoButtons = 2131362284;
    public static final int textSpacerNoTitle = 2131362285;
    public static final int textStart = 2131362286;
    public static final int textTitle = 2131362287;
    public static final int textWatcher = 2131362288;
    public static final int text_input_layout = 2131362289;
    public static final int text_input_password_toggle = 2131362290;
    public static final int text_list_view = 2131362291;
    public static final int textinput_counter = 2131362292;
    public static final int textinput_error = 2131362293;
    public static final int textinput_helper_text = 2131362294;
    public static final int time = 2131362295;
    public static final int title = 2131362296;
    public static final int titleDividerNoCustom = 2131362297;
    public static final int titleSectionFour = 2131362298;
    public static final int titleSectionOne = 2131362299;
    public static final int titleSectionThree = 2131362300;
    public static final int titleSectionTwo = 2131362301;
    public static final int titleText = 2131362302;
    public static final int titleView;
    public static final int title_template = 2131362304;
    /**
     * title_view (2131362305) is distinct from titleView (2131362303), which the static block
     * assigns. title_template (2131362304) falls between them in name order.
     */
    public static final int title_view = 2131362305;
    public static final int toolbar;
    public static final int toolbarContainer = 2131362307;
    public static final int toolbarContainerSubtitle = 2131362308;
    public static final int toolbarContainerTitle;
    public static final int tooltip = 2131362310;
    public static final int tooltip_container = 2131362311;
    public static final int top = 2131362312;
    public static final int topPanel = 2131362313;
    public static final int touch_outside = 2131362314;
    public static final int trackNameView;
    public static final int trackSeekBar;
    public static final int transition_current_scene = 2131362317;
    public static final int transition_layout_save = 2131362318;
    public static final int transition_position = 2131362319;
    public static final int transition_scene_layoutid_cache = 2131362320;
    public static final int transition_transform = 2131362321;
    public static final int uniform = 2131362322;
    public static final int unlabeled = 2131362323;
    public static final int up = 2131362324;
    public static final int useLogo = 2131362325;
    public static final int viewPager;
    public static final int viewPagerTab;
    public static final int view_all_arrow = 2131362328;
    public static final int view_all_container = 2131362329;
    public static final int view_all_content = 2131362330;
    public static final int view_all_number = 2131362331;
    public static final int view_all_title = 2131362332;
    public static final int view_offset_helper = 2131362333;
    public static final int visible = 2131362334;
    public static final int volume_item_container = 2131362335;
    public static final int webView;
    public static final int webViewLayout = 2131362337;
    public static final int webViewPresenter;
    public static final int whiteContainer;
    public static final int wide = 2131362340;
    /**
     * The widget_ names take the ten consecutive values 2131362341 to 2131362350. The btn entries
     * sort before image, layout and txt entries by their first letter after the prefix.
     */
    public static final int widget_btn_next = 2131362341;
    public static final int widget_btn_play = 2131362342;
    public static final int widget_btn_prev = 2131362343;
    public static final int widget_image_cover = 2131362344;
    public static final int widget_layout_infoactions = 2131362345;
    public static final int widget_layout_status = 2131362346;
    public static final int widget_layout_trackinfo = 2131362347;
    public static final int widget_txt_album = 2131362348;
    public static final int widget_txt_artist = 2131362349;
    public static final int widget_txt_title = 2131362350;
    public static final int withText = 2131362351;
    public static final int wrap = 2131362352;
    public static final int wrap_content = 2131362353;
    public static final int yes = 2131362354;
    /**
     * yes_exclude_descendants closes the run at 2131362355, which is 563 above ALT. That leaves
     * 2147483647 − 2131362355 = 16121292 below Integer.MAX_VALUE, so every value here is a
     * positive int with room to spare.
     */
    public static final int yes_exclude_descendants = 2131362355;

    // These ids are assigned at class initialization rather than as compile-time constants.
    static {
        // Runs once, when the JVM initializes ViewIds on its first active use, such as reading one
        // of these blank finals. Reading a constant variable such as ALT does not trigger
        // initialization, because its value is already compiled into the reader. Until this block
        // finishes, the blank finals hold 0. The block reads no fields, so nothing observes that
        // 0.
        aboutRealityAudio = 2131361798;
        // Each line here must match exactly one blank final above. Removing a line leaves that
        // field not definitely assigned, and a second assignment to the same field breaks
        // compilation too. Either way the mismatch shows up at build time, not at run time.
        appbar = 2131361850;
        artistNameView = 2131361853;
        audioSettingsView = 2131361855;
        buttonText = 2131361867;
        cancelButton = 2131361873;
        cancelWhiteButton = 2131361874;
        closeButton = 2131361901;
        collapsingToolbar = 2131361903;
        connectButton = 2131361905;
        container = 2131361906;
        continueButton = 2131361911;
        controlsLoopButton = 2131361914;
        controlsNextButton = 2131361915;
        controlsPlayButton = 2131361916;
        controlsPreviousButton = 2131361917;
        controlsShuffleButton = 2131361918;
        coverViewPager = 2131361922;
        createAccountButton = 2131361923;
        createdByLabel = 2131361924;
        demoTitleLabel = 2131361934;
        descriptionView = 2131361941;
        directPlayButton = 2131361949;
        dragButton = 2131361952;
        // endTimeView gets 2131361956, the slot between end (2131361955) and end_padder
        // (2131361957). A shorter name that is a prefix of a longer one always sorts first.
        endTimeView = 2131361956;
        fastScroller = 2131361967;
        fastScrollerThumb = 2131361968;
        favoriteButton = 2131361972;
        filterTab = 2131361977;
        fullContainer = 2131361983;
        fullPlayerArtistNameView = 2131361984;
        fullPlayerTrackNameView = 2131361986;
        headerView = 2131361994;
        headsetNameView = 2131361995;
        headsetNameWhiteView = 2131361996;
        iconView = 2131362000;
        itemSubtitleText = 2131362018;
        likeButton = 2131362027;
        loadingView = 2131362035;
        loginButton = 2131362037;
        mailEditLayout = 2131362040;
        mailEditText = 2131362041;
        mainContent = 2131362042;
        mainView = 2131362043;
        miniContainer = 2131362083;
        // navigation receives 2131362140, directly before navigation_catalog (2131362141) and
        // navigation_collections (2131362142). That is again the rule that a name sorts ahead of
        // any longer name starting with it.
        navigation = 2131362140;
        networkStatusBar = 2131362144;
        nextButton = 2131362146;
        noButton = 2131362148;
        optimizationCheckBox = 2131362159;
        optimizeButton = 2131362160;
        passwordEditLayout = 2131362168;
        passwordEditText = 2131362169;
        // playButton takes 2131362173, so playButton_background (2131362174) and playButton_icon
        // (2131362175), both constants, follow it. playFab (2131362176) comes next because F sorts
        // after the underscore's predecessor B only through the letters that follow playButton.
        playButton = 2131362173;
        playFab = 2131362176;
        playRaButtonView = 2131362177;
        playStereoButtonView = 2131362179;
        playerCover = 2131362182;
        playerFragment = 2131362183;
        positionView = 2131362187;
        problemButton = 2131362188;
        progressBar = 2131362189;
        progressStatusView = 2131362190;
        queueListView = 2131362194;
        recyclerView = 2131362197;
        recyclerViewBrick = 2131362198;
        retryButton = 2131362199;
        rootLayout = 2131362204;
        skipButton = 2131362233;
        sonyFormatLogo = 2131362243;
        startTimeView = 2131362259;
        statusMessage = 2131362262;
        subtitleView = 2131362272;
        titleView = 2131362303;
        // toolbar takes 2131362306 and toolbarContainer follows at 2131362307. The blank final
        // toolbarContainerTitle (2131362309) is assigned two lines below, one past the constant
        // toolbarContainerSubtitle (2131362308).
        toolbar = 2131362306;
        toolbarContainerTitle = 2131362309;
        trackNameView = 2131362315;
        trackSeekBar = 2131362316;
        viewPager = 2131362326;
        viewPagerTab = 2131362327;
        webView = 2131362336;
        webViewPresenter = 2131362338;
        // whiteContainer gets 2131362339, one below the constant wide (2131362340). A blank
        // final's value is read from this class at run time rather than copied into callers, so a
        // changed number here reaches callers without recompiling them, unlike the constant
        // fields.
        whiteContainer = 2131362339;
    }
}
