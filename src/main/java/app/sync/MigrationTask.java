/*
 * Runnable that passes its stored CacheMigrationService to the static
 * CacheMigrationService.runMigration when run on any thread.
 */
package app.sync;

import com.garlemex.core.legacy.synchro.CacheMigrationService;

public class MigrationTask implements Runnable {

	public final CacheMigrationService service;

	public MigrationTask(CacheMigrationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		CacheMigrationService.runMigration(service);
	}

}
