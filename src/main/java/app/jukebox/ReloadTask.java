package app.jukebox;

/**
 * Posted from onChange so that reloading runs on the handler's thread.
 */
public class ReloadTask implements Runnable {

    /**
     * Observer whose cursor is reloaded.
     */
    public final TrackCursorObserver owner;


    /**
     * Creates a new instance of {@code ReloadTask}.
     *
     * @param owner The observer to reload.
     */
    public ReloadTask(TrackCursorObserver owner) {
        this.owner = owner;
    }


    // Runnable

    @Override
    public void run() {
        // false makes the load completion report 0 to onItemsLoaded.
        owner.reloadCursor(false);
    }
}
