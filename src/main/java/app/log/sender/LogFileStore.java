/*
 * Keeps log records on disk as XOR-encoded, '#'-terminated strings appended to size-bounded files,
 * in category directories resolved by getDir with a fallback to one root directory. Writers go
 * through writeRecord, which picks a file with nextFile and appends a payload from buildPayload;
 * readers use openFile, which lists category and root files sorted by path and wraps one in a
 * LogFile decoded by readEntries. The static LOCKS map ties an absolute path to a held file lock,
 * so a file handed out for sending is skipped by nextFile until delete or unlock releases it.
 */
package app.log.sender;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.util2.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stores single log entries as files.<br>
 *
 * Entries are XOR-encoded, stored with postfix "#" and read back as a batch.
 */
public class LogFileStore {

    public static final String
            EMPTY = "",
            SEPARATOR = String.valueOf('#');

    public static final FileFilter FILE_FILTER = new LogFileFilter();

    /**
     * Shared by every store in the process and keyed by absolute path; an entry means this process
     * holds a FileLock and an open RandomAccessFile for that file.
     */
    public static final Map<String, Pair<RandomAccessFile, FileLock>> LOCKS = new Hashtable<>();

    /**
     * Total size in bytes of stored files above which sending is started.
     */
    public final int maxTotalSize;

    /**
     * Max single file size. New file is created when current one exceeds this size.
     */
    public final int maxFileSize;

    public final File dir;

    public final Object lock = new Object();

    public boolean ready;

    public LogFileStore(Context context, String postfix, int maxFileSize) {
        this.maxFileSize = maxFileSize;
        this.maxTotalSize = maxFileSize;
        dir = new File(context.getFilesDir(), String.format(Locale.US, "", postfix));
        // If the root directory neither exists nor can be created, ready stays false and
        // writeRecord drops every record; reading and listing still run.
        this.ready = dir.exists() || dir.mkdirs();
        if (!ready) {
            com.crashlytics.android.Crashlytics.logException(new IOException("Can't use log handler directory " + dir.getAbsolutePath()));
        }
    }

    public void writeRecord(String type, String record, String category) {
        if (!ready) {
            return;
        }
        synchronized (lock) {
            // Choosing the file and appending run under one lock, so two writers cannot both start
            // a new file or interleave their bytes in one file.
            File file = nextFile(category);
            byte[] data = buildPayload(type, record);
            writeBytes(file, data, true);
        }
    }

    /**
     * @param category Sub-directory name.
     * @param position 0-based position in files list.
     * @param lock     The opened file will be locked if true.
     */
    public LogFile openFile(String category, int position, boolean lock) {
        synchronized (this.lock) {
            File[] files = listFiles(category, true);
            // A position past the end, including any position when no files exist, returns null,
            // which LogSender takes as the end of a sending pass.
            if (position > files.length - 1) {
                return null;
            }
            File file = files[position];
            // The LogFile is returned whether or not tryLock succeeds; a lock that is taken stays
            // in LOCKS until delete, rotate or unlock releases it.
            if (lock) {
                tryLock(file);
            }
            return new LogFile(file);
        }
    }

    public long totalSize(String category) {
        synchronized (lock) {
            File[] files = listFiles(category, true);
            long totalSize = 0;
            for (File file : files) {
                totalSize += file.length();
            }
            return totalSize;
        }
    }

    public final File getDir(String category) {
        // Falls back to the root directory when the category is empty, its directory cannot be
        // created, or the path exists but is not a directory.
        if (!TextUtils.isEmpty(category)) {
            File categoryDir = new File(dir, String.format(Locale.US, "", category));
            if (!categoryDir.exists()) {
                if (categoryDir.mkdirs()) {
                    return categoryDir;
                }
            } else if (categoryDir.isDirectory()) {
                return categoryDir;
            }
        }
        return dir;
    }

    public final File nextFile(String category) {
        File[] files = listFiles(category, false);
        File last = null;
        if (files.length > 0) {
            File lastFile = files[files.length - 1];
            // The size check happens before the append, so a file can grow past maxFileSize: with
            // a limit of 1000, a 990-byte file still takes a 50-byte record and ends at 1040
            // bytes, and the next record starts a new file.
            if (lastFile.length() <= maxFileSize) {
                last = lastFile;
            }
        }
        // A locked file is being sent; appending to it would add records that the already-read
        // LogFile does not hold, and its delete would remove them.
        if (last != null && LOCKS.containsKey(last.getAbsolutePath())) {
            last = null;
        }
        if (last == null) {
            // Names are the current time in milliseconds, so within one directory later files sort
            // after earlier ones while the names have the same number of digits.
            String name = Long.toString(System.currentTimeMillis());
            File targetDir = getDir(category);
            last = new File(targetDir, name);
        }
        return last;
    }

    /**
     * Returns the category's files, plus the root directory's files if includeRoot is set, sorted by path.
     */
    public final File[] listFiles(String category, boolean includeRoot) {
        File dir = getDir(category);
        File[] files = dir.listFiles(FILE_FILTER);
        if (files == null) {
            files = new File[0];
        }
        // The reference comparison detects getDir's fallback, so root files are not added twice.
        if (includeRoot && dir != this.dir) {
            File[] parentFiles = this.dir.listFiles(FILE_FILTER);
            if (parentFiles == null) {
                parentFiles = new File[0];
            }
            File[] allFiles = new File[files.length + parentFiles.length];
            System.arraycopy(files, 0, allFiles, 0, files.length);
            System.arraycopy(parentFiles, 0, allFiles, files.length, parentFiles.length);
            files = allFiles;
        }
        if (files.length > 1) {
            Arrays.sort(files);
        }
        return files;
    }

    /**
     * With a channel, the record is wrapped as params in a JSON object and ends with '#': channel
     * "play" and record {"a":1} give {"channel":"play","params":{"a":1}}#, which is then
     * XOR-encoded and turned into UTF-8 bytes; without a channel, the record is used as given.
     */
    public static byte[] buildPayload(String channel, String string) {
        byte[] data;
        try {
            data = xorTransform(channel == null ?
                    string + "" :
                    String.format(Locale.US, "{\"channel\":\"%s\",\"params\":%s}%c",
                            channel, string, '#')).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            com.crashlytics.android.Crashlytics.logException(e);
            data = new byte[0];
        }
        return data;
    }

    public final void writeBytes(File file, byte[] lastData, boolean append) {
        FileOutputStream stream = null;
        try {
            int len = lastData.length;
            stream = new FileOutputStream(file, append);
            stream.write(lastData, 0, len);
            stream.flush();
            // Syncing the descriptor pushes the appended bytes to the storage device before the
            // stream is closed.
            stream.getFD().sync();
        } catch (FileNotFoundException e) {
            // Write failures are ignored.
        } catch (IOException e) {
            // Write failures are ignored.
        } finally {
            StringUtils.closeQuietly(stream);
        }
    }

    public final List<String> readEntries(File file) {
        byte[] data = null;
        BufferedInputStream stream = null;
        try {
            if (!file.exists()) {
                data = new byte[0];
            } else {
                stream = new BufferedInputStream(new FileInputStream(file));
                int bufferSize = 512;
                // maxFileSize only sets the starting capacity of the output buffer, so a longer
                // file is still read completely; a read error gives null, which becomes no
                // entries.
                data = StreamUtils.readFully(stream, bufferSize, maxFileSize);
            }
        } catch (FileNotFoundException e) {
            // A file that cannot be opened is read as empty.
        } finally {
            StringUtils.closeQuietly(stream);
        }
        if (data == null) {
            data = new byte[0];
        }
        String string = new String(data);
        string = xorTransform(string);

        // Text after the last '#' has no terminator and is dropped, so a decoded "a#b#c" yields
        // [a, b]; text with no '#' yields an empty list, but a lone "#" yields one empty entry.
        int lastIndexOfSeparator = string.lastIndexOf('#');
        if (lastIndexOfSeparator != -1) {
            string = string.substring(0, lastIndexOfSeparator);
            // Arrays.asList gives a fixed-size list, so entries cannot be added or removed through
            // it.
            String[] entries = string.split(SEPARATOR);
            return Arrays.asList(entries);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Represents batch of log entries stored in single file.
     */
    public class LogFile {

        public final List<String> entries;

        public File file;

        public int index = -1;

        public LogFile(File file) {
            this.file = file;
            this.entries = readEntriesOf(LogFileStore.this, file);
        }

        public void delete() {
            synchronized (getLock(LogFileStore.this)) {
                file.delete();
                unlock(file);
            }
        }

        /**
         * Number of failed uploads, taken from the file name's suffix after the last dot.
         */
        public int getIndex() {
            synchronized (getLock(LogFileStore.this)) {
                if (index < 0) {
                    String fileName = file.getName();
                    int dotIndex = fileName.lastIndexOf('.');
                    if (dotIndex < 0) {
                        index = 0;
                    } else {
                        String indexString = fileName.substring(dotIndex + 1);
                        try {
                            index = Integer.parseInt(indexString);
                        } catch (NumberFormatException e) {
                            // An unparsable suffix leaves -1, so the name is parsed again on the
                            // next call and rotate treats it like zero.
                            index = -1;
                        }
                    }
                }
            }
            return index;
        }

        public void rotate() {
            synchronized (getLock(LogFileStore.this)) {
                int index = getIndex();
                // Example: "N" with index 0 becomes "N.1"; a LogFile opened later on "N.1" parses
                // 1 and renames to "N.1.2", because the suffix is appended to the whole name.
                int newIndex = (index >= 0 ? (index + 1) : 1);
                unlock(file);
                File newFile = new File(file.getAbsolutePath() + "." + newIndex);
                if (file.renameTo(newFile)) {
                    this.index = newIndex;
                    this.file = newFile;
                    // file already holds the new name here, so the lock is taken under the new
                    // path; if the rename fails, file and index keep their old values.
                    tryLock(file);
                }
            }
        }
    }

    /**
     * Reads entries into lists so logged bytes buffer is no more used.
     */
    public static List readEntriesOf(LogFileStore store, File file) {
        return store.readEntries(file);
    }

    public static boolean tryLock(File file) {
        String path = file.getAbsolutePath();
        if (LOCKS.containsKey(path)) {
            return false;
        }
        RandomAccessFile lockFile = null;
        try {
            lockFile = new RandomAccessFile(file, "");
            FileLock lock = lockFile.getChannel().tryLock();
            if (lock != null) {
                // The RandomAccessFile is kept with the lock because closing its channel would
                // release the lock; unlock closes both and removes the entry even if that fails.
                LOCKS.put(path, new Pair<>(lockFile, lock));
                return true;
            }
        } catch (IOException e) {
            StringUtils.closeQuietly(lockFile);
        }
        return false;
    }

    public static void unlock(File file) {
        String path = file.getAbsolutePath();
        Pair<RandomAccessFile, FileLock> lockAndFile = LOCKS.get(path);
        if (lockAndFile != null) {
            try {
                FileLock lock = lockAndFile.second;
                lock.release();
                lockAndFile.first.close();
            } catch (ClosedChannelException e) {
                // It is safe to ignore.
            } catch (IOException e) {
                // The lock entry is removed anyway.
            }
            LOCKS.remove(path);
        }
    }

    public static Object getLock(LogFileStore store) {
        return store.lock;
    }

    /**
     * Used on write in buildPayload and again on read in readEntries: each byte of the string in
     * the platform charset is XORed with one fixed value.
     */
    public static String
            xorTransform(String string) {
        byte[] d = string.getBytes();
        byte[] result = new byte[d.length];
        for (int i = 0, len = d.length; i < len; i++) {
            byte b = d[i];
            result[i] = (byte) (b ^ 55);
        }
        return new String(result);
    }

    /**
     * Accepts the log files, leaving out the category folders.
     */
    public static final class LogFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.isFile();
        }
    }
}
