/*
 * Carries the entity loaded from cache by RequestExecutor.loadFromCache.
 */
package app.response;

import app.data.model.BaseJsonEntity;

public class ResultWrapper {
    public final BaseJsonEntity payload;

    public ResultWrapper(BaseJsonEntity payload, long receivedAt) {
        this.payload = payload;
    }
}
