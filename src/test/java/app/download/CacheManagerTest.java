/*
 * Sets up CacheManager with an error reporter that ignores every message, and a media folder under
 * the app's cache directory reported as mounted. It then stores copies of one media at several
 * qualities in the smart cache. Each copy is written as a file at the path the cache gives for it
 * and saved to the registry as downloaded. The test then asks for a quality and reads what the
 * returned stream holds.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import app.download.cache.CacheRegistry;
import app.logging.ErrorReporter;
import app.mediacache.MediaCachePathPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** Which downloaded copy of a media the cache serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    DiskCache smart;

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        CacheManager.initialize(context, new ErrorReporter() {
            @Override
            public void logMessage(String msg) {
            }

            @Override
            public void logException(Throwable t) {
            }
        });
        File root = new File(context.getCacheDir(), "media");
        // Makes Robolectric report this folder as mounted external storage.
        ShadowEnvironment.setExternalStorageState(root, Environment.MEDIA_MOUNTED);
        CacheManager.configure(context, root, new MediaCachePathPolicy());
        smart = CacheManager.getCache("smart");
    }

    DownloadEntry store(int quality, String content) throws Exception {
        DownloadEntry entry = new DownloadEntry();
        // Every copy uses the same id 42, so the stored copies differ only in quality.
        entry.setSource(new BaseMediaItem("42", "track", "http://127.0.0.1/42", quality) {
        });
        entry.cacheName = "smart";
        entry.state = DownloadEntry.State.DOWNLOADED;
        // The relative path comes from the cache before getFile is called, so the file is written
        // where the cache will look for it.
        entry.relativePath = smart.getItemName(entry);
        File file = smart.getFile(entry);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        CacheRegistry.save(entry);
        return entry;
    }

    static MediaInfo media(int quality) {
        return new BaseMediaItem("42", "track", "", quality) {
        };
    }

    static String read(InputStream in) throws Exception {
        // A single read of up to 64 bytes is enough for the short contents stored here.
        byte[] buffer = new byte[64];
        int count = in.read(buffer);
        in.close();
        return new String(buffer, 0, count, "UTF-8");
    }

    @Test
    public void servesTheRequestedQualityElseTheBestRankedAndNothingForAnEmptyFile() throws Exception {
        store(1, "low");
        store(3, "high");

        // An exact quality match is served even though a higher quality copy is also stored.
        assertEquals("low", read(CacheManager.openCachedStream(media(1))));
        // Quality 2 was never stored, so the best-ranked copy, quality 3, is served instead.
        assertEquals("high", read(CacheManager.openCachedStream(media(2))));
        // An empty copy now ranks best: no stream is served for it.
        store(5, "");
        assertNull(CacheManager.openCachedStream(media(2)));
    }
}
