package app.download.tags;

import com.garlemex.deezer360.service.SonyDownloadService;

import h.c.b.i_2;

public final class DownloadServiceTags {
    public static final String serviceTag;

    static {
        // The tag follows the service's class name, so renaming that class changes the tag.
        String simpleName = SonyDownloadService.class.getSimpleName();
        i_2.a(simpleName, "SonyDownloadService::class.java.simpleName");
        serviceTag = simpleName;
    }
}
