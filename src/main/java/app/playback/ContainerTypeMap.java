package app.playback;

import app.content.model.ContainerType;

public final class ContainerTypeMap {
  /**
   * Indexed by ContainerType ordinal; types not listed stay 0, so a switch over this array falls
   * to its default branch.
   */
  public static final int[] $EnumSwitchMapping$0;
  
  static {
    int[] arrayOfInt = new int[ContainerType.values().length];
    arrayOfInt[ContainerType.FavoritePlaylist.ordinal()] = 1;
    arrayOfInt[ContainerType.Playlist.ordinal()] = 2;
    arrayOfInt[ContainerType.Album.ordinal()] = 3;
    $EnumSwitchMapping$0 = arrayOfInt;
  }
}
