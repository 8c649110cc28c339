/*
 * Opens the app settings screen over a cache that holds one 3 MiB file. It checks that the screen
 * shows the free-space title and a "3.00" megabyte count, and that tapping clear cache leaves the
 * cache's root folder empty. The cache is configured by hand before the screen is built, so the
 * screen finds an already populated smart cache through CacheManager.
 */
package com.garlemex.deezer360.settings;

import android.app.Application;

import android.os.Environment;

import app.download.CacheManager;
import app.mediacache.MediaCachePathPolicy;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** App settings show the free space and what the cache holds; clearing the cache empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class AppSettingsJobTest {

    @Test
    public void theCacheSizeShowsAndClearingEmptiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        // Android reports the app's own files as on no storage volume (MEDIA_UNKNOWN), which the caches accept;
        // Robolectric reports nothing, so SonyApp's start made no cache: made here as SonyApp makes them.
        File caches = new File(app.getFilesDir().getPath() + File.separator + "data" + File.separator);
        ShadowEnvironment.setExternalStorageState(caches, Environment.MEDIA_UNKNOWN);
        CacheManager.configure(app, caches, new MediaCachePathPolicy());
        // The file goes into the smart cache's root folder, the same folder whose emptiness is
        // checked after clearing.
        File cached = new File(CacheManager.getCache("smart").getRootFolder(), "track.bin");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            // setLength makes a 3 × 1024 × 1024 byte file without writing any data, which the
            // screen must show as "3.00" with plural quantity 3.
            file.setLength(3L * 1024 * 1024);
        }

        AppSettingsActivity screen = Robolectric.buildActivity(AppSettingsActivity.class,
                AppSettingsActivity.createIntent(app)).setup().get();
        // A fixed wait of 100 passes at 10 ms, about one second, rather than a condition, so any
        // size computation the screen starts must finish within it.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertTrue(AppHost.shows(screen, app.getString(R.string.s360_appsettings_title_freespace_sony360)));
        assertTrue(AppHost.shows(screen, app.getResources().getQuantityString(R.plurals.dz_storagecounter_text_Xmegabytes_mobile, 3, "3.00")));

        AppHost.tap(screen, app.getString(R.string.s360_appsettings_action_clearcache_sony360));
        // The root folder itself must still exist: list() returns null for a missing folder, and
        // reading length would then throw.
        assertEquals(0, CacheManager.getCache("smart").getRootFolder().list().length);
    }
}
