package app.deeplink;

import android.os.Environment;

import f.a.r;
import f.a.t;

import h.c.b.i_2;

import java.io.File;

public final class ExternalFreeSpaceSource<T> implements t<Long> {
    public static final ExternalFreeSpaceSource instance = new ExternalFreeSpaceSource();

    @Override
    public final void a(r<Long> it) {
        if (it == null) {
            i_2.a("it");
            throw null;
        }

        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        i_2.a(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        // Integer division rounds down to whole MiB, so 3,000,000 bytes gives 2. getFreeSpace
        // returns 0 when the path does not name a partition.
        Long freeSpace = externalStorageDirectory.getFreeSpace() / 1048576L;
        it.a(freeSpace);
    }
}
