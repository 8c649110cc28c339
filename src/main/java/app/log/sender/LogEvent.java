package app.log.sender;

/**
 * Describes events that will be logged.
 */
public interface LogEvent {

    /**
     * @param time System.currentTimeMillis().
     * @param realtime If true, event should return single log entry object in JSON format,
     *                 else event should return single string entry that will be added to batch.
     */
    String format(long time, boolean realtime);

    String getName();
}
