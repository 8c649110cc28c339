/*
 * Records one media playback for logging. The constructor captures media, context, connectivity,
 * network and device details. setPaused and finishPause add up listen time across play and pause
 * spans using SystemClock.elapsedRealtime. formatAt renders the event as JSON with a "params"
 * section and an optional "next_media" section, which buildEventJson and buildNextMediaJson
 * assemble from the fields. The copy constructor copies each field into a new event.
 */
package app.playback.status;

import android.os.SystemClock;
import android.text.TextUtils;

import app.audio.AudioCodecs;
import app.di.BatchLogHelper;
import app.jukebox.track.TrackData;
import app.jukebox.track.TrackInfo;
import app.log.sender.BaseLogEvent;

import app.util.AppHelpers;

import com.garlemex.core.playlogs.LinkedDevices;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackLogEvent extends BaseLogEvent {

    public static final String TAG = "m";

    public final String clientType;

    /**
     * Network state name read at construction, sent as stat.conn.
     */
    public String connectionType;

    public final String contextCode;

    /**
     * Sent as ctxt.id. It differs from contextCode only for flow_tab_smarttracklist listens given
     * a non-null context id.
     */
    public String contextId;

    public final String contextType;
    public final DeviceInfoHolder deviceInfoHolder;
    /**
     * Its ordinal picks the 0 or 1 "type" value in params.
     */
    public final TrackInfo.ListenType flowType;
    public boolean hasNext;
    public boolean hasPrev;
    public final List<LinkedDevices> linkedDevices;

    /**
     * Milliseconds of playing time summed from elapsedRealtime spans; sent as whole seconds in
     * "lt".
     */
    public long listenTime;

    /**
     * Server time in whole seconds at construction, sent as ts_listen.
     */
    public long listenTimestamp;

    public final String mediaId;

    /**
     * Codec id; AudioCodecs.codecName turns it into the name used for both stat.media_format and
     * media.format.
     */
    public int mediaFormat;

    public final String mediaType;
    public final NetworkInfoBase networkInfo;

    public final JSONObject payload;

    public final String playerVersion;

    public int pauseCount;
    /**
     * Starts true, so timing begins only at the first setPaused(false).
     */
    public boolean paused;

    public int seekCount;

    public String sessionId;

    /**
     * elapsedRealtime at the last play or pause switch; it marks the start of a playing span only
     * while paused is false.
     */
    public long startTime;

    public boolean synced;

    public final String version;

    /**
     * When non-null, formatAt adds a next_media section built from it.
     */
    public TrackData currentMedia;
    public boolean endOfSession;

    public PlaybackLogEvent(String mediaType,
                     String mediaId,
                     int mediaFormat,
                     TrackInfo mediaInfo,
                     Connectivity connectivity,
                     String playerVersion,
                     String version,
                     String clientTag,
                     JSONObject payload,
                     String contextId,
                     NetworkInfoBase networkInfo,
                     DeviceInfoHolder deviceInfoHolder,
                     List<LinkedDevices> linkedDevices) {
        this.mediaType = mediaType;
        this.mediaId = mediaId;
        this.mediaFormat = mediaFormat;

        flowType = mediaInfo.getListenType();
        contextCode = mediaInfo.getContextId();
        contextType = mediaInfo.getContainerType() == null ? null : mediaInfo.getContainerType().name();
        this.networkInfo = networkInfo;
        this.deviceInfoHolder = deviceInfoHolder;

        // The caller's contextId is used only for flow_tab_smarttracklist listens and only when
        // non-null. Otherwise the media info context id is used, the same value as contextCode.
        if (mediaInfo.getListenContext() == TrackInfo.ListenContext.flow_tab_smarttracklist && contextId != null) {
            this.contextId = contextId;
        } else {
            this.contextId = mediaInfo.getContextId();
        }


        // connectivity must be a BatchLogHelper. Server milliseconds are truncated to seconds, for
        // example 12345678 ms becomes 12345.
        this.listenTimestamp = ((BatchLogHelper) connectivity).serverTimeProvider.currentTimeMillis() / 1000L;
        String stateName = ((BatchLogHelper) connectivity).connectivityHandler.getStateName();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(stateName, "connectivityHandler.networkTypeName");
        this.connectionType = stateName;
        this.listenTime = 0;
        this.paused = true;
        this.playerVersion = playerVersion;
        this.version = version;
        this.clientType = clientTag;
        this.payload = payload;
        // Read-only view of the caller's list; a null list throws here.
        this.linkedDevices = Collections.unmodifiableList(linkedDevices);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String formatAt(@Deprecated long ts) {
        String str;
        try {
            JSONObject event = new JSONObject();
            // params is always built, but it is attached only when mediaId is non-null, so such an
            // event renders as "{}" or with next_media alone.
            JSONObject params = buildEventJson();

            if (currentMedia != null) {
                event.put("next_media", buildNextMediaJson());
            }

            if (mediaId != null) {
                event.put("params", params);
            }

            str = event.toString();
        } catch (Exception ignored) {
            // Any failure yields null instead of partial JSON.
            str = null;
        }
        return str;
    }

    /**
     * Builds {"media":{"id","type"}} from currentMedia, passing the id through buildMediaId. It
     * needs a non-null currentMedia, which formatAt checks, and returns an empty object on any
     * exception.
     */
    public final JSONObject buildNextMediaJson() {
        JSONObject nextMediaJson = new JSONObject();

        try {
            JSONObject media = new JSONObject();
            media.put("id", buildMediaId(currentMedia.getLabel(), currentMedia.getTrackType()));
            media.put("type", AppHelpers.trackTypeName(currentMedia.getTrackType()));
            nextMediaJson.put("media", media);

        } catch (Exception e) {
            return new JSONObject();
        }
        return nextMediaJson;
    }

    /**
     * Any exception discards every section built so far and returns an empty object. For example,
     * a null networkInfo empties the whole params.
     */
    public final JSONObject buildEventJson() {

        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject devJson = new JSONObject();
            devJson.put("v", version);
            devJson.put("t", clientType);

            JSONObject statJson = new JSONObject();
            statJson.put("conn", connectionType);
            // sync is always sent as 1 or 0, while next and prev appear only when set, as true.
            statJson.put("sync", this.synced ? 1 : 0);
            statJson.put("media_format", AudioCodecs.codecName(mediaFormat));
            statJson.put("pause", pauseCount);
            statJson.put("seek", seekCount);
            if (hasNext) {
                statJson.put("next", true);
            }
            if (hasPrev) {
                statJson.put("prev", true);
            }
            statJson.put("player_version", this.playerVersion);

            // end_of_session appears only when set, as 1.
            if (endOfSession) {
                statJson.put("end_of_session", 1);
            }

            JSONObject ctxtJson = new JSONObject();
            // A missing container type is sent as "unknown"; the "c" key appears only when
            // contextCode is non-null.
            ctxtJson.put("t", contextType == null ? "unknown" : contextType);
            ctxtJson.put("id", this.contextId);
            if (contextCode != null) {
                ctxtJson.put("c", contextCode);
            }


            paramsJson.put("dev", devJson);
            paramsJson.put("stat", statJson);
            paramsJson.put("ctxt", ctxtJson);

            JSONObject mediaJson = new JSONObject();
            mediaJson.put("id", buildMediaId(this.mediaId, mediaType));
            mediaJson.put("format", AudioCodecs.codecName(mediaFormat));
            mediaJson.put("type", AppHelpers.trackTypeName(mediaType));
            paramsJson.put("media", mediaJson);

            paramsJson.put("l_30sec", 0);
            // Milliseconds to whole seconds, for example 45999 becomes 45.
            paramsJson.put("lt", listenTime / 1000L);

            // Ordinals 1, 2 and 6 give 1 and all others give 0, so reordering the
            // TrackInfo.ListenType constants changes the output.
            int i = flowType.ordinal();
            paramsJson.put("type", i == 1 || i == 2 || i == 6 ? 1 : 0);
            paramsJson.put("ts_listen", listenTimestamp);

            // A null or empty sessionId leaves the key out.
            if (!TextUtils.isEmpty(sessionId)) {
                paramsJson.put("session_id", this.sessionId);
            }

            if (this.payload != null) {
                paramsJson.put("payload", this.payload);
            }

            JSONObject networkInfoJson = new JSONObject();
            networkInfoJson.put("type", networkInfo.getType());
            networkInfoJson.put("subtype", networkInfo.getSubtype());
            paramsJson.put("network", networkInfoJson);

            // May trigger the lazy device info load on its first call.
            paramsJson.put("device", getDeviceInfoJson());

            // Each device is written to a string by Jackson, then parsed as a JSONObject. Entries
            // that fail either step are skipped, so the array can be shorter than the list. The
            // key is left out when the list is empty.
            if (!linkedDevices.isEmpty()) {

                JSONArray linkedDevicesJson = new JSONArray();
                ObjectMapper objectMapper = new ObjectMapper();
                for (LinkedDevices linkedDevice : linkedDevices) {
                    try {
                        linkedDevicesJson.put(new JSONObject(objectMapper.writeValueAsString(linkedDevice)));
                    } catch (JsonProcessingException | JSONException ignored) {
                        // do nothing
                    }
                }
                paramsJson.put("linked_devices", linkedDevicesJson);
            }

        } catch (Exception e) {
            return new JSONObject();
        }
        return paramsJson;
    }


    /**
     * If playing, adds the current span and marks the event paused. Unlike setPaused(true), it
     * neither counts a pause nor resets startTime.
     */
    public void finishPause() {
        if (!this.paused) {
            accumulateListenTime();
            this.paused = true;
        }
    }

    public void accumulateListenTime() {
        // Adds the time since startTime. For example, a startTime of 10000 and a clock of 25000
        // add 15000 ms. Callers must make sure startTime opened a playing span.
        this.listenTime += SystemClock.elapsedRealtime() - this.startTime;
    }


    /**
     * Each -1 field is left out. For example, 8 cores, frequency -1 and 3072 MB give
     * {"cpu_count":8,"ram":3072}. The loaded value must be a DeviceInfo.
     */
    public final JSONObject getDeviceInfoJson() throws JSONException {
        SystemInfo deviceInfo = this.deviceInfoHolder.loader.get();
        JSONObject deviceJson = new JSONObject();

        int cpuCount = ((DeviceInfo) deviceInfo).cpuCount;
        if (cpuCount != -1) {
            deviceJson.put("cpu_count", cpuCount);
        }
        int cpuFrequencyKHz = ((DeviceInfo) deviceInfo).cpuMaxFrequency;
        if (cpuFrequencyKHz != -1) {
            deviceJson.put("cpu_max_frequency", cpuFrequencyKHz);
        }
        int ramMo = ((DeviceInfo) deviceInfo).ramInMb;
        if (ramMo != -1) {
            deviceJson.put("ram", ramMo);
        }
        return deviceJson;
    }

    /**
     * For type "1", ("123","1") gives "-123" and ("-123","1") stays unchanged. Ids of other types
     * pass through unchanged. id must be non-null when type is "1".
     */
    public final String buildMediaId(String id, String type) {
        // ids of type "1" are sent with a leading "-"
        if (TextUtils.equals(type, "1") && !id.startsWith("-")) {
            return "-" + id;
        }
        return id;
    }

    public void setMediaFormat(int mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    /**
     * Marker type with no members; the constructor casts it to BatchLogHelper to read server time
     * and connectivity state.
     */
    public interface Connectivity {
    }

    /**
     * payload, currentMedia, networkInfo and deviceInfoHolder are shared with the other event, and
     * linkedDevices is a read-only view over the same list.
     */
    public PlaybackLogEvent(PlaybackLogEvent other) {
        this.mediaType = other.mediaType;
        this.mediaId = other.mediaId;
        this.mediaFormat = other.mediaFormat;
        this.listenTime = other.listenTime;
        this.flowType = other.flowType;
        this.pauseCount = other.pauseCount;
        this.seekCount = other.seekCount;
        this.contextType = other.contextType;
        this.contextCode = other.contextCode;
        this.contextId = other.contextId;
        this.currentMedia = other.currentMedia;
        this.listenTimestamp = other.listenTimestamp;
        this.startTime = other.startTime;
        this.paused = other.paused;
        this.synced = other.synced;
        this.connectionType = other.connectionType;
        this.sessionId = other.sessionId;
        this.hasNext = other.hasNext;
        this.hasPrev = other.hasPrev;
        this.endOfSession = other.endOfSession;
        this.playerVersion = other.playerVersion;
        this.payload = other.payload;
        this.version = other.version;
        this.clientType = other.clientType;
        this.networkInfo = other.networkInfo;
        this.deviceInfoHolder = other.deviceInfoHolder;
        this.linkedDevices = Collections.unmodifiableList(other.linkedDevices);
    }

    /**
     * Does nothing when the state is unchanged. Pausing adds the playing span and counts a pause.
     * Either switch resets startTime, which must come after the accumulation. Example:
     * setPaused(false) at 1000 and setPaused(true) at 4000 add 3000 ms and raise pauseCount to 1.
     */
    public void setPaused(boolean paused) {
        if (paused != this.paused) {
            this.paused = paused;
            if (paused) {
                accumulateListenTime();
                this.pauseCount++;
            }
            this.startTime = SystemClock.elapsedRealtime();
        }
    }
}
