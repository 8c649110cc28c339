/*
 * Static lookup table from ContentType ordinal to switch case number: favourite playlist 1,
 * playlist 2, album 3; every other type stays 0.
 */
package app.playback;

import app.content.model.ContentType;

public final class ContainerTypeMap {
  public static final int[] $EnumSwitchMapping$0;
  
  static {
    // Sized to the whole enum, so any ordinal can be used as an index.
    int[] arrayOfInt = new int[ContentType.values().length];
    arrayOfInt[ContentType.FavoritePlaylist.ordinal()] = 1;
    arrayOfInt[ContentType.Playlist.ordinal()] = 2;
    arrayOfInt[ContentType.Album.ordinal()] = 3;
    $EnumSwitchMapping$0 = arrayOfInt;
  }
}
