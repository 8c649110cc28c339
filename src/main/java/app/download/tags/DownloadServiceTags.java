/*
 * Holds a tag string equal to the simple name of the download service class, computed once when
 * the class is first initialized.
 */
package app.download.tags;

import com.garlemex.deezer360.service.SonyDownloadService;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadServiceTags {
    public static final String serviceTag;

    static {
        String simpleName = SonyDownloadService.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "SonyDownloadService::class.java.simpleName");
        serviceTag = simpleName;
    }
}
