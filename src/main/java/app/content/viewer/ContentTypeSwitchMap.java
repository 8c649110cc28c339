/*
 * Two identical tables indexed by UIMode ordinal each map ALBUMS to 1 and PLAYLISTS to 2. Every
 * other mode stays 0, the array default, so it reaches a switch's default branch. Both arrays are
 * sized by the number of UIMode constants.
 */
package app.content.viewer;

// Ordinal lookup tables for switches over AbstractContentViewerFragment.UIMode.
public final class ContentTypeSwitchMap {
	public static final int[] $SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab = new int[AbstractContentViewerFragment.UIMode.values().length];
	public static final int[] $SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab$;

	static {
		// For example, a switch on UIMode.PLAYLISTS reads the entry at PLAYLISTS.ordinal() and
		// gets case 2.
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab[AbstractContentViewerFragment.UIMode.ALBUMS.ordinal()] = 1;
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab[AbstractContentViewerFragment.UIMode.PLAYLISTS.ordinal()] = 2;
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab$ = new int[AbstractContentViewerFragment.UIMode.values().length];
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab$[AbstractContentViewerFragment.UIMode.ALBUMS.ordinal()] = 1;
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab$[AbstractContentViewerFragment.UIMode.PLAYLISTS.ordinal()] = 2;
	}
}
