/*
 * A Single source that reports free space on the external storage directory in whole mebibytes,
 * measured again on every subscription.
 */
package app.deeplink;

import android.os.Environment;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ExternalFreeSpaceSource<T> implements SingleOnSubscribe<Long> {
    public static final ExternalFreeSpaceSource instance = new ExternalFreeSpaceSource();

    @Override
    public final void subscribe(SingleEmitter<Long> it) {
        if (it == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }

        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkExpressionValueIsNotNull(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        // Integer division by 1048576 (1024 × 1024) truncates; for example, 5,000,000,000 free
        // bytes yield 4768.
        Long freeSpace = externalStorageDirectory.getFreeSpace() / 1048576L;
        it.onSuccess(freeSpace);
    }
}
