package app.content.viewer;

// Ordinal lookup table for switches over BaseFilterableContentFragment.ContentTab.
public final class ContentTypeSwitchMapHolder {
	/**
	 * Indexed by ContentTab ordinal. ALBUMS maps to 1, PLAYLISTS to 2, and any other tab stays 0.
	 */
	public static final int[] $SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab = new int[BaseFilterableContentFragment.ContentTab.values().length];

	static {
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab[BaseFilterableContentFragment.ContentTab.ALBUMS.ordinal()] = 1;
		$SwitchMap$app$content$viewer$BaseFilterableContentFragment$ContentTab[BaseFilterableContentFragment.ContentTab.PLAYLISTS.ordinal()] = 2;
	}
}
