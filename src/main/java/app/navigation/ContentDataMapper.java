/*
 * Turns a DeepLinkModel into a ContentItem inside an RxJava map step. It picks the activity
 * repository's album, playlist or artist source from the link type, maps the loaded data to a
 * ContentItem and blocks until the first result arrives. The ContentRepository is read from the
 * activity on every call, so it must exist by the time a link is processed.
 */
package app.navigation;

import app.content.ContentItemMapper;
import app.content.ContentRepository;
import app.content.NodeMapper;
import app.content.TrackSummaryMapper;
import app.content.model.ContentItem;
import app.deeplink2.DeepLinkModel;
import app.album.loader.AlbumRequestLoader;
import app.request2.LoadStrategy;

import com.garlemex.deezer360.navigation.NavigationActivity;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ContentDataMapper<T, R> implements Function<T, R> {
    public final NavigationActivity activity;

    @Override
    public Object apply(Object o) {
        DeepLinkModel deepLinkModel = (DeepLinkModel) o;
        Observable single;
        // The value is cast before this check, so a null link still reaches it and throws
        // NullPointerException naming "it".
        if (deepLinkModel == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
        // When the activity has no repository, control drops to the end and throws
        // NullPointerException naming "coreAPIManager" instead of returning null.
        ContentRepository coreAPIManager = this.activity.getCoreAPIManager();
        if (coreAPIManager != null) {
            // Types are tested album first, then playlist; every other link, including unknown
            // kinds, is handled as an artist.
            if (deepLinkModel.isAlbum()) {
                String str = deepLinkModel.containerId;
                // Each branch needs containerId; a null id throws NullPointerException named after
                // the id kind that branch expects.
                if (str != null) {
                    Observable albumContent = coreAPIManager.albumRepository.load(str).map(ContentItemMapper.INSTANCE);
                    Intrinsics.checkExpressionValueIsNotNull(albumContent, "albumRepository.getAlbum…entDataBuilder.from(it) }");
                    single = albumContent;
                } else {
                    Intrinsics.throwJavaNpe("albumId");
                    throw null;
                }
            } else if (deepLinkModel.isPlaylist()) {
                String str2 = deepLinkModel.containerId;
                if (str2 != null) {
                    // The playlist source is called with false as its second argument; what that
                    // flag controls is decided by the playlist repository.
                    Observable playlistInfoObservable = coreAPIManager.playlistRepository.fetchPlaylist(str2, false);
                    Intrinsics.checkExpressionValueIsNotNull(playlistInfoObservable, "playlistInfoObservable(artistId,false)");
                    Observable playlistContent = playlistInfoObservable.map(TrackSummaryMapper.INSTANCE);
                    Intrinsics.checkExpressionValueIsNotNull(playlistContent, "playlistRepository.getPl…entDataBuilder.from(it) }");
                    single = playlistContent;
                } else {
                    Intrinsics.throwJavaNpe("playlistId");
                    throw null;
                }
            } else {
                String str3 = deepLinkModel.containerId;
                if (str3 != null) {
                    AlbumRequestLoader albumRequestLoader = coreAPIManager.artistRepository;
                    // Only the artist branch passes an explicit LoadStrategy, the networkFirst
                    // one, to its loader.
                    LoadStrategy networkFirst = LoadStrategy.networkFirst();
                    Intrinsics.checkExpressionValueIsNotNull(networkFirst, "Scheduler.networkFirst()");
                    Observable load = albumRequestLoader.load(str3, networkFirst);
                    Intrinsics.checkExpressionValueIsNotNull(load, "dataObservable(artistId,scheduler)");
                    Observable artistContent = load.map(NodeMapper.INSTANCE);
                    Intrinsics.checkExpressionValueIsNotNull(artistContent, "artistRepository.getArti…entDataBuilder.from(it) }");
                    single = artistContent;
                } else {
                    Intrinsics.throwJavaNpe("artistId");
                    throw null;
                }
            }
            // blockingFirst waits on the calling thread for the first emission and rethrows any
            // error it gets, so this mapper blocks whatever thread runs it; a source that
            // completes empty throws NoSuchElementException.
            return (ContentItem) single.blockingFirst();
        }
        Intrinsics.throwJavaNpe("coreAPIManager");
        throw null;
    }

    public ContentDataMapper(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
