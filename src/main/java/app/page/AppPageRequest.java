package app.page;

import app.api.url.ApiService;
import api.request.ApiRequest;
import app.di.SystemClock2;
import app.timing.CacheStore;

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

    public AppPageRequest(ApiService apiService, String pageKey, String userId, CacheStore serverTimeProvider) {
        // A null api already fails on getSessionStore() in the super call, before the checks
        // below.
        super(apiService.getSessionStore(), "app_page_get");
        if (apiService == null) {
            h.c.b.i_2.a("api");
            throw null;
        } else if (pageKey == null) {
            h.c.b.i_2.a("pageKey");
            throw null;
        } else if (userId == null) {
            h.c.b.i_2.a("userId");
            throw null;
        } else if (serverTimeProvider != null) {
            this.pageKey = pageKey;
            this.userId = userId;
            SystemClock2 serverClock = (SystemClock2) serverTimeProvider;
            // The offset is taken for the current instant, so daylight saving is included.
            long currentTimeMillis = System.currentTimeMillis();
            // toHours truncates toward zero. For example, +5:30 (19800000 ms) gives 5, and −3:30
            // gives −3.
            long timeZone = TimeUnit.MILLISECONDS.toHours((long) TimeZone.getDefault().getOffset(currentTimeMillis));
            // Six pairs, with SUPPORT filled in last at index 5.
            h.i_2<String, ?>[] pairArr = new h.i_2[6];
            pairArr[0] = new h.i_2<>("VERSION", AppVersion.version);
            Locale locale = Locale.getDefault();
            h.c.b.i_2.a((Object) locale, "Locale.getDefault()");
            // The language is read here and again in getPath. A locale change in between makes the
            // two differ.
            String language = locale.getLanguage();
            pairArr[1] = new h.i_2<>("LANG", language);
            pairArr[2] = new h.i_2<>("timezone_offset", String.valueOf(timeZone));
            // Always sent as false from this request.
            pairArr[3] = new h.i_2<>("FROM_ONBOARDING", false);
            pairArr[4] = new h.i_2<>("page", this.pageKey);
            // A LinkedHashMap keeps the insertion order: horizontal grid, then grid.
            Map hashMap = new LinkedHashMap();
            // Both layouts share this one list of album and playlist item types.
            List itemTypes = h.a.c_2.b(new String[]{DynamicPageItemType.ALBUM.getKey(), DynamicPageItemType.PLAYLIST.getKey()});
            String horizontalGridKey = DynamicPageSectionLayout.HORIZONTAL_GRID.key();
            h.c.b.i_2.a((Object) horizontalGridKey, "DynamicPageSectionLayout.HORIZONTAL_GRID.key()");
            hashMap.put(horizontalGridKey, itemTypes);
            String gridKey = DynamicPageSectionLayout.GRID.key();
            h.c.b.i_2.a((Object) gridKey, "DynamicPageSectionLayout.GRID.key()");
            hashMap.put(gridKey, itemTypes);
            String supportKey = "SUPPORT";
            pairArr[5] = new h.i_2<>(supportKey, hashMap);
            this.body = buildBody(pairArr);
        } else {
            h.c.b.i_2.a("serverTimeProvider");
            throw null;
        }
    }

    @Override // api.request.ApiRequest
    public String getPath() {
        // Example: pageKey "home", userId "42" and language "en" give
        // "app_page_get/home/42?lang=en&version=2.2".
        StringBuilder sb = new StringBuilder();
        sb.append("app_page_get/");
        sb.append(this.pageKey);
        sb.append('/');
        sb.append(this.userId);
        sb.append("?lang=");
        Locale locale = Locale.getDefault();
        h.c.b.i_2.a((Object) locale, "Locale.getDefault()");
        String language = locale.getLanguage();
        sb.append(language);
        sb.append("&version=");
        sb.append(AppVersion.version);
        return sb.toString();
    }
}
