/*
 * Loads artist data through the gateway: a name-sorted list of artists under a LoadStrategy the
 * caller picks, and an artist's official discography sorted by name. Each method pairs a
 * Describable request with a converter and builds the request with RequestBuilder2. It then runs
 * the request and turns the resulting cursor into a list with a shared mapper that also closes the
 * cursor.
 */
package app.library;

import androidx.annotation.NonNull;
import app.api.url.ApiService;
import app.album.loader.AlbumRequestLoader;
import app.data.model.Album;
import app.data.model.Artist;
import app.data.repository.RequestRunner;
import app.json.mapping.AppContextHolder;
import app.network.Describable;
import app.page.ArtistByFlagRequest;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import app.request2.Converter;
import app.request2.LoadStrategy;
import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigAlbums;
import com.garlemex.core.gatewayapi.request.artist.ArtistPageRequestConfigDiscography;
import app.user.PreferenceStore;
import io.reactivex.Observable;

import java.util.List;

public final class ArtistRepository extends AlbumRequestLoader {
    @NonNull
    public final AppContextHolder spongeController;
    @NonNull
    public final ApiService gatewayApi;

    public ArtistRepository(@NonNull AppContextHolder sponge, @NonNull RequestRunner spongeObservableProvider, @NonNull ApiService gatewayApi, @NonNull PreferenceStore userProvider) {
        super(sponge, spongeObservableProvider, gatewayApi);
        this.spongeController = sponge;
        this.gatewayApi = gatewayApi;
    }

    @NonNull
    public final Observable<List<Artist>> loadArtistTracks(@NonNull LoadStrategy loadStrategy) {
        ArtistByFlagRequest artistRequest = new ArtistByFlagRequest(this.gatewayApi);
        Describable fetchWithParams = this.gatewayApi.fetchWithParams(artistRequest);
        Converter converter = this.spongeController.dataManager.createEntityRequest();
        // configStore.load runs the request with the caller's strategy. SortedTitleListMapper then
        // closes the cursor and orders artists by upper-cased name, with null names first.
        Observable<List<Artist>> artists = this.spongeController.configStore.load(new RequestBuilder2(converter, fetchWithParams).setListener(loadStrategy).build()).map(SortedTitleListMapper.INSTANCE);
        return artists;
    }

    @NonNull
    public final Observable<List<Album>> loadDiscography(@NonNull String artistId, int count) {
        // Only OFFICIAL releases sorted by NAME are requested, with a null start offset and the
        // caller's count as the page size.
        ArtistPageRequestConfigDiscography artistPageRequestConfigDiscography = new ArtistPageRequestConfigDiscography(null, count, ArtistPageRequestConfigDiscography.ArtistPageRequestConfigDiscographyMode.OFFICIAL, ArtistPageRequestConfigAlbums.ArtistPageRequestConfigAlbumsSortType.NAME);
        LoadStrategy networkFirst = LoadStrategy.networkFirst();
        Describable discographyRequest = this.requestKeyProvider.fetchDiscography(artistId, artistPageRequestConfigDiscography);
        // A null start falls back to index 0, so loadDiscography("7", 20) asks for index 0 with
        // limit 20, network first.
        BaseRequest build = new RequestBuilder2<>(this.service.dataManager.getDataRequest(), discographyRequest).setIndexAndLimit(artistPageRequestConfigDiscography.getStart() != null ? artistPageRequestConfigDiscography.getStart().intValue() : 0, artistPageRequestConfigDiscography.getCount()).setListener(networkFirst).build();
        // ArtistDiscographyMapper turns each emitted cursor into one list of albums and closes the
        // cursor.
        Observable<List<Album>> albums = this.resultAdapter.execute(build).flatMap(ArtistDiscographyMapper.INSTANCE);
        return albums;
    }
}
