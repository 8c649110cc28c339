/*
 * Turns a legacy ApiRequest definition into a gateway call. The constructor copies the described
 * path and JSON body, then reads paging fields from that body into maxAge and minAge. toUri builds
 * the URL from the gateway config, and getRequestBody sends JSON, a multipart form with a file, or
 * nothing. prepare sets the cache entry's hit count from the start offset and clears the checksum.
 */
package app.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import api.request.ApiRequest;

import app.cache.loader.CachedFetcher;
import app.network.Describable;
import app.request2.CacheEntry;
import app.request2.CacheResponse;
import app.request2.Converter;
import app.request2.LoadStrategy;
import app.request2.RequestMethod;
import app.util2.StringUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A request built from a legacy {@link Describable} definition, sent to the gateway's base URL.
 */
public class GatewayRequest<T> extends BaseRequest<T> {

    /**
     * The legacy request definition
     */
    public Describable config;
    /**
     * The JSON request body, if any
     */
    public String body;
    /**
     * The request path, as described by the legacy request
     */
    public String path;

    /**
     * A file to be sent along with the request body
     */
    public String filePath;
    /**
     * The checksum sent as query parameter
     */
    public String checksum;
    /**
     * Copied into the cache entry's stale flag
     */
    public boolean cacheable;

    public GatewayRequest(Describable config, Converter<CacheResponse, T> converter, LoadStrategy listener, String tag) {
        super(converter, listener, tag);
        this.config = config;
        this.path = config.describe();
        // config must be an ApiRequest, otherwise this cast throws ClassCastException.
        ApiRequest apiRequest = (ApiRequest) config;
        // When the request uses gateway input the body is dropped, which also makes the request a
        // GET unless a file is set.
        this.body = apiRequest.useGatewayInput ? null : apiRequest.body;
        apiRequest.getAttachedFilePath();
        this.filePath = null;
        apiRequest.isCacheable();
        this.cacheable = true;
        // Must run after body is assigned, because it parses that body.
        initialize();
    }

    // Reads the paging values ("start" and "nb"/"count"/"limit") from the JSON body
    private void initialize() {
        if (!StringUtils.isEmptyText(body)) {
            ObjectMapper mapper = new ObjectMapper();

            Iterator<Map.Entry<String, JsonNode>> fields;
            try {
                fields = mapper.readTree(body).fields();
            } catch (IOException ex) {
                // Unparseable JSON leaves maxAge and minAge at their current values without
                // reporting an error.
                return;
            }

            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> entry = fields.next();

                String fieldName = entry.getKey();

                // Only the first matching field is used, because each branch requires the value to
                // still be -1; for example {"start":40,"nb":20,"limit":50} gives maxAge 40 and
                // minAge 20. Non-numeric values become 0.
                if (maxAge == -1 && "start".equalsIgnoreCase(fieldName)) {
                    maxAge = entry.getValue().asInt(0);
                } else if (minAge == -1 &&
                        ("nb".equalsIgnoreCase(fieldName)
                                || "count".equalsIgnoreCase(fieldName)
                                || "limit".equalsIgnoreCase(fieldName))) {
                    minAge = entry.getValue().asInt(0);
                }
            }
        }
    }

    @Override
    public Uri toUri() {
        ApiRequest hawkRequest = (ApiRequest)config;

        HttpUrl url = hawkRequest.gatewayConfig//
                .getRequest()//
                .url();

        // The Kotlin intrinsic throws with this message if the gateway config returns a null URL.
        Intrinsics.checkExpressionValueIsNotNull(url, "gatewayConfig.provideBaseRequest().url()");

        String baseUrl = hawkRequest.buildUrl(url).toString();

        Intrinsics.checkExpressionValueIsNotNull(baseUrl, "buildURL(gatewayConfig.p…quest().url()).toString()");

        return Uri.parse(baseUrl);
    }

    @Override
    public void addQueryParams(List<Pair<String, String>> queryParams) {
        if (!StringUtils.isEmptyText(checksum)) {
            queryParams.add(Pair.create("checksum", checksum));
        }
    }

    @Override
    public RequestBody getRequestBody() {
        RequestBody theBody = null;

        if (!StringUtils.isEmptyText(body)) {
            theBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        }

        if (!StringUtils.isEmptyText(filePath)) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

            String filePath = this.filePath;

            File file = new File(filePath);

            if (file.exists()) {
                // The extension is the text after the last dot, lowercased, so "/tmp/photo.JPG"
                // gives "jpg"; a path without a dot yields the whole lowercased path.
                String filePathExtension = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase();

                String mimeType =
                        mimeTypeMap.getMimeTypeFromExtension(filePathExtension);

                MediaType mediaType = TextUtils.isEmpty(mimeType) ? null : MediaType.parse(mimeType);

                // If no MIME type is known for the extension, the file is left out and only the
                // JSON body, if any, is sent.
                if (mediaType != null) {
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)//
                            .addFormDataPart("file", //
                                    file.getName(), RequestBody.create(mediaType, file));

                    // The JSON is added as a second, unnamed part after the "file" form part.
                    if (theBody != null) {
                        builder.addPart(theBody);
                    }

                    theBody = builder.build();
                }
            }
        }

        return theBody;
    }

    @Override
    public String getEndpoint() {
        return path;
    }

    @Override
    public Object getBody() {
        // The path doubles as the body object, so toCacheEntry keys the cache entry by the path
        // twice.
        return path;
    }

    @Override
    public RequestMethod parseNetworkResponse() {
        // The request is a GET only when both body and filePath are empty; otherwise it is a POST.
        return StringUtils.isEmptyText(body) && StringUtils.isEmptyText(filePath) ? RequestMethod.GET : RequestMethod.POST;
    }

    @Override
    public CacheEntry toCacheEntry() {
        CacheEntry cacheEntry = new CacheEntry(getEndpoint(), getBody(), softTtl, hardTtl);

        cacheEntry.stale = cacheable;

        return cacheEntry;
    }

    @Override
    public void prepare(CachedFetcher loader, CacheEntry cacheEntry) {
        // A start offset of 40 gives hitCount 40; an unset offset (-1) gives 0.
        cacheEntry.hitCount = maxAge == -1 ? 0 : maxAge;

        this.checksum = null;
    }
}
