/*
 * Runs on FileMover's executor and holds the pendingDeletions lock for the whole pass; files that
 * still fail to delete stay queued for the next run.
 */
package app.download;

import androidx.core.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download.cache.CacheDatabase;

/** Retries deleting files whose deletion failed earlier and drops their database entries. */
public class PendingDeletionTask implements Runnable {
  public final FileMover mover;

  public PendingDeletionTask(FileMover mover) {
    this.mover = mover;
  }

  @Override
  public void run() {
    synchronized (mover.pendingDeletions) {
      List<Pair<File, DownloadEntry>> deleted = new ArrayList<>();
      for (Pair<File, DownloadEntry> pending : mover.pendingDeletions) {
        File file = pending.first;
        DownloadEntry entry = pending.second;
        if (file.delete()) {
          ((CacheDatabase.EntryTable) mover.table).delete(Collections.singletonList(entry));
          deleted.add(pending);
        }
      }
      // Successful entries are removed after the loop, because removing them inside the for-each
      // would break the iteration.
      mover.pendingDeletions.removeAll(deleted);
    }
  }
}
