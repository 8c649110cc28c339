/*
 * Names each download thread "DwnldMgr" and uses the owning cache's minFreeSpace field as its
 * thread priority.
 */
package app.download;

import java.util.concurrent.ThreadFactory;

public class DownloadThreadFactory implements ThreadFactory {
    public final DiskCache owner;

    public DownloadThreadFactory(final DiskCache manager) {
        this.owner = manager;
    }

    @Override
    public Thread newThread(final Runnable runnable) {

        final Thread t = new Thread(runnable, "DwnldMgr");

        // Set the priority
        t.setPriority(owner.minFreeSpace);
        return t;
    }
}
