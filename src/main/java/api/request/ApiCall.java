package api.request;

import app.network.Describable;

/**
 * Common type for requests; each must supply describe() through Describable.
 */
public interface ApiCall extends Describable {
}
