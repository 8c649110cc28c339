/*
 * When run, deletes the file of each given download entry, whose path is the base path and the
 * entry's relative path joined as plain strings, so the base path must end with a separator;
 * failed deletions are ignored.
 */
package app.download;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class FileDeleteTask implements Runnable {

    public final List<DownloadEntry> items;
    public final String basePath;

    public FileDeleteTask(List<DownloadEntry> items, String path) {
        this.items = items;
        this.basePath = path;
    }

    @Override
    public void run() {
        Iterator<DownloadEntry> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            DownloadEntry info = iterator.next();
            new File(this.basePath + info.relativePath).delete();
        }

    }
}
