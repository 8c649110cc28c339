/*
 * Zip function that merges the four loaded lists into one UserCollectionData. The favourite-tracks
 * item is built from the user's default playlist id and blog name. The track list only contributes
 * whether it is empty. Recently played content passes through unchanged, while playlists and
 * albums are converted into item types.
 */
package app.usercollection;

import android.content.Context;

import com.garlemex.deezer360.collections.UserCollectionViewModel;
import app.content.model.ContentItem;
import app.content.model.ItemMapper;
import app.media.item.FavoritePlaylistItem;
import app.data.model.AlbumForUser;
import app.data.model.Track;
import app.data.model.UserPlaylist;
import app.media.item.AlbumItem;
import app.media.item.PlaylistItem;

import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionDataCombiner<T1, T2, T3, T4, R> implements Function4<List<? extends Track>, List<? extends UserPlaylist>, List<? extends ContentItem>, List<? extends AlbumForUser>, UserCollectionData> {
    public final UserCollectionViewModel viewModel;

    @Override
    public UserCollectionData apply(List<? extends Track> defaultPlaylist, List<? extends UserPlaylist> playlists, List<? extends ContentItem> recentlyPlayedList, List<? extends AlbumForUser> albums) {
        // Any null list throws a NullPointerException that names the parameter.
        if(defaultPlaylist == null) {
            Intrinsics.throwJavaNpe("defaultPlaylist");
            throw null;
        }
        if(playlists == null) {
            Intrinsics.throwJavaNpe("playlists");
            throw null;
        }
        if(recentlyPlayedList == null) {
            Intrinsics.throwJavaNpe("recentlyPlayedList");
            throw null;
        }
        if(albums == null) {
            Intrinsics.throwJavaNpe("albums");
            throw null;
        }

        // User auth data is loaded once for the id and again for the name; a null id becomes an
        // empty string, so createLoveTracksItem always gets a non-null string.
        String defaultPlaylistId = this.viewModel.authSession.loadUserAuthData().getDefaultPlaylistId();

        if(defaultPlaylistId == null) {
            defaultPlaylistId = "";
        }

        // The blog name serves as the favourites item name, with a null name replaced by an empty
        // string.
        String userName = this.viewModel.authSession.loadUserAuthData().getBlogName();
        String favouriteName = userName != null?userName:"";

        Context context = this.viewModel.context;
        FavoritePlaylistItem favouriteItem = ItemMapper.createLoveTracksItem(defaultPlaylistId, favouriteName, context);
        // Mapped playlists and albums are copied into new ArrayLists, so the result does not hold
        // the lists returned by ItemMapper.
        return new UserCollectionData(favouriteItem, defaultPlaylist.isEmpty(), recentlyPlayedList, new ArrayList<PlaylistItem>(ItemMapper.toPlaylistItems(playlists)), new ArrayList<AlbumItem>(ItemMapper.toAlbumItems(albums)));
    }

    public CollectionDataCombiner(UserCollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
