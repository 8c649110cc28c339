/*
 * Storage helpers: summing the byte size of a file tree, checking whether this process holds a
 * file open by scanning lsof output for its own pid, and making sure a child process is stopped.
 */
package app.download;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class StorageUtils {

    public static final String TAG = "d";

    // Public Static functions
    public static long folderSize(File file) {
        // A missing path counts as 0 bytes. A directory adds its own length to that of every file
        // and subfolder below it, and a plain file returns just its length because listFiles gives
        // null for it.
        if (!file.exists()) {
            return 0;
        }
        long size = file.length();

        File[] subFiles = file.listFiles();
        if (subFiles == null) {
            return size;
        }
        for (File tFile1 : subFiles) {
            if (tFile1.isDirectory()) {
                size = size + folderSize(tFile1);
            } else if (tFile1.isFile()) {
                size = size + tFile1.length();
            }
        }
        return size;
    }

    public static boolean isFileOpen(String filePath) {
        Process p = null;
        BufferedReader in;
        int counter = 0;
        try {
            int pid = android.os.Process.myPid();
            // Any lsof output line that contains filePath counts as a hit. A failure to run the
            // command or read its output is swallowed, and the file is then reported as not open.
            p = Runtime.getRuntime().exec("lsof " + pid);
            in = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
            String line;

            while ((line = in.readLine()) != null) {
                if (line.contains(filePath)) {
                    ++counter;
                }
            }

            in.close();
            p.destroy();
        } catch (Exception e) {
        } finally {
            // Runs on every path, including after an exception, so a process left running is
            // stopped.
            StorageUtils.destroyProcess(p);
        }

        return counter > 0;
    }

    /**
     * Destroys p only while it is still running; a null or already finished process is left as it
     * is.
     */
    public static void destroyProcess(Process p) {
        try {
            // exitValue() throws while the process is still running
            if (p != null) {
                p.exitValue();
            }
        } catch (IllegalThreadStateException e) {
            if (p != null) {
                try {
                    p.destroy();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
