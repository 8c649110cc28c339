/*
 * Locates cover images under a "covers" subdirectory of the app's files directory, creating it
 * when needed.
 */
package image.cover;

import android.content.Context;

import app.functional.Supplier;
import app.util.AppHelpers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class CoverFiles {

    public static final String tag = CoverFiles.class.getSimpleName();

    static {
        new HashMap<>();
    }

    public static Supplier<File> createFileSource(Context context) {
        return new CoverFileSource(context);
    }

    public static File getCoverDirectory(Context context) {
        File base = context.getFilesDir();
        File target = null;
        try {
            // On IOException target stays null, so callers must handle a null directory.
            target = AppHelpers.getOrCreateSubDirectory(base, "covers");
        } catch (IOException ignored) {
            // no cover directory available
        }
        return target;
    }

    /**
     * Looks in the subdirectory named by folder and returns its first entry, or null when it is
     * missing or empty.
     */
    public static File findCover(Supplier<File> directorySupplier, String folder) {
        File dir = directorySupplier.get();
        File coversDir = new File(dir, folder);

        if (coversDir.exists() && coversDir.listFiles().length > 0) {
            // Entries are taken in the file system's listing order, which Java does not guarantee.
            return coversDir.listFiles()[0];
        } else {
            return null;
        }
    }
}
