/*
 * Builds the request for an app page identified by a page key and a user id. The body carries the
 * app version, the device language, the timezone offset in hours, an onboarding flag, the page key
 * and the item types supported by two grid layouts. The body is fixed at construction, while
 * getPath reads the default locale again each time it is called.
 */
package app.page;

import app.api.url.ApiService;
import api.request.ApiRequest;
import app.timing.Clock;

import com.garlemex.core.coredata.models.DynamicPageItemType;
import com.garlemex.core.coredata.models.DynamicPageSectionLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class AppPageRequest extends ApiRequest {
    public final String pageKey;
    public final String userId;

    public AppPageRequest(ApiService apiService, String pageKey, String userId, Clock serverTimeProvider) {
        super(apiService.getSessionStore(), "app_page_get");
        if (apiService == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("api");
            throw null;
        } else if (pageKey == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("pageKey");
            throw null;
        } else if (userId == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("userId");
            throw null;
        } else if (serverTimeProvider != null) {
            this.pageKey = pageKey;
            this.userId = userId;
            Clock serverClock = (Clock) serverTimeProvider;
            long currentTimeMillis = System.currentTimeMillis();
            // The offset includes daylight saving at the current instant and is truncated toward
            // zero to whole hours. For UTC+5:30, 19,800,000 ms becomes 5; for UTC-3:30,
            // -12,600,000 ms becomes -3.
            long timeZone = TimeUnit.MILLISECONDS.toHours((long) TimeZone.getDefault().getOffset(currentTimeMillis));
            // The six pairs are filled in order below. The last one, SUPPORT, is set only after
            // its map is built.
            kotlin.Pair<String, ?>[] pairArr = new kotlin.Pair[6];
            pairArr[0] = new kotlin.Pair<>("VERSION", AppVersion.version);
            Locale locale = Locale.getDefault();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.getDefault()");
            String language = locale.getLanguage();
            pairArr[1] = new kotlin.Pair<>("LANG", language);
            pairArr[2] = new kotlin.Pair<>("timezone_offset", String.valueOf(timeZone));
            // FROM_ONBOARDING is always sent as false by this request.
            pairArr[3] = new kotlin.Pair<>("FROM_ONBOARDING", false);
            pairArr[4] = new kotlin.Pair<>("page", this.pageKey);
            // LinkedHashMap keeps insertion order, so HORIZONTAL_GRID is iterated before GRID.
            Map hashMap = new LinkedHashMap();
            // Both layouts share this one list, which names the album and playlist item types.
            List itemTypes = kotlin.collections.CollectionsKt.listOf(new String[]{DynamicPageItemType.ALBUM.getKey(), DynamicPageItemType.PLAYLIST.getKey()});
            String horizontalGridKey = DynamicPageSectionLayout.HORIZONTAL_GRID.key();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) horizontalGridKey, "DynamicPageSectionLayout.HORIZONTAL_GRID.key()");
            hashMap.put(horizontalGridKey, itemTypes);
            String gridKey = DynamicPageSectionLayout.GRID.key();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) gridKey, "DynamicPageSectionLayout.GRID.key()");
            hashMap.put(gridKey, itemTypes);
            String supportKey = "SUPPORT";
            pairArr[5] = new kotlin.Pair<>(supportKey, hashMap);
            this.body = buildBody(pairArr);
        } else {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("serverTimeProvider");
            throw null;
        }
    }

    @Override // api.request.ApiRequest
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        sb.append("app_page_get/");
        sb.append(this.pageKey);
        sb.append('/');
        sb.append(this.userId);
        sb.append("?lang=");
        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.getDefault()");
        String language = locale.getLanguage();
        sb.append(language);
        sb.append("&version=");
        sb.append(AppVersion.version);
        return sb.toString();
    }
}
