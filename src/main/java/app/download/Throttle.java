package app.download;

/**
 * Every wait of a reader that polls for data still being written goes through this class.
 */
public class Throttle {
    public void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
