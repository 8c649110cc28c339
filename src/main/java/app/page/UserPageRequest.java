/*
 * Request for a user's page that asks for the recently played and user sections by default, with
 * the user id in both the body and the path. UserLibraryRepository builds one for each
 * getUserLibrary call.
 */
package app.page;

import app.api.url.ApiEndpoint;
import app.api.url.ApiService;
import api.request.ApiRequest;
import app.util2.StringUtils;

public final class UserPageRequest extends ApiRequest {
    public final String userId;

    public UserPageRequest(ApiService apiService, String userId) {
        super(apiService.getSessionStore(), "mobile.pageUser");
        if (apiService == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("api");
            throw null;
        } else if (userId != null) {
            this.userId = userId;
            kotlin.Pair<String, ?>[] pairArr = new kotlin.Pair[2];
            pairArr[0] = new kotlin.Pair<>("USER_ID", this.userId);
            // array_default lists the sections requested, in this order.
            pairArr[1] = new kotlin.Pair<>("array_default", new String[]{"RECENTLY_PLAYED_V2", "USER"});
            this.body = buildBody(pairArr);
        } else {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("_userId");
            throw null;
        }
    }

    @Override // api.request.ApiRequest
    public String getPath() {
        // The path is the userRecentlyPlayed endpoint template filled in with the user id.
        String format = StringUtils.format(ApiEndpoint.userRecentlyPlayed.path, this.userId);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) format, "APIPath.PATH_USER_RECENTLY_PLAYED.path(_userId)");
        return format;
    }
}
