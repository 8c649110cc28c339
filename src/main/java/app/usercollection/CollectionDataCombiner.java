package app.usercollection;

import android.content.Context;

import com.garlemex.deezer360.collections.UserCollectionViewModel;
import com.music.app.ui.model.ContentData;
import com.music.app.ui.model.ContentItemFactory;
import com.music.app.ui.model.items.DefaultPlaylistItem;
import app.data.model.Album;
import app.data.model.Playlist;
import app.data.model.Track;

import io.reactivex.functions.Function4;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the four zipped results into a UserCollectionData.
 */
public final class CollectionDataCombiner<T1, T2, T3, T4, R> implements Function4<List<? extends Track>, List<? extends Playlist>, List<? extends ContentData>, List<? extends Album>, UserCollectionData> {
    public final UserCollectionViewModel viewModel;

    @Override
    public UserCollectionData apply(List<? extends Track> defaultPlaylist, List<? extends Playlist> playlists, List<? extends ContentData> recentlyPlayedList, List<? extends Album> albums) {
        if(defaultPlaylist == null) {
            Intrinsics.throwParameterIsNullException("defaultPlaylist");
            throw null;
        }
        if(playlists == null) {
            Intrinsics.throwParameterIsNullException("playlists");
            throw null;
        }
        if(recentlyPlayedList == null) {
            Intrinsics.throwParameterIsNullException("recentlyPlayedList");
            throw null;
        }
        if(albums == null) {
            Intrinsics.throwParameterIsNullException("albums");
            throw null;
        }

        // The session is read again at combine time. Null id and user name become "", so the
        // favourite item always gets non-null strings.
        String defaultPlaylistId = this.viewModel.authSession.getSession().defaultPlaylistId;

        if(defaultPlaylistId == null) {
            defaultPlaylistId = "";
        }

        String userName = this.viewModel.authSession.getSession().userName;
        String favouriteName = userName != null?userName:"";

        Context context = this.viewModel.context;
        DefaultPlaylistItem favouriteItem = ContentItemFactory.createFavouriteItem(defaultPlaylistId, favouriteName, context);
        // Only the emptiness of the default playlist's tracks is kept. The track list itself is
        // dropped.
        return new UserCollectionData(favouriteItem, defaultPlaylist.isEmpty(), recentlyPlayedList, ContentItemFactory.toPlaylistItems(playlists), ContentItemFactory.toAlbumItems(albums));
    }

    public CollectionDataCombiner(UserCollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
