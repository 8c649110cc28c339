/*
 * Loads playlist data as Observables. Each method asks ApiService for a Describable request source
 * and pairs it with a converter from the data manager in RequestBuilder2. The built request then
 * runs through RequestRunner.execute. A boolean argument picks forceCacheFirst when true and
 * networkFirst when false, and both requests turn retry off.
 */
package app.data.playlist;

import app.api.url.ApiService;
import app.cache.loader.DaoEntityConverter;
import app.cache.loader.GatewayConverter;
import app.cache.loader.RequestFactory;
import app.cache.loader.TagLoader;
import app.data.artist.error.RethrowingErrorHandler;
import app.data.json.DeserializerTag;
import app.data.model.AudioBookCursor;
import app.data.model.Playlist;
import app.data.repository.RequestRunner;
import app.functional.Predicate;
import app.json.mapping.AppContextHolder;
import app.network.Describable;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import app.request2.Converter;
import app.request2.LoadStrategy;

import io.reactivex.Observable;

public class PlaylistRemover implements PlaylistApi {

    public final AppContextHolder api;
    public final RequestRunner repository;
    public final ApiService endpoints;

    public PlaylistRemover(AppContextHolder api, RequestRunner repository, ApiService endpoints) {
        this.api = api;
        this.repository = repository;
        this.endpoints = endpoints;
    }

    public Observable<Playlist> fetchPlaylist(String playlistId, boolean descending) {
        Describable requestSource = endpoints.fetchRadioById(playlistId);
        Converter converter = api.dataManager.getTrackList(playlistId);

        BaseRequest request = new RequestBuilder2<Playlist>(converter, requestSource)
                .setRetryable(false)
                .setListener(descending ? LoadStrategy.forceCacheFirst() : LoadStrategy.networkFirst())
                .build();

        return repository.execute(request);
    }

    public Observable<AudioBookCursor> fetchPlaylistFiltered(String contentId, Predicate<String> profileFilter, boolean primaryPlayer) {
        // Asks for a fixed range starting at 0 with a limit of 1000, whatever primaryPlayer is.
        Describable requestSource = endpoints.fetchPageRange(contentId, 0, 1000);
        // The predicate's result for the content id sets the row factory's count flag and, when a
        // converter is present, its favourite flag.
        boolean descending = profileFilter.apply(contentId);

        RequestFactory factory = api.dataManager;
        TagLoader.TagRowFactory mapper = factory.createPlainConverter(contentId);
        mapper.countEnabled = descending;
        DaoEntityConverter jsonMapper = mapper.converter;
        // The converter may be null; in that case only countEnabled reflects the predicate.
        if (jsonMapper != null) {
            jsonMapper.favourite = descending;
        }

        DeserializerTag cursorCodec = factory.client;
        RethrowingErrorHandler errorHandler = new RethrowingErrorHandler<>();
        GatewayConverter converter = new GatewayConverter<>(mapper, cursorCodec, errorHandler);

        BaseRequest request = new RequestBuilder2<AudioBookCursor>(converter, requestSource)
                .setRetryable(false)
                .setListener(primaryPlayer ? LoadStrategy.forceCacheFirst() : LoadStrategy.networkFirst())
                .build();

        return repository.execute(request);
    }

    /**
     * A primary player gets 1600 and any other gets 1000; fetchPlaylistFiltered uses its own fixed
     * 1000 instead.
     */
    public final int pageSize(boolean primaryPlayer) {
        return primaryPlayer ? 1600 : 1000;
    }
}
