/*
 * Kinds of audio connection; the constructor drops its number, so only name and ordinal remain.
 */
package app.talledex.store;

public enum ConnectionType {
    NONE(0), PASSIVE_WIRED(1), ACTIVE_A2DP(2), ACTIVE_A2DP_WIRED(3);

    ConnectionType(int value) {
    }
}
