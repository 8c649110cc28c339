/*
 * Names the pipeline steps; RequestTask records timing and failures per stage.
 */
package app.request2;

public enum Stage {
    SPONGE_CACHE,
    SPONGE_CACHE_FORCE,
    NETWORK,
    CONVERT,
    TRANSFORM,
    DELIVER,
    DELIVER_STICKY;
}
