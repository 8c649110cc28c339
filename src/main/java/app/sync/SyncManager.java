/*
 * Keeps media downloads and their parent containers in sync. enqueueSync marks a media entry
 * pending and may schedule its download with a SyncDownloadListener. That listener writes status
 * changes through SyncDao and relays them to SyncCallbacks. On completion it submits a SyncTask to
 * the single-thread executor, and that task runs syncPending to mark containers SYNCHRONIZED. All
 * state is static and shared: the executor, the storage callback, the default observer, and
 * userId. userId is read at call time by enqueueSync and syncPending, so it should be set before
 * either runs.
 */
package app.sync;

import app.download.CacheManager;
import app.download.DownloadEntry;
import app.download.DownloadListener;
import app.download.DownloadScheduler;
import app.download.DownloadTask;
import app.download.MediaInfo;
import app.download.TaskHandle;
import app.download.cleanup.CacheCleanupTask;
import media.download.DownloadState;
import sync.store.db.ContainerEntry;
import sync.store.db.MediaEntry;
import sync.store.db.NoOpSyncCallback;
import sync.store.db.SyncDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Synchronization manager for container entries
 */
public class SyncManager {

	/**
	 * One worker thread, named SyncMgr, runs cleanup tasks and SyncTask container checks one at a
	 * time, in the order they were submitted.
	 */
	public static final ExecutorService executor = Executors.newSingleThreadExecutor(new SyncThreadFactory());



	public static String userId = null;
	public static final sync.store.db.SyncCallback storage;
	public static final SyncObserver defaultListener;

	static {
		// Fixed at class load; both are handed to the SyncLogger created just below.
		storage = new NoOpSyncCallback();
		defaultListener = new NoOpSyncObserver();
		new SyncLogger(storage, defaultListener);
	}

	/**
	 * Returns at once if SyncDao has no record for the media. Otherwise the entry is queued in
	 * both caches and set to PENDING_DOWNLOAD before any download is scheduled.
	 */
	public static void enqueueSync(MediaInfo info) {
		final MediaEntry entry = SyncDao.findMedia(info);
		if (null == entry) return;
		final SyncCallbacks callbacks = new SyncCallbacks();

		CacheManager.enqueueSynchro(entry, false);
		CacheManager.enqueueSmart(entry, true);
		SyncDao.setMediaStatus(entry, DownloadState.PENDING_DOWNLOAD);
		if (CacheManager.isSynced(userId)) {
			// A null target makes the listener resolve the first parent container separately for
			// each event.
			SyncDownloadListener listener = new SyncDownloadListener(callbacks, null);
			final List<MediaInfo> items = Collections.<MediaInfo>singletonList(entry);
			DownloadEntry.Priority priority = DownloadEntry.Priority.LATER;
			String user = userId;
			// If CacheManager is not initialized, nothing is scheduled, but the entry stays
			// PENDING_DOWNLOAD in SyncDao.
			if (CacheManager.initialized) {
				List<DownloadEntry> entries = new ArrayList<DownloadEntry>();
				long currentTimeMillis = System.currentTimeMillis();
				for (int i = 0; i < items.size(); i++) {
					MediaInfo media = items.get(i);
					// Null items are skipped without using up a timestamp.
					if (null != media) {
						DownloadEntry downloadEntry = new DownloadEntry();
						downloadEntry.setRequestTime(currentTimeMillis);
						downloadEntry.setSource(media);
						downloadEntry.cacheName = "synchro";
						downloadEntry.addListener(listener);
						downloadEntry.state = DownloadEntry.State.PENDING_DOWNLOAD;
						downloadEntry.setPriority(priority);
						entries.add(downloadEntry);
						// each entry gets a distinct, increasing creation time
						currentTimeMillis += 1L;
					}
				}
				DownloadScheduler.scheduleDownloads(user, true, CacheManager.statistics, entries.toArray(new DownloadEntry[entries.size()]));
			}
		}
	}

	/**
	 * Re-queues every pending media entry and resets it to UNKNOWN. syncPending counts UNKNOWN
	 * members as unfinished, so their containers stay unsynchronized until those members complete.
	 */
	public static void requeueAll() {
		List<MediaEntry> entries = SyncDao.findPendingMedia();
		CacheManager.queueSynchro(entries);
		// Copies the entries into a SyncableDownload list, the element type that setStatusForAll
		// takes.
		ArrayList<SyncableDownload> synced = new ArrayList<SyncableDownload>();
		synced.addAll(entries);
		SyncDao.setStatusForAll(synced, DownloadState.UNKNOWN);
	}

	/**
	 * Submitted to the shared executor, so cleanup never runs alongside a SyncTask.
	 */
	public static void startBackgroundSync() {
		CacheCleanupTask task = new CacheCleanupTask();
		executor.submit(task);
	}

	/**
	 * For each parent container of the item that is not yet SYNCHRONIZED, counts its members that
	 * are UNKNOWN or PENDING_DOWNLOAD. When none remain, the container is upserted as SYNCHRONIZED
	 * and callbacks.onSyncFinished is fired. Example: members DOWNLOADED, DOWNLOADED, DOWNLOADING
	 * give 0 + 0, so the container is synchronized. A container with no members is synchronized
	 * the same way.
	 */
	public static void syncPending(MediaInfo item, SyncCallbacks callbacks) {
		List<ContainerEntry> containers = SyncDao.findParentContainers(item);
		containers.size();
		for (ContainerEntry container : containers) {
			if (!Synchronizable.SyncStatus.SYNCHRONIZED.equals(container.status)) {
				List<MediaEntry> members = SyncDao.findMediaInContainer(container, userId);
				// Re-reads the container so the status checked below is the stored one. A
				// container no longer found is skipped.
				ContainerEntry current = SyncDao.findContainer((SyncTarget) container);
				if (null == current) continue;
				Synchronizable.SyncStatus status = current.status;

				int unknownCount = 0;
				int pendingCount = 0;

				for (MediaEntry member : members) {
					// Only UNKNOWN and PENDING_DOWNLOAD are counted. DOWNLOADING and every other
					// state do not hold the container back.
					switch (member.status) {
						case UNKNOWN:
							unknownCount++;
							break;
						case PENDING_DOWNLOAD:
							pendingCount++;
							break;
						case DOWNLOADED:
							break;
						default:
							break;
					}
				}

				if (null != callbacks) members.size();

				if (!Synchronizable.SyncStatus.SYNCHRONIZED.equals(status) && unknownCount + pendingCount == 0) {
					SyncDao.upsertContainer(container, Synchronizable.SyncStatus.SYNCHRONIZED);
					if (null != callbacks) callbacks.onSyncFinished(container);
				}
			}
		}
	}

	/**
	 * Turns download events into SyncDao status writes and SyncCallbacks calls. A callback fires
	 * only when both callbacks and a target exist. The target is either the fixed one or the
	 * item's first parent container.
	 */
	public static class SyncDownloadListener implements DownloadListener, TaskHandle {

		public final SyncCallbacks callbacks;
		public final SyncTarget target;

		public SyncDownloadListener(SyncCallbacks callbacks, SyncTarget target) {
			this.callbacks = callbacks;
			this.target = target;
		}

		@Override
		public void onProgress(MediaInfo item, double totalProgress, long currentProgress, long expectedProgress, String currentId) {
			// Items that are not SyncableDownload produce no progress callback.
			if (SyncableDownload.class.isAssignableFrom(item.getClass())) {
				SyncTarget target = this.target;
				if (null == target) {
					List<ContainerEntry> containers = SyncDao.findParentContainers(item);
					if (containers.size() > 0) {
						target = containers.get(0);
					}
				}
				SyncableDownload download = (SyncableDownload) item;
				if (null != callbacks && null != target) this.callbacks.onItemProgress(target, download, totalProgress);
			}
		}

		/**
		 * Sets the item back to PENDING_DOWNLOAD. If SyncDao reports an update, onItemFailed is
		 * called; if not, onItemCancelled is called. The casts assume the item is a
		 * SyncableDownload and throw ClassCastException otherwise.
		 */
		public final void notifyResult(MediaInfo item, Exception error) {
			boolean updated = SyncDao.setMediaStatus(item, DownloadState.PENDING_DOWNLOAD);
			SyncTarget target = this.target;
			if (null == target) {
				List<ContainerEntry> containers = SyncDao.findParentContainers(item);
				if (containers.size() > 0) {
					target = containers.get(0);
				}
			}
			if (null != callbacks && null != target) {
				if (updated) {
					callbacks.onItemFailed(target, (SyncableDownload) item, error);
				} else {
					callbacks.onItemCancelled((SyncableDownload) item);
				}
			}
		}

		@Override
		public void onError(MediaInfo item, Exception error) {
			notifyResult(item, error);
		}

		@Override
		public void onFailed(MediaInfo item, Exception error) {
			notifyResult(item, error);
			// Out of storage: every pending entry is re-queued and reset, and this item's reported
			// progress drops to 0.0.
			if (error instanceof DownloadTask.NotEnoughSpaceException) {
				SyncManager.requeueAll();
				SyncTarget target = this.target;
				if (null == target) {
					List<ContainerEntry> containers = SyncDao.findParentContainers(item);
					if (containers.size() > 0) {
						target = containers.get(0);
					}
				}
				SyncableDownload download = (SyncableDownload) item;
				if (null != callbacks && null != target) this.callbacks.onItemProgress(target, download, 0.0);
			}
		}

		@Override
		public void onCompleted(MediaInfo item, long accessDate, String status) {
			// A media entry that cannot be found is treated as UNKNOWN.
			MediaEntry currentDownload = SyncDao.findMedia(item);
			DownloadState currentState = DownloadState.UNKNOWN;
			if (null != currentDownload) {
				currentState = currentDownload.status;
			}
			// A repeated completion for an already DOWNLOADED item returns here, so callbacks and
			// the container check are not run twice.
			if (DownloadState.DOWNLOADED == currentState) {
				return;
			}
			SyncDao.setMediaStatus(item, DownloadState.DOWNLOADED);
			SyncTarget target = this.target;
			if (null != callbacks) {
				if (null == target) {
					List<ContainerEntry> containers = SyncDao.findParentContainers(item);
					if (containers.size() > 0) {
						target = containers.get(0);
					}
				}
				if (null != target) {
					callbacks.onItemDownloaded(target, (SyncableDownload) item);
				}
			}
			// The container check runs later on the executor thread, after this item has been
			// stored as DOWNLOADED.
			executor.submit(new SyncTask(this, item));
		}

		@Override
		public void onCancelled(MediaInfo item) {
			// A cancellation goes through notifyResult with a null error.
			notifyResult(item, null);
		}

		@Override
		public void onStatus(MediaInfo item, int message) {}

		@Override
		public void onStarted(MediaInfo item) {
			if (SyncableDownload.class.isAssignableFrom(item.getClass())) {
				SyncableDownload download = (SyncableDownload) item;
				SyncTarget target = this.target;
				if (null == target) {
					List<ContainerEntry> containers = SyncDao.findParentContainers(item);
					if (containers.size() > 0) {
						target = containers.get(0);
					}
				}
				// onItemSynced is fired when the download starts, before the DOWNLOADING state is
				// saved.
				if (null != callbacks && null != target) this.callbacks.onItemSynced(target, download);
				SyncDao.saveMedia(new MediaEntry(download, DownloadState.DOWNLOADING));
			}
		}
	}
}
