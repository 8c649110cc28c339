/*
 * Supplies the app's cover directory lazily, resolving it on each get call.
 */
package image.cover;

import android.content.Context;

import app.functional.Supplier;

import java.io.File;

public final class CoverFileSource implements Supplier<File> {

    public final Context context;

    public CoverFileSource(Context app) {
        context = app;
    }

    @Override
    public File get() {
        // Returns null when the directory cannot be created.
        return CoverFiles.getCoverDirectory(context);
    }
}
