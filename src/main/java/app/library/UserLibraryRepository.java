/*
 * Fetches a user's library page from the network and maps each response into a RecentlyPlayedList.
 * getUserLibrary pairs a UserPageRequest with a record source from spongeController's data
 * manager, both keyed by the same user id. It then builds a non-retryable, network-first request
 * and loads it through the request runner's client. Each emitted response is parsed by a
 * JsonEntityParser wrapped in a MapperFunction.
 */
package app.library;

import app.api.url.ApiService;
import app.json.mapping.AppContextHolder;
import app.request.BaseRequest;
import app.request.RequestBuilder2;
import app.page.UserPageRequest;
import app.model.parsers.JsonEntityParser;
import app.dynamicpage.model.RecentlyPlayedList;
import app.request2.LoadStrategy;
import app.network.exceptions.MapperFunction;
import app.data.repository.RequestRunner;

public final class UserLibraryRepository {
    public final AppContextHolder spongeController;
    public final RequestRunner spongeObservableProvider;
    public final ApiService gatewayApi;

    public UserLibraryRepository(AppContextHolder appContextHolder, RequestRunner requestRunner, ApiService apiService) {
        // The dependencies are checked in order, so the first null one is the parameter named in
        // the exception.
        if (appContextHolder == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("_spongeController");
            throw null;
        } else if (requestRunner == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("_spongeObservableProvider");
            throw null;
        } else if (apiService != null) {
            this.spongeController = appContextHolder;
            this.spongeObservableProvider = requestRunner;
            this.gatewayApi = apiService;
        } else {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("_gatewayApi");
            throw null;
        }
    }

    public final io.reactivex.Observable<RecentlyPlayedList> getUserLibrary(String userId) {
        if (userId != null) {
            UserPageRequest userPageRequest = new UserPageRequest(this.gatewayApi, userId);
            RequestBuilder2 requestBuilder2 = new RequestBuilder2(this.spongeController.dataManager.getRecords(userId), userPageRequest);
            requestBuilder2.setRetryable(false);
            // This read uses networkFirst, while the favourite writes in
            // FavouritePlaylistRepository use networkOnly.
            requestBuilder2.setListener(LoadStrategy.networkFirst());
            BaseRequest build = requestBuilder2.build();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) build, "RequestBuilder\n         …\n                .build()");
            RequestRunner requestRunner = this.spongeObservableProvider;
            io.reactivex.Observable response = requestRunner.client.load(build);
            // The map runs on each item the load Observable emits, turning each response into its
            // own RecentlyPlayedList.
            io.reactivex.Observable<RecentlyPlayedList> recentlyPlayed = response.map(new MapperFunction(new JsonEntityParser()));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) recentlyPlayed, "_spongeObservableProvide…edListJsonTransformer()))");
            return recentlyPlayed;
        }
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("userId");
        throw null;
    }
}
