package app.jukebox;

/**
 * Gathers int constants under names for compat button insets and padding, a control corner,
 * notification icon sizes, margins and paddings, a full-screen ad bar height, and subtitle corner,
 * outline and shadow metrics. Each field is a static final int set from a literal, so the compiler
 * copies the value into every class that reads it. A changed number here reaches those classes
 * only after they are recompiled.
 */
public final class DimenRes {
	/**
	 * The seven compat entries run consecutively, from 2131165315 to 2131165321.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165315;

	public static final int compat_button_inset_vertical_material = 2131165316;

	public static final int compat_button_padding_horizontal_material = 2131165317;

	public static final int compat_button_padding_vertical_material = 2131165318;

	public static final int compat_control_corner_material = 2131165319;

	public static final int compat_notification_large_icon_max_height = 2131165320;

	public static final int compat_notification_large_icon_max_width = 2131165321;

	public static final int fullScreenAdBottomBarHeight = 2131165392;

	/**
	 * From notif_extended_side onward the notification entries hold consecutive values, 2131165505
	 * through 2131165521.
	 */
	public static final int notif_extended_side = 2131165505;

	public static final int notif_normal_side = 2131165506;

	public static final int notification_action_icon_size = 2131165507;

	public static final int notification_action_text_size = 2131165508;

	public static final int notification_big_circle_margin = 2131165509;

	public static final int notification_content_margin_start = 2131165510;

	public static final int notification_large_icon_height = 2131165511;

	public static final int notification_large_icon_width = 2131165512;

	public static final int notification_main_column_padding_top = 2131165513;

	public static final int notification_media_narrow_margin = 2131165514;

	public static final int notification_right_icon_size = 2131165515;

	public static final int notification_right_side_padding_top = 2131165516;

	public static final int notification_small_icon_background_padding = 2131165517;

	public static final int notification_small_icon_size_as_large = 2131165518;

	public static final int notification_subtext_size = 2131165519;

	public static final int notification_top_pad = 2131165520;

	public static final int notification_top_pad_large_text = 2131165521;

	/**
	 * The four subtitle entries are likewise consecutive, 2131165572 to 2131165575.
	 */
	public static final int subtitle_corner_radius = 2131165572;

	public static final int subtitle_outline_width = 2131165573;

	public static final int subtitle_shadow_offset = 2131165574;

	public static final int subtitle_shadow_radius = 2131165575;

}
