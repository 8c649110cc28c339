package app.jukebox;

/**
 * Gives int constants for the app widget layout and for the notification templates, actions and
 * parts. The widget entry comes from another package's generated layout table, and the rest are
 * literals.
 */
public final class LayoutRes {
	/**
	 * Its value is whatever that external layout table defines; no literal is kept here.
	 */
	public static final int deezer_appwidget = com.garlemex.deezer360.R.layout.deezer_appwidget;

	/**
	 * The fifteen notification literals are consecutive, 2131558552 through 2131558566, in the
	 * order listed.
	 */
	public static final int notification_action = 2131558552;

	public static final int notification_action_tombstone = 2131558553;

	public static final int notification_media_action = 2131558554;

	public static final int notification_media_cancel_action = 2131558555;

	public static final int notification_template_big_media = 2131558556;

	public static final int notification_template_big_media_custom = 2131558557;

	public static final int notification_template_big_media_narrow = 2131558558;

	public static final int notification_template_big_media_narrow_custom = 2131558559;

	public static final int notification_template_custom_big = 2131558560;

	public static final int notification_template_icon_group = 2131558561;

	public static final int notification_template_lines_media = 2131558562;

	public static final int notification_template_media = 2131558563;

	public static final int notification_template_media_custom = 2131558564;

	public static final int notification_template_part_chronometer = 2131558565;

	public static final int notification_template_part_time = 2131558566;

}
