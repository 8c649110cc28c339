/*
 * Two tables indexed by ContentType ordinal give each constant its case number: Album 1 and
 * Playlist 2 in the first, and Artist 1 in the second. Every other constant keeps Java's array
 * default of 0.
 */
package app.content.detail;

import app.content.model.ContentType;

// Ordinal lookup tables for switches over ContentType.
public final class EntityTypeSwitchMap {
	public static final int[] $SwitchMap$app$content$model$ContentType = new int[ContentType.values().length];
	public static final int[] $SwitchMap$app$content$model$ContentType$;

	static {
		$SwitchMap$app$content$model$ContentType[ContentType.Album.ordinal()] = 1;
		$SwitchMap$app$content$model$ContentType[ContentType.Playlist.ordinal()] = 2;
		$SwitchMap$app$content$model$ContentType$ = new int[ContentType.values().length];
		$SwitchMap$app$content$model$ContentType$[ContentType.Artist.ordinal()] = 1;
	}
}
