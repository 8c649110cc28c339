/*
 * Thread factory for SyncManager's executor; it names each thread SyncMgr.
 */
package app.sync;

import java.util.concurrent.ThreadFactory;

/**
 * Custom thread factory for SyncManager
 */
public final class SyncThreadFactory implements ThreadFactory {
	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "SyncMgr");
	}
}
