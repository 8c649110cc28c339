/*
 * Two ordinal tables are filled at class load. The SortOrder table maps AZ_TITLE, AZ_SUBTITLE,
 * RECENTLY_ADDED and RECENTLY_UPDATED to cases 1 through 4. The UIMode table maps PLAYLISTS to 1
 * and ALBUMS to 2. Any constant left out reads 0 and matches no numbered case.
 */
package app.content.viewer;

import app.content.model.SortOrder;

// Ordinal lookup tables for switches over SortOrder and AbstractContentViewerFragment.UIMode.
public final class SortOrderSwitchMap {
	public static final int[] $SwitchMap$app$content$model$SortOrder = new int[SortOrder.values().length];
	public static final int[] $SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab;

	static {
		$SwitchMap$app$content$model$SortOrder[SortOrder.AZ_TITLE.ordinal()] = 1;
		$SwitchMap$app$content$model$SortOrder[SortOrder.AZ_SUBTITLE.ordinal()] = 2;
		$SwitchMap$app$content$model$SortOrder[SortOrder.RECENTLY_ADDED.ordinal()] = 3;
		$SwitchMap$app$content$model$SortOrder[SortOrder.RECENTLY_UPDATED.ordinal()] = 4;
		// This UIMode table puts PLAYLISTS before ALBUMS, the reverse of the order in
		// ContentTypeSwitchMap.
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab = new int[AbstractContentViewerFragment.UIMode.values().length];
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab[AbstractContentViewerFragment.UIMode.PLAYLISTS.ordinal()] = 1;
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab[AbstractContentViewerFragment.UIMode.ALBUMS.ordinal()] = 2;
	}
}
