/*
 * Sends log data through RequestRunner and routes each outcome to an UploadCallback. uploadEvent
 * turns a PlaybackLogEvent into one LogListen request, and uploadBatch joins stored entries into a
 * JSON array for a LogBatchListen request; both build non-retryable, network-only requests and
 * subscribe a result consumer and an error consumer. Results go to the subclass through onResult
 * or onBatchResult, while errors call onFailure directly. Both methods cast this to ConfigHandler,
 * so a concrete uploader must also be one.
 */
package app.log.sender;

import app.request.BaseRequest;
import app.request.RequestBuilder2;
import app.network.NetworkMonitor;
import app.timing.Clock;
import app.data.repository.RequestRunner;
import app.api.url.GatewayConfig;
import app.playback.status.ConfigHandler;
import app.playback.status.LogBatchListen;
import app.playback.status.LogListen;
import app.playback.status.PlaybackLogEvent;
import app.request2.Converter;
import app.request2.LoadStrategy;

import java.util.List;
import java.util.Locale;

/**
 * Performs log uploading to server.
 */
public abstract class LogUploader<ResultR, BatchResultB> implements DeviceInfoSource {

    public interface UploaderTag {
    }

    public static final String EMPTY = "";

    public final Clock config;
    public final NetworkMonitor deviceInfo;
    public final RequestRunner httpClient;
    /**
     * LogSender casts this tag to RealtimeToggle and asks its provider whether sending is enabled.
     */
    public final UploaderTag tag;

    public LogUploader(Clock config, NetworkMonitor deviceInfo, RequestRunner httpClient, UploaderTag uploaderTag) {
        this.config = config;
        this.deviceInfo = deviceInfo;
        this.httpClient = httpClient;
        this.tag = uploaderTag;
    }

    public void uploadEvent(LogEvent event, UploadCallback callback) {
        ConfigHandler handler = (ConfigHandler) this;
        LogListen request = null;
        if (event instanceof PlaybackLogEvent) {
            // The request body is built with a time of 0; the time LogSender passed to format does
            // not reach it.
            String batch = ((PlaybackLogEvent) event).formatAt(0L);
            request = new LogListen(handler.gateway.getSessionStore(), batch);
        }
        if (request == null) {
            // Any other event type fails at once, which through ChannelFailureCallback queues its
            // record for batch sending.
            callback.onFailure();
            return;
        }
        Converter converter = handler.preferences.getStringRequest();
        BaseRequest logRequest = new RequestBuilder2<>(converter, request).
                setRetryable(false).
                setTag(String.format(Locale.US, "log/%s", event.getName())).
                setListener(LoadStrategy.networkOnly()).
                build();
        httpClient.execute(logRequest).subscribe(new ResultConsumer(this, callback), new ErrorConsumer(this, callback));
    }

    public void uploadBatch(List<String> batch, UploadCallback callback) {
        ConfigHandler uri = (ConfigHandler) this;
        GatewayConfig gatewayConfig = uri.gateway.getSessionStore();
        String payload = null;
        if (batch != null) {
            StringBuilder builder = new StringBuilder();
            // Example: entries {a} and {b} give {"array":[{a},{b}]}; an empty list gives
            // {"array":[]}, and a null batch leaves the payload null.
            for (int i = 0, batchSize = batch.size(); i < batchSize; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(batch.get(i));
            }
            StringBuilder sb = new StringBuilder();
            sb.append("{\"array\":").append('[').append(builder.toString()).append(']').append('}');
            payload = sb.toString();
        }
        LogBatchListen logBatchListen = new LogBatchListen(gatewayConfig, payload);
        Converter converter = uri.preferences.createBooleanRequest();
        BaseRequest request = new RequestBuilder2<>(converter, logBatchListen)
                .setRetryable(false)
                .setTag("log/batch")
                .setListener(LoadStrategy.networkOnly())
                .build();
        httpClient.execute(request).subscribe(new BatchResultConsumer(this, callback),
                new BatchErrorConsumer(this, callback));
    }

    /**
     * Must call one of the callback's methods; otherwise BatchFailureCallback never calls flush,
     * and the sender's pass stays open with sending left true.
     */
    public abstract void onBatchResult(BatchResultB result, UploadCallback callback);

    public abstract void onResult(ResultR result, UploadCallback callback);
}
