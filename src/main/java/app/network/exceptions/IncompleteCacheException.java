/*
 * ServerException for a cache that returned too few elements. The wanted count is request.maxAge
 * plus request.minAge. For example, 20 and 0 with found 5 and limit 10 read "wanted 20 elements
 * but found 5 over 10".
 */
package app.network.exceptions;

import app.request2.SpongeRequest;

public class IncompleteCacheException extends ServerException {

    public IncompleteCacheException(final SpongeRequest request, final int found, final int limit) {
        super("Cache incomplete for request " + request.getEndpoint() + " - wanted " +
                (request.maxAge + request.minAge) + " elements but found " + found +
                " over " + limit);
    }

}
