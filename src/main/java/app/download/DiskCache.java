/*
 * Manages a cache folder on device storage. The constructor accepts the root only when its volume
 * is mounted or of unknown state and the root is a writable directory, creating it if needed, and
 * then drops a .nomedia marker in it. Each download entry maps to a file under the root, either by
 * its own relative path or, when that is empty, by a path from the key generator used as a
 * MediaCachePathPolicy. The lock object guards access to the root folder, and clearAll moves the
 * folder aside before deleting its old contents. Network availability for a download is reported
 * as a small integer code.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.download.error.StorageException;
import app.download.storage.FileStorageDelegate;
import app.download.storage.StorageDelegate;
import app.mediacache.MediaCachePathPolicy;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class DiskCache {

    public File rootFolder;
    /**
     * Guards reads of rootFolder and the file work in clearAll, getFile, getRootPath and
     * createNoMediaFile.
     */
    public final Object lock;
    public StorageDelegate storageDelegate;

    public final String cacheName;
    /**
     * Must also be a MediaCachePathPolicy, because getFile and getItemName cast it to one whenever
     * an entry has no relative path; any other listener throws ClassCastException there.
     */
    public final app.download.CacheListener keyGenerator;
    public final int minFreeSpace;
    public final int maxItems;
    public final int maxSize;
    public final Set<CacheListener> items;
    public final Context context;

    public DiskCache(Context context, File path, String folderName, int itemsMax, int diskSize, app.download.CacheListener keyGen, int freeSpaceMin) throws StorageException {
        this.lock = new Object();
        this.cacheName = folderName;
        this.rootFolder = path;
        this.maxItems = itemsMax;
        this.maxSize = diskSize;
        this.keyGenerator = keyGen;
        this.storageDelegate = new FileStorageDelegate(context);
        this.minFreeSpace = freeSpaceMin;
        this.items = new HashSet<>();
        // Keeps the application context, which lives as long as the process, for the connectivity
        // lookup in checkAvailability.
        this.context = context.getApplicationContext();
        // This check runs after the fields are set, so the storage delegate has already been built
        // when a null root is rejected.
        if (path == null) {
            throw new IllegalArgumentException("Root folder must not be null ", new NullPointerException());
        } else {
            int os = Build.VERSION.SDK_INT;
            // getStorageState reports the state of the volume that holds path; any state other
            // than MEDIA_MOUNTED or MEDIA_UNKNOWN ends in a StorageException carrying that state.
            String state = Environment.getStorageState(path);
            if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_UNKNOWN.equals(state)) {
                if (path.exists()) {
                    if (!path.isDirectory()) {
                        throw new IllegalArgumentException("RootFolder must be a directory - " + path.getAbsolutePath());
                    }

                    if (!path.canWrite()) {
                        throw new IllegalArgumentException("RootFolder must be writeable - " + path.getAbsolutePath());
                    }
                } else if (!path.mkdirs()) {
                    if (!path.exists()) {
                        throw new IllegalArgumentException("Unable to create root folder - " + path.getAbsolutePath());
                    }

                    if (!path.isDirectory()) {
                        throw new IllegalArgumentException("RootFolder (created) must be a directory - " + path.getAbsolutePath());
                    }

                    if (!path.canWrite()) {
                        throw new IllegalArgumentException("RootFolder (created) must be writeable - " + path.getAbsolutePath());
                    }
                }

                // The .nomedia marker keeps the media scanner from indexing cached files, and
                // failing to create it is ignored.
                this.createNoMediaFile();
            } else {
                throw new StorageException(path.getAbsolutePath(), state);
            }
        }
    }


    public void release() {
    }

    public void clearAll() {
        synchronized (this.lock) {
            if (this.rootFolder == null) {
                return;
            }

            // The root is renamed to a sibling with an _mv suffix, for example /x/cache becomes
            // /x/cache_mv, and an empty root is recreated before the old tree is deleted, so the
            // root path exists again when the lock is released.
            File dir = new File(this.rootFolder.getAbsolutePath() + "_mv");
            this.rootFolder.renameTo(dir);
            this.rootFolder.mkdirs();
            this.deleteRecursive(dir);
            dir.delete();
        }
    }

    public String getItemPath(DownloadEntry info) {
        File file = this.getFile(info);
        return file.getAbsolutePath();
    }

    /**
     * Uses the same choice as getFile, preferring a non-empty relative path, but does not take the
     * lock because it does not read rootFolder.
     */
    public String getItemName(DownloadEntry info) {
        return TextUtils.isEmpty(info.relativePath) ? ((MediaCachePathPolicy) this.keyGenerator).getCachePath(info) : info.relativePath;
    }

    public File getRootFolder() {
        synchronized (this.lock) {
            return this.rootFolder;
        }
    }

    public String getRootPath() {
        synchronized (this.lock) {
            // The trailing separator lets a relative path be appended by plain string
            // concatenation.
            return this.rootFolder.getAbsolutePath() + File.separatorChar;
        }
    }

    public final void createNoMediaFile() {
        synchronized (this.lock) {
            File noMedia = new File(this.rootFolder, ".nomedia");
            if (!noMedia.exists()) {
                try {
                    noMedia.createNewFile();
                } catch (IOException exception) {
                    // the marker file is optional
                }
            }
        }
    }

    /**
     * A non-empty relative path takes precedence over the generated cache path; both are resolved
     * against the root current at the time of the call.
     */
    public File getFile(DownloadEntry info) {
        synchronized (this.lock) {
            if (!TextUtils.isEmpty(info.relativePath)) {
                return new File(this.rootFolder, info.relativePath);
            }
            return new File(this.rootFolder, ((MediaCachePathPolicy) this.keyGenerator).getCachePath(info));
        }
    }

    public void setStorageDelegate(StorageDelegate storageDelegate) {
        this.storageDelegate = storageDelegate;
    }

    /**
     * 0 when the network can carry the download, else the network state NetworkExceptionFactory
     * reports: 4 suspended, 3 unavailable.
     */
    public int checkAvailability(DownloadEntry entry) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is handled like having no active network and yields 3.
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network != null && network.isConnected()) return 0;
        if (network != null && network.getState() == NetworkInfo.State.SUSPENDED) return 4;
        return 3;
    }

    public int indexOf(MediaInfo info) {
        return this.storageDelegate.indexOf(info);
    }

    /**
     * Empties folder but leaves folder itself for the caller to delete. Subfolders are emptied
     * depth-first and then deleted. Each file is first renamed with the current millisecond count
     * appended to its path, and the renamed file is then deleted. listFiles returns null for a
     * non-directory or unreadable folder, and then nothing is deleted.
     */
    public final void deleteRecursive(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    this.deleteRecursive(file);
                    file.delete();
                } else {
                    File tmpfile = new File(file.getAbsolutePath() + System.currentTimeMillis());
                    file.renameTo(tmpfile);
                    tmpfile.delete();
                }
            }

        }
    }

    public interface CacheListener {
        void onItemChanged(MediaInfo info);
    }
}
