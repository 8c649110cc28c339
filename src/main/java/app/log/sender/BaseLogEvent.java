/*
 * Picks the event's output form: formatAt(time) for real-time uploads, otherwise the JSON from
 * buildEventJson, which requires the object to be a PlaybackLogEvent.
 */
package app.log.sender;

import app.playback.status.PlaybackLogEvent;

public abstract class BaseLogEvent implements LogEvent {

    @Override public String format(long systemTime, boolean realtime) {
        return realtime ? formatAt(systemTime) : ((PlaybackLogEvent) this).buildEventJson().toString();
    }

    /**
     * @param systemTime System.currentTimeMillis().
     */
    public abstract String formatAt(long systemTime);
}
