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

import f.a.j_2;

import io.reactivex.functions.Function;

import h.c.b.i_2;

/**
 * Turns a deep link into content for its container: album, playlist, or otherwise artist.
 */
public final class ContentDataMapper<T, R> implements Function<T, R> {
    public final NavigationActivity activity;

    @Override
    public Object apply(Object o) {
        DeepLinkModel deepLinkModel = (DeepLinkModel) o;
        j_2 single;
        // A null deep link ends the call with an exception.
        if (deepLinkModel == null) {
            i_2.a("it");
            throw null;
        }
        ContentRepository coreAPIManager = this.activity.getCoreAPIManager();
        // Without a content repository the call ends with an exception instead of loading
        // anything.
        if (coreAPIManager != null) {
            if (deepLinkModel.isAlbum()) {
                String str = deepLinkModel.containerId;
                // Each branch requires a non-null containerId; a null id ends the call with an
                // exception.
                if (str != null) {
                    j_2 albumContent = coreAPIManager.albumRepository.getAlbum(str).b(ContentItemMapper.INSTANCE);
                    i_2.a(albumContent, "albumRepository.getAlbum…entDataBuilder.from(it) }");
                    single = albumContent;
                } else {
                    i_2.a("albumId");
                    throw null;
                }
            } else if (deepLinkModel.isPlaylist()) {
                String str2 = deepLinkModel.containerId;
                if (str2 != null) {
                    j_2 playlistInfoObservable = coreAPIManager.playlistRepository.playlistInfoObservable(str2, false);
                    i_2.a(playlistInfoObservable, "playlistInfoObservable(artistId,false)");
                    j_2 playlistContent = playlistInfoObservable.b(TrackSummaryMapper.INSTANCE);
                    i_2.a(playlistContent, "playlistRepository.getPl…entDataBuilder.from(it) }");
                    single = playlistContent;
                } else {
                    i_2.a("playlistId");
                    throw null;
                }
            } else {
                String str3 = deepLinkModel.containerId;
                if (str3 != null) {
                    AlbumRequestLoader albumRequestLoader = coreAPIManager.artistRepository;
                    // Only the artist branch chooses a load strategy, networkFirst.
                    LoadStrategy networkFirst = LoadStrategy.networkFirst();
                    i_2.a(networkFirst, "Scheduler.networkFirst()");
                    j_2 load = albumRequestLoader.load(str3, networkFirst);
                    i_2.a(load, "dataObservable(artistId,scheduler)");
                    j_2 artistContent = load.b(NodeMapper.INSTANCE);
                    i_2.a(artistContent, "artistRepository.getArti…entDataBuilder.from(it) }");
                    single = artistContent;
                } else {
                    i_2.a("artistId");
                    throw null;
                }
            }
            // The value from a() must be a ContentItem, or the cast fails with ClassCastException.
            return (ContentItem) single.a();
        }
        i_2.a("coreAPIManager");
        throw null;
    }

    public ContentDataMapper(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
