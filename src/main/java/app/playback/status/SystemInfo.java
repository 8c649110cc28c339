package app.playback.status;

/**
 * Container of system info data.
 */
public abstract class SystemInfo {
}
