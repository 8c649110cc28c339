package app.usercollection;

import app.content.model.ContentItem;
import app.media.item.AlbumItem;
import app.media.item.FavoritePlaylistItem;
import app.media.item.PlaylistItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of one collection load. All lists are stored as given, not copied, so later changes to a
 * caller's list show through here.
 */
public final class UserCollectionData {
    public final FavoritePlaylistItem defaultPlaylist;
    /**
     * Whether the loaded default playlist is empty or not.
     */
    public final boolean isFavouritePlaylistEmpty;
    public final List<ContentItem> recentlyPlayedContentDataList;
    public final List<PlaylistItem> playlists;
    public final List<AlbumItem> albums;

    /**
     * Initialize the UserCollectionData instance
     *
     * @param defaultPlaylist             the default playlist item of the current user.
     * @param isFavouritePlaylistEmpty    Indicates whether the favourite playlist is empty.
     * @param recentlyPlayedContentDataList list contains the recently played contents.
     * @param playlists                   list contains the playlists of the user.
     * @param albums                      list contains the albums of the user.
     */
    public UserCollectionData(FavoritePlaylistItem defaultPlaylist, boolean isFavouritePlaylistEmpty, List<? extends ContentItem> recentlyPlayedContentDataList,
                              List<PlaylistItem> playlists, List<AlbumItem> albums) {
        // Every reference argument must be non-null. The first null, in this order, throws and
        // names that parameter.
        if(defaultPlaylist == null) {
            Intrinsics.throwJavaNpe("defaultPlaylist");
            throw null;
        } else if(recentlyPlayedContentDataList == null) {
            Intrinsics.throwJavaNpe("recentlyPlayedContentDataList");
            throw null;
        } else if(playlists == null) {
            Intrinsics.throwJavaNpe("playlists");
            throw null;
        } else if(albums == null) {
            Intrinsics.throwJavaNpe("albums");
            throw null;
        }

        this.defaultPlaylist = defaultPlaylist;
        this.isFavouritePlaylistEmpty = isFavouritePlaylistEmpty;
        // Unchecked cast. It is fine for reading elements as ContentItem, but adding through this
        // field could put another subtype into the caller's list.
        this.recentlyPlayedContentDataList = (List<ContentItem>) recentlyPlayedContentDataList;
        this.playlists = playlists;
        this.albums = albums;
    }

    /**
     * Value equality over all five fields. A same-instance check short-circuits to true.
     */
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof UserCollectionData) {
                UserCollectionData userCollectionData = (UserCollectionData)other;
                if(!Intrinsics.areEqual(defaultPlaylist, userCollectionData.defaultPlaylist) || this.isFavouritePlaylistEmpty != userCollectionData.isFavouritePlaylistEmpty || !Intrinsics.areEqual(this.recentlyPlayedContentDataList, userCollectionData.recentlyPlayedContentDataList) || !Intrinsics.areEqual(this.playlists, userCollectionData.playlists) || !Intrinsics.areEqual(this.albums, userCollectionData.albums)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Must stay consistent with equals. Fields are folded in the same order with multiplier 31,
     * and the flag counts as 1 or 0. Example: all other hashes 0 and flag true gives
     * ((1*31)*31)*31 = 29791.
     */
    @Override
    public int hashCode() {
        Object means = defaultPlaylist;
        int result2 = 0;
        int result1 = (means != null ? means.hashCode() : 0) * 31;
        boolean someFlag = isFavouritePlaylistEmpty;
        if(someFlag) {
            someFlag = true;
        }

        result1 = (result1 + (someFlag ? 1 : 0)) * 31;
        means = this.recentlyPlayedContentDataList;
        result1 = (result1 + (means != null ? means.hashCode() : 0)) * 31;
        means = this.playlists;
        result1 = (result1 + (means != null ? means.hashCode() : 0)) * 31;
        means = this.albums;
        if(means != null) {
            result2 = means.hashCode();
        }

        result1 += result2;
        return result1;
    }

    /**
     * Prints fields in declaration order as name=value pairs.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserCollectionData(defaultPlaylist=");
        builder.append(defaultPlaylist);
        builder.append(", isFavouritePlaylistEmpty=");
        builder.append(isFavouritePlaylistEmpty);
        builder.append(", recentlyPlayedContentDataList=");
        builder.append(recentlyPlayedContentDataList);
        builder.append(", playlists=");
        builder.append(playlists);
        builder.append(", albums=");
        builder.append(albums);
        builder.append(")");
        return builder.toString();
    }
}
