/*
 * Builds the downloader on the Robolectric application, with a listener that records each progress
 * percentage and answers SUCCESS. It then passes four addresses that each break the host or the
 * scheme rule. Each must return INVALID_ARG, and the empty progress list shows the listener was
 * never called.
 */
package app.talledex.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Profiles are fetched over https from the profile storage hosts only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HrtfDownloaderTest {

    private final HrtfDownloader downloader = new HrtfDownloader(RuntimeEnvironment.getApplication());
    private final List<Integer> progress = new ArrayList<>();
    private final HrtfDownloader.ProgressListener listener = percent -> {
        progress.add(percent);
        return ResultCode.SUCCESS;
    };

    @Test
    public void otherHostsAndPlainHttpAreRefusedBeforeAnyConnection() {
        // Plain http is refused even on the allowed host.
        assertEquals(ResultCode.INVALID_ARG, downloader.downloadFile("http://hrtf-upload-prod.storage.example/a", "f", listener));
        // A host that only begins with the allowed name is refused, so the whole host is compared,
        // not a prefix.
        assertEquals(ResultCode.INVALID_ARG, downloader.downloadFile("https://hrtf-upload-prod.storage.example.other.example/a", "f", listener));
        // The bare parent domain is refused as well.
        assertEquals(ResultCode.INVALID_ARG, downloader.downloadFile("https://storage.example/a", "f", listener));
        // Text that is not a URL also yields INVALID_ARG instead of an exception.
        assertEquals(ResultCode.INVALID_ARG, downloader.downloadFile("not a url", "f", listener));
        assertEquals(0, progress.size());
    }
}
