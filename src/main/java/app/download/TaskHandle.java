/*
 * Empty interface; DownloadExecutor keeps a list of these as pending tasks.
 */
package app.download;

public interface TaskHandle {
}
