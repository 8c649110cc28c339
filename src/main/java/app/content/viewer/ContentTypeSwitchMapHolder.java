/*
 * One table indexed by UIMode ordinal, filled when the class loads: ALBUMS maps to case 1 and
 * PLAYLISTS to case 2. Any other mode reads 0, the array default.
 */
package app.content.viewer;

// Ordinal lookup table for switches over AbstractContentViewerFragment.UIMode.
public final class ContentTypeSwitchMapHolder {
	public static final int[] $SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab = new int[AbstractContentViewerFragment.UIMode.values().length];

	static {
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab[AbstractContentViewerFragment.UIMode.ALBUMS.ordinal()] = 1;
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab[AbstractContentViewerFragment.UIMode.PLAYLISTS.ordinal()] = 2;
	}
}
