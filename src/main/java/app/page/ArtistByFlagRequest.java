/*
 * Request for artists matching one fixed flag value. The flag is sent in the body as FLAG and also
 * in the query string of the path.
 */
package app.page;

import app.api.url.ApiService;
import api.request.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ArtistByFlagRequest extends ApiRequest {
    public ArtistByFlagRequest(ApiService apiService) {
        super(apiService.getSessionStore(), "mobile.artistByFlag");
        if (apiService != null) {
            // The body and getPath each carry their own copy of the flag literal, so a change to
            // one has to be made to the other as well.
            this.body = buildBody(new kotlin.Pair("FLAG", "ra360"));
        } else {
            Intrinsics.throwJavaNpe("api");
            throw null;
        }
    }

    @Override // api.request.ApiRequest
    public String getPath() {
        return "mobile.artistByFlag?FLAG=ra360";
    }
}
