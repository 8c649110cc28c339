/*
 * Moves a cached file from one cache to another by renaming it and drops the source record from
 * the database. Source files that cannot be deleted are queued in pendingDeletions.
 * retryPendingDeletions hands that queue to a PendingDeletionTask on the executor. Both classes
 * lock the list itself while touching it.
 */
package app.download;

import androidx.core.util.Pair;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

import app.download.cache.CacheDatabase;
import app.download.cache.CacheTable;

public class FileMover {
  public final List<Pair<File, DownloadEntry>> pendingDeletions = new LinkedList<>();
  public final CacheTable table;
  public final Executor executor;

  public FileMover(CacheTable table, Executor executor) {
    this.table = table;
    this.executor = executor;
  }

  /** Moves the file of one cache entry into another cache; returns the moved file or null on failure. */
  public File move(DownloadEntry sourceEntry, DownloadEntry targetEntry, DiskCache sourceCache, DiskCache targetCache,
      boolean toHigherPriority) throws IOException {
    File sourceFile = sourceCache.getFile(sourceEntry);
    File targetFile = targetCache.getFile(targetEntry);
    // The target's relativePath is set before any check, so it changes even when the move fails.
    targetEntry.relativePath = targetCache.getItemName(targetEntry);
    // An empty source file aborts the move before anything is renamed or deleted.
    if (sourceFile.length() == 0L) {
      throw new IOException("empty file " + sourceFile.getPath());
    }
    StorageUtils.isFileOpen(sourceFile.getCanonicalPath());
    File parentFile = targetFile.getParentFile();
    // Creates the target directory only if it is missing.
    boolean parentReady = parentFile.exists() || parentFile.mkdirs();
    File moved = null;
    if (parentReady) {
      // A successful rename deletes the source record and returns the target. A failed rename or
      // directory creation removes or defers the source file and returns null.
      if (sourceFile.renameTo(targetFile)) {
        CacheDatabase.delete(Collections.singletonList(sourceEntry));
        moved = targetFile;
      } else {
        deleteOrDefer(sourceFile, sourceEntry);
      }
    } else {
      deleteOrDefer(sourceFile, sourceEntry);
    }
    return moved;
  }

  public void retryPendingDeletions() {
    PendingDeletionTask task = new PendingDeletionTask(this);
    executor.execute(task);
  }

  /** Deletes the file and its entry, or queues it for a later retry when the file can't be deleted. */
  public final void deleteOrDefer(File file, DownloadEntry entry) {
    if (file.delete()) {
      List<DownloadEntry> entries = Collections.singletonList(entry);
      ((CacheDatabase.EntryTable) table).delete(entries);
    } else {
      // Uses the same lock as PendingDeletionTask, so entries are not added while it is iterating.
      synchronized (pendingDeletions) {
        pendingDeletions.add(new Pair<>(file, entry));
      }
    }
  }
}
