/*
 * Runnable whose run calls notifyListener on the shared A2dpManager.
 */
package app.talledex.store;

public class ReloadTask implements Runnable {
	public final A2dpManager monitor;

	public ReloadTask(A2dpManager monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		this.monitor.notifyListener();
	}
}
