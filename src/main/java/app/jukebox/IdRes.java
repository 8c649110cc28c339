package app.jukebox;

/**
 * Holds int constants naming view identifiers and tags. They cover notification parts such as
 * actions, icons, text lines, chronometer and time, and widget buttons, cover image and text
 * fields. They also include plain words such as left, top, start, fill or never. Every value is a
 * literal static final int, so readers get a compiled-in copy and must be recompiled if a number
 * changes.
 */
public final class IdRes {

	public static final int action0 = 2131361799;

	public static final int action_container = 2131361813;

	public static final int action_divider = 2131361815;

	public static final int action_image = 2131361817;

	public static final int action_text = 2131361834;

	public static final int actions = 2131361835;

	/**
	 * The words always, never, forever, async and blocking are plain constants here; nothing in
	 * this table gives them behaviour.
	 */
	public static final int always = 2131361849;

	public static final int async = 2131361854;

	public static final int blocking = 2131361862;

	public static final int bottom = 2131361864;

	public static final int cancel_action = 2131361875;

	public static final int chronometer = 2131361896;

	public static final int control_layout = 2131361912;

	public static final int end = 2131361955;

	public static final int end_padder = 2131361957;

	public static final int fill = 2131361973;

	public static final int forever = 2131361980;

	public static final int glide_custom_view_target_tag = 2131361988;

	public static final int icon = 2131361999;

	public static final int icon_group = 2131362001;

	public static final int info = 2131362007;

	public static final int italic = 2131362014;

	public static final int left = 2131362025;

	/**
	 * line1 and line3 hold adjacent values, 2131362028 and 2131362029, and this table has no line2
	 * entry.
	 */
	public static final int line1 = 2131362028;

	public static final int line3 = 2131362029;

	public static final int media_actions = 2131362079;

	public static final int never = 2131362145;

	public static final int none = 2131362151;

	public static final int normal = 2131362152;

	/**
	 * The three notification_ entries are consecutive, 2131362153 to 2131362155.
	 */
	public static final int notification_background = 2131362153;

	public static final int notification_main_column = 2131362154;

	public static final int notification_main_column_container = 2131362155;

	public static final int right = 2131362201;

	public static final int right_icon = 2131362202;

	public static final int right_side = 2131362203;

	public static final int start = 2131362257;

	public static final int status_bar_latest_event_content = 2131362266;

	/**
	 * The three tag_ entries, text and text2 follow one another, 2131362277 through 2131362281.
	 */
	public static final int tag_transition_group = 2131362277;

	public static final int tag_unhandled_key_event_manager = 2131362278;

	public static final int tag_unhandled_key_listeners = 2131362279;

	public static final int text = 2131362280;

	public static final int text2 = 2131362281;

	public static final int time = 2131362295;

	public static final int title = 2131362296;

	public static final int top = 2131362312;

	/**
	 * The ten widget_ entries for buttons, cover image, layouts and text fields form one
	 * consecutive run, 2131362341 through 2131362350.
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

}
