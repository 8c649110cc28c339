/*
 * Stateless static converters that turn data-layer models (artists, albums, playlists, page items,
 * recently played entries) into the media item objects shown in lists. Each list method walks its
 * input in order and either calls the single-item mapper or builds the item inline, so output
 * order matches input order. Missing ids and titles become "", missing counts become 0, and
 * missing timestamps become the current time through toDate. A Context is needed only for
 * localized titles; when it is null those titles come out as "".
 */
package app.content.model;

import android.content.Context;

import app.data.model.Album;
import app.data.model.AlbumForUser;
import app.data.model.Artist;
import app.data.model.Playlist;
import app.data.model.UserPlaylist;
import app.dynamicpage.model.PageItem;
import app.dynamicpage.model.RecentlyPlayedItem;
import app.media.item.AlbumItem;
import app.media.item.AlbumItem2;
import app.media.item.ArtistItem;
import app.media.item.FavoritePlaylistItem;
import app.media.item.PlaylistItem;
import app.media.item.PlaylistItem2;
import app.util.AppHelpers;

import com.garlemex.deezer360.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ItemMapper {
    /**
     * The third argument is fixed at 1, the slot that toRecentlyPlayedItems fills with the item's
     * image type; the favourite flag goes through AppHelpers.isTrue.
     */
    public static final ArtistItem toArtistItem(Artist artist) {
        Intrinsics.checkParameterIsNotNull(artist, "artist");
        String str = artist.id;
        if (str == null) {
            str = "";
        }
        // The name is passed on as is, so a null name stays null, unlike the id and image hash.
        String str2 = artist.name;
        String str3 = artist.getMd5Image();
        if (str3 == null) {
            str3 = "";
        }
        Integer num = artist.nbAlbums;
        if (num == null) {
            num = 0;
        }
        return new ArtistItem(str, str3, 1, str2, num.intValue(), AppHelpers.isTrue(artist.favourite));
    }

    /**
     * One ArtistItem per artist in the same order; an empty list gives an empty list, and a null
     * element fails the parameter check in toArtistItem.
     */
    public static final List<ArtistItem> toArtistItems(List<? extends Artist> artists) {
        List artists2 = artists;
        Intrinsics.checkParameterIsNotNull(artists2, "artists");
        List arrayList = new ArrayList();
        for (Artist toArtistItem : artists) {
            arrayList.add(toArtistItem(toArtistItem));
        }
        return arrayList;
    }

    /**
     * Returns a mixed list typed as ContentItem, one entry per page item in input order.
     */
    public static final List<ContentItem> toPageItems(List<PageItem> pageItems) {
        List<PageItem> list = pageItems;
        Intrinsics.checkParameterIsNotNull(list, "pageItems");
        List arrayList = new ArrayList();
        for (PageItem pageItem : list) {
            // Any type other than "album", null included, becomes a PlaylistItem. Category id
            // comes from shareUrl, null subtitle and thumbnail become "", and the track count
            // is 0 (a page item carries none).
            ContentItem contentItem = Intrinsics.areEqual((Object) pageItem.type, (Object) "album") ? new AlbumItem(pageItem.id, pageItem.coverUrl, AppHelpers.resolveCategoryId(pageItem.shareUrl), pageItem.name, pageItem.subtitle != null ? pageItem.subtitle : "", false, false) : new PlaylistItem(pageItem.id, pageItem.coverUrl, Integer.valueOf(AppHelpers.resolveCategoryId(pageItem.shareUrl)), pageItem.name, 0, null, false, pageItem.thumbnailUrl != null ? pageItem.thumbnailUrl : "");
            arrayList.add(contentItem);
        }
        return arrayList;
    }

    /**
     * Release and added dates go through toDate, so an album with no timestamps gets the current
     * time for both; the image hash may stay null and the third argument is fixed at 0.
     */
    public static final List<AlbumItem2> toAlbumItems(List<? extends AlbumForUser> albums) {
        List<? extends AlbumForUser> albums2 = albums;
        Intrinsics.checkParameterIsNotNull(albums2, "albums");
        List arrayList = new ArrayList();
        for (AlbumForUser toAlbumItem : albums2) {
            AlbumForUser album = toAlbumItem;
            arrayList.add(new AlbumItem2(album.mId != null ? album.mId : "", album.mMd5Image, 0, album.mTitle != null ? album.mTitle : "", album.mArtistName != null ? album.mArtistName : "", toDate(album.mReleaseDate), toDate(album.addedTime), album.isFavourite(), false));
        }
        return arrayList;
    }

    /**
     * The category comes from the image type string through resolveCategoryId; the creator name
     * may stay null, and a missing update or added time becomes now.
     */
    public static final List<PlaylistItem2> toPlaylistItems(List<? extends UserPlaylist> playlists) {
        List<? extends UserPlaylist> playlists2 = playlists;
        Intrinsics.checkParameterIsNotNull(playlists2, "playlists");
        List arrayList = new ArrayList();
        for (UserPlaylist toPlaylistItem : playlists2) {
            UserPlaylist playlist = toPlaylistItem;
            arrayList.add(new PlaylistItem2(playlist.mId != null ? playlist.mId : "", playlist.mMd5Image, AppHelpers.resolveCategoryId(playlist.mMd5ImageType), playlist.mTitle != null ? playlist.mTitle : "", playlist.mNbTracks != null ? playlist.mNbTracks : 0, playlist.mCreatorName, toDate(playlist.mLastUpdateTime), toDate(playlist.addedTime), playlist.isFavourite()));
        }
        return arrayList;
    }

    /**
     * Both ids must be non-null, but the context may be null, in which case title and subtitle are
     * both "". With a context, the subtitle is the formatted resource with the username inserted.
     */
    public static final FavoritePlaylistItem createLoveTracksItem(String str, String str2, Context context) {
        Intrinsics.checkParameterIsNotNull(str, "playlistId");
        String str3 = str2;
        Intrinsics.checkParameterIsNotNull(str3, "username");
        String string = context != null ? context.getString(R.string.dz_legacy_title_lovetracks) : null;
        if (string == null) {
            string = "";
        }
        String str5 = string;
        String string2 = context != null ? context.getString(R.string.dz_generic_subtitle_byartistX_mobile, str3) : null;
        if (string2 == null) {
            string2 = "";
        }
        return new FavoritePlaylistItem(str, str2, str5, string2);
    }

    /**
     * The last argument is always "" here, the slot toPageItems fills with the thumbnail URL; the
     * favourite flag comes from isFavourite.
     */
    public static final PlaylistItem toPlaylistItem(Playlist playlist) {
        Intrinsics.checkParameterIsNotNull(playlist, "playlist");
        String str = playlist.mId;
        if (str == null) {
            str = "";
        }
        String str2 = playlist.mMd5Image;
        int categoryId = AppHelpers.resolveCategoryId(playlist.mMd5ImageType);
        String str3 = playlist.mTitle;
        if (str3 == null) {
            str3 = "";
        }
        Integer num = playlist.mNbTracks;
        if (num == null) {
            num = 0;
        }
        return new PlaylistItem(str, str2, Integer.valueOf(categoryId), str3, num.intValue(), playlist.mCreatorName, playlist.isFavourite(), "");
    }

    /**
     * Delegates each element to toPlaylistItem and keeps input order.
     */
    public static final List<PlaylistItem> toPlaylistItemList(List<? extends Playlist> playlists) {
        Intrinsics.checkParameterIsNotNull(playlists, "playlists");
        List<PlaylistItem> arrayList = new ArrayList<>();
        for (Playlist playlist : playlists) {
            arrayList.add(toPlaylistItem(playlist));
        }
        return arrayList;
    }

    /**
     * The third argument is fixed at 0, whereas page items derive it from the share URL; both
     * flags come from the album itself.
     */
    public static final AlbumItem toAlbumItem(Album album) {
        Intrinsics.checkParameterIsNotNull(album, "album");
        String str = album.mId;
        if (str == null) {
            str = "";
        }
        String str2 = album.mMd5Image;
        String str3 = album.mTitle;
        if (str3 == null) {
            str3 = "";
        }
        String str4 = album.mArtistName;
        if (str4 == null) {
            str4 = "";
        }
        return new AlbumItem(str, str2, 0, str3, str4, album.isFavourite(), album.isHasFlagRa360());
    }

    /**
     * Delegates each element to toAlbumItem and keeps input order.
     */
    public static final List<AlbumItem> toAlbumItemList(List<? extends Album> albums) {
        List<? extends Album> albums2 = albums;
        Intrinsics.checkParameterIsNotNull(albums2, "albums");
        List arrayList = new ArrayList();
        for (Album toAlbumItem : albums2) {
            arrayList.add(toAlbumItem(toAlbumItem));
        }
        return arrayList;
    }

    /**
     * Chooses the item class by type. Favourite flags are always false, and artists get an album
     * count of 0 because a recently played entry carries none.
     */
    public static final List<ContentItem> toRecentlyPlayedItems(List<RecentlyPlayedItem> list, Context context) {
        List<RecentlyPlayedItem> recentlyPlayedItemList = list;
        Intrinsics.checkParameterIsNotNull(recentlyPlayedItemList, "recentlyPlayedItemList");
        List arrayList = new ArrayList();
        for (RecentlyPlayedItem recentlyPlayedItem : recentlyPlayedItemList) {
            ContentItem contentItem = null;
            // getType must not return null, since a switch on a null enum throws
            // NullPointerException.
            switch (recentlyPlayedItem.getType()) {
                case ALBUM:
                    contentItem = new AlbumItem(recentlyPlayedItem.getContentId(), recentlyPlayedItem.getImageMD5(), recentlyPlayedItem.getImageType(), recentlyPlayedItem.getName(), recentlyPlayedItem.getAuthorName(), false, false);
                    break;
                case ARTIST:
                    contentItem = new ArtistItem(recentlyPlayedItem.getContentId(), recentlyPlayedItem.getImageMD5(), recentlyPlayedItem.getImageType(), recentlyPlayedItem.getName(), 0, false);
                    break;
                case PLAYLIST:
                    // A love-tracks playlist becomes a FavoritePlaylistItem with the localized
                    // title, or "" without a context, and an empty subtitle, unlike
                    // createLoveTracksItem, which builds a subtitle.
                    if (!recentlyPlayedItem.isLoveTracksPlaylist()) {
                        contentItem = new PlaylistItem(recentlyPlayedItem.getContentId(), recentlyPlayedItem.getImageMD5(), Integer.valueOf(recentlyPlayedItem.getImageType()), recentlyPlayedItem.getName(), recentlyPlayedItem.getNbItem(), recentlyPlayedItem.getAuthorName(), false, "");
                        break;
                    } else {
                        String str2 = recentlyPlayedItem.getContentId();
                        String str3 = recentlyPlayedItem.getAuthorName();
                        String str4 = "";
                        String string = context != null ? context.getString(R.string.dz_legacy_title_lovetracks) : null;
                        if (string != null) {
                            str4 = string;
                        }
                        contentItem = new FavoritePlaylistItem(str2, str3, str4, "");
                        break;
                    }
            }
            // A type with no case leaves contentItem null, and that entry is dropped, so the
            // output can be shorter than the input.
            if (contentItem != null) {
                arrayList.add(contentItem);
            }
        }
        return arrayList;
    }

    /**
     * A null timestamp becomes the time of this call: toDate(0L) is the epoch, toDate(null) is
     * now, so undated items sort as the newest by date.
     */
    public static final Date toDate(Long l) {
        return new Date(l != null ? l.longValue() : System.currentTimeMillis());
    }
}
