/*
 * Maps results handed over by the LogUploader base into UploadCallback outcomes. A batch result is
 * a Boolean that picks success or failure. A single result is a String: the exact value "false"
 * fails, and any other value is stored through storage before success is reported. Clock, network
 * monitor, runner and tag go to the super constructor, while gateway, request factory and storage
 * are kept on this instance.
 */
package app.playback.status;

import app.api.url.ApiService;
import app.cache.loader.RequestFactory;
import app.data.repository.RequestRunner;
import app.di.ResultStorage;
import app.log.sender.LogUploader;
import app.log.sender.UploadCallback;
import app.network.NetworkMonitor;
import app.timing.Clock;

public class ConfigHandler extends LogUploader {

    public final ApiService gateway;
    public final RequestFactory preferences;
    public final Storage storage;

    public ConfigHandler(
            ApiService gateway,
            Clock cacheStore,
            NetworkMonitor networkMonitor,
            RequestRunner requestRunner,
            LogUploader.UploaderTag tag,
            RequestFactory requestFactory,
            Storage storage
    ) {
        super(cacheStore, networkMonitor, requestRunner, tag);
        this.gateway = gateway;
        this.preferences = requestFactory;
        this.storage = storage;
    }

    @Override
    public void onBatchResult(Object obj, UploadCallback callback) {
        // obj must be a non-null Boolean, or the cast and unboxing throw before either callback
        // runs.
        if ((Boolean) obj) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onResult(Object obj, UploadCallback callback) {
        String str = (String) obj;
        // Only the exact string "false" is a failure, and it is never stored.
        if ("false".equals(str)) {
            callback.onFailure();
            return;
        }
        ((ResultStorage) this.storage).store(str);
        callback.onSuccess();
    }

    /**
     * Marker type with no members; onResult casts it to ResultStorage to store values.
     */
    public interface Storage {
    }
}
