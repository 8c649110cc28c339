package com.garlemex.deezer360.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import app.download.CacheManager;
import app.logging.ErrorReporter;
import app.mediacache.MediaCachePathPolicy;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 46: app settings clear their cache: the cache empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppSettingsActivityTest.App.class)
public class AppSettingsActivityTest {

    /** The activity injects itself; it has no injected members, so the host's injector has nothing to set. */
    public static class App extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> {
            };
        }
    }

    @Test
    public void clearCacheEmptiesTheSmartCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.initialize(app, new ErrorReporter() {
            @Override
            public void logMessage(String msg) {
            }

            @Override
            public void logException(Throwable t) {
            }
        });
        File root = new File(app.getCacheDir(), "media");
        ShadowEnvironment.setExternalStorageState(root, Environment.MEDIA_MOUNTED);
        // As in a new process: the caches are made under this test's files, not an earlier test's.
        CacheManager.initialized = false;
        CacheManager.configure(app, root, new MediaCachePathPolicy());
        File cached = new File(CacheManager.getCache("smart").getRootFolder(), "track.bin");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(3L * 1024 * 1024);
        }

        // The bricks are drawn through data binding, whose DataBinderMapperImpl is not in the build yet: the screen is
        // started without a window, and its clear-cache brick's action is sent as the button sends it.
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class,
                AppSettingsActivity.createIntent(app)).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onAction("BRICK_ID_CLEAR_STORAGE", null);

        assertEquals(0, CacheManager.getCache("smart").getRootFolder().list().length);
    }
}
