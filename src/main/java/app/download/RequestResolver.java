package app.download;

import app.network.Marker;
import app.network.RequestFactory;

/**
 * Resolves the {@link Marker} to use for a {@link DownloadEntry}.
 */
public interface RequestResolver {
    /**
     * Picks the marker for one entry, given its item-level marker and a request factory.
     */
    Marker resolve(DownloadEntry item, Marker itemLevelMarker, RequestFactory requestFactory);
}
