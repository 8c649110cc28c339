/*
 * Two tables indexed by ContentType ordinal assign case numbers at class load. The first maps
 * Artist 1, Album 2 and Playlist 3. The second maps Album 1 and Playlist 2, and Artist stays 0
 * there. Any unmapped constant reads 0.
 */
package app.content.detail;

import app.content.model.ContentType;

// Ordinal lookup tables for switches over ContentType.
public final class EntityTypeSwitchMapOwner {
	public static final int[] $SwitchMap$app$content$model$ContentType = new int[ContentType.values().length];
	public static final int[] $SwitchMap$app$content$model$ContentType$;

	static {
		$SwitchMap$app$content$model$ContentType[ContentType.Artist.ordinal()] = 1;
		$SwitchMap$app$content$model$ContentType[ContentType.Album.ordinal()] = 2;
		$SwitchMap$app$content$model$ContentType[ContentType.Playlist.ordinal()] = 3;
		$SwitchMap$app$content$model$ContentType$ = new int[ContentType.values().length];
		$SwitchMap$app$content$model$ContentType$[ContentType.Album.ordinal()] = 1;
		$SwitchMap$app$content$model$ContentType$[ContentType.Playlist.ordinal()] = 2;
	}
}
