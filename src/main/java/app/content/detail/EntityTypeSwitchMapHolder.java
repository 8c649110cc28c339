/*
 * Three tables indexed by ContentType ordinal hold case numbers and are filled once when the class
 * loads. Constants left unset read as 0, the array default, so they match no numbered case.
 */
package app.content.detail;

import app.content.model.ContentType;

// Ordinal lookup tables for switches over ContentType.
public final class EntityTypeSwitchMapHolder {
	public static final int[] $SwitchMap$app$content$model$ContentType = new int[ContentType.values().length];
	public static final int[] $SwitchMap$app$content$model$ContentType$;
	public static final int[] $SwitchMap$app$content$model$ContentType$$;

	static {
		// In the first table only Artist is mapped, to 1.
		$SwitchMap$app$content$model$ContentType[ContentType.Artist.ordinal()] = 1;
		$SwitchMap$app$content$model$ContentType$ = new int[ContentType.values().length];
		// The second table numbers Album, Playlist and Artist as 1, 2 and 3. The third uses
		// Playlist 1, Album 2 and Artist 3, so the same constant gets a different number in each
		// table.
		$SwitchMap$app$content$model$ContentType$[ContentType.Album.ordinal()] = 1;
		$SwitchMap$app$content$model$ContentType$[ContentType.Playlist.ordinal()] = 2;
		$SwitchMap$app$content$model$ContentType$[ContentType.Artist.ordinal()] = 3;
		$SwitchMap$app$content$model$ContentType$$ = new int[ContentType.values().length];
		$SwitchMap$app$content$model$ContentType$$[ContentType.Playlist.ordinal()] = 1;
		$SwitchMap$app$content$model$ContentType$$[ContentType.Album.ordinal()] = 2;
		$SwitchMap$app$content$model$ContentType$$[ContentType.Artist.ordinal()] = 3;
	}
}
