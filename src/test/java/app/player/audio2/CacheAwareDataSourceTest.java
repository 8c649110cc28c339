/*
 * Exercises the cache-aware data source in two ways. One test writes 20 000 bytes to a temporary
 * file, opens the source at byte 10 000 with an unbounded length through a cached source with a
 * cipher buffer, and reads 1 000-byte chunks until -1, expecting exactly the second half of the
 * file. The other checks that asset and content URIs are refused at open with an IOException. The
 * read loop is capped at 100 calls, so a source that never signals its end fails the test instead
 * of hanging it.
 */
package app.player.audio2;

import android.app.Application;
import android.net.Uri;

import app.timing.SystemClock2;
import c.c.a.j.cache.CipherBuffer;
import com.google.android.exoplayer.upstream.DataSpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheAwareDataSourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cipheredReadStartsAtTheRequestedByteOfItsBlockAndEndsWithTheUnfilledTail() throws IOException {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // i*7 + i/256 keeps neighbouring bytes different and shifts the pattern every 256
            // bytes (i=0 gives 0, i=256 gives 1793, stored as 1), so a read from the wrong offset
            // would not match.
            data[i] = (byte) (i * 7 + i / 256);
        }
        File file = folder.newFile("track");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // The cached source is sized to the full file length.
        CachedDataSource cached = new CachedDataSource(data.length, new CipherBuffer(), new SystemClock2());
        CacheAwareDataSource source = new CacheAwareDataSource("test", cached);

        // Position 10000 with length -1: read from the middle to the end of the file.
        source.open(new DataSpec(Uri.fromFile(file), 10000, -1, null, 0));
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        byte[] buffer = new byte[1000];
        // 10 000 bytes in 1 000-byte reads need 10 calls plus the one that returns -1, well under
        // the 100 allowed.
        for (int calls = 0; calls < 100; calls++) {
            int count = source.read(buffer, 0, buffer.length);
            if (count == -1) {
                source.close();
                byte[] expected = new byte[10000];
                System.arraycopy(data, 10000, expected, 0, expected.length);
                assertArrayEquals(expected, read.toByteArray());
                return;
            }
            read.write(buffer, 0, count);
        }
        fail("no end of data after " + read.size() + " bytes");
    }

    @Test
    public void assetAndContentSourcesAreRefused() {
        for (String uri : new String[] {"asset:///track", "file:///android_asset/track", "content://media/track"}) {
            try {
                new CacheAwareDataSource("test", null).open(new DataSpec(Uri.parse(uri), 0, -1, null, 0));
                fail(uri);
            } catch (IOException expected) {
                // Only the message prefix is checked, and each of the three URIs must produce it.
                assertEquals(true, expected.getMessage().startsWith("This data source doesn't support"));
            }
        }
    }
}
