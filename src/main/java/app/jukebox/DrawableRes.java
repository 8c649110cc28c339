package app.jukebox;

/**
 * Maps int constants to the names of notification backgrounds, player button images, a widget
 * preview and cover, and an error image. Most values are literals, which the compiler copies into
 * readers. The entries assigned from another package's generated drawable table take whatever
 * value that class holds instead.
 */
public final class DrawableRes {
	public static final int deezer_appwidget_preview = 2131230982;

	public static final int image_error_content_dark_straight_edges_raster = 2131231279;

	public static final int notif_button_background = 2131231321;

	public static final int notification_action_background = 2131231322;

	public static final int notification_bg = 2131231323;

	public static final int notification_bg_low = 2131231324;

	public static final int notification_bg_low_normal = 2131231325;

	public static final int notification_bg_low_pressed = 2131231326;

	public static final int notification_bg_normal = 2131231327;

	public static final int notification_bg_normal_pressed = 2131231328;

	public static final int notification_icon_background = 2131231329;

	public static final int notification_template_icon_bg = 2131231330;

	public static final int notification_template_icon_low_bg = 2131231331;

	public static final int notification_tile_bg = 2131231332;

	/**
	 * Every _ext player image, the equaliser icon and widget_cover come from the external drawable
	 * table, while the plain player images keep literal values.
	 */
	public static final int notifications_ic_equaliser = com.garlemex.deezer360.R.drawable.notifications_ic_equaliser;

	public static final int notify_panel_notification_icon_bg = 2131231335;

	public static final int player_next = 2131231352;

	public static final int player_next_ext = com.garlemex.deezer360.R.drawable.player_next_ext;

	public static final int player_pause = 2131231354;

	public static final int player_pause_ext = com.garlemex.deezer360.R.drawable.player_pause_ext;

	public static final int player_play = 2131231356;

	/**
	 * The play image has three forms here, the plain one, a level variant and a disabled one, and
	 * all three are literals.
	 */
	public static final int player_play_button_level = 2131231357;

	public static final int player_play_disabled = 2131231358;

	public static final int player_play_ext = com.garlemex.deezer360.R.drawable.player_play_ext;

	public static final int player_previous = 2131231360;

	public static final int player_previous_ext = com.garlemex.deezer360.R.drawable.player_previous_ext;

	public static final int player_stop = 2131231364;

	public static final int player_stop_ext = com.garlemex.deezer360.R.drawable.player_stop_ext;

	public static final int widget_cover = com.garlemex.deezer360.R.drawable.widget_cover;

}
