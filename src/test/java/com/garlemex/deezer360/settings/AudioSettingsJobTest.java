/*
 * Installs two wired-headphone profiles through the download service and stores two audio presets
 * in shared preferences. It then drives the audio settings screen: switching optimisation off,
 * choosing the other headphones from a dialog sheet, and picking a preset. Each step is checked
 * against state stored outside the views: the HRTF and CP states read through the screen's
 * SiaServerAccess, the current_cp key in OptimizerPrefs, and KEY_AUDIO_PRESET_ID in a separate
 * preferences file. optimise repeats the listener-and-poll pattern of the download test, building
 * a new service for each headphones name.
 */
package com.garlemex.deezer360.settings;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.talledex.store.OptimizationCallback;
import app.talledex.store.OptimizationRecord;
import app.talledex.store.OptimizationStatus;
import app.talledex.store.OptimizerPrefs;
import app.talledex.store.ResultCode;

import com.draratro.immersive_audio.sal.SiaServerAccess;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.service.SonyDownloadService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * With two wired headphones optimised, audio settings show the one in force with the 360 switch on; the
 * switch turns 360 optimisation off, a tap on the headphones offers both in a sheet, where the other is chosen, and
 * a tap on an audio preset keeps it as the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class AudioSettingsJobTest {

    @Test
    public void theSwitchTurns360OffAndTheSheetChoosesTheHeadphones() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start();
        AppHost.start();
        AppHost.storeSession();
        // Phones B, optimised second, is the name the screen later shows and is tapped on; Phones
        // A is then picked from the sheet.
        optimise("Phones A");
        optimise("Phones B");
        // the user's audio settings, where sign-in keeps them from the gateway's user data
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("AUDIO_SETTINGS", "{\"default_preset\":\"balanced\","
                + "\"default_download_on_mobile_network\":false,\"connected_device_streaming_preset\":\"balanced\",\"presets\":["
                + preset("balanced") + "," + preset("quality") + "]}").commit();

        AudioSettingsActivity screen = Robolectric.buildActivity(AudioSettingsActivity.class,
                AudioSettingsActivity.createIntent(app)).setup().get();
        // the list comes once the profile service is bound and the presets are read
        SwitchCompat optimisation = AppHost.await(() -> {
            // Returns null until the switch exists, is visible and is checked, so AppHost.await
            // keeps waiting; a checked switch means optimisation starts out on.
            SwitchCompat shown = screen.findViewById(R.id.optimizationCheckBox);
            return shown != null && shown.isShown() && shown.isChecked() ? shown : null;
        });
        // The optimisation states are read from the screen's own SiaServerAccess, the object the
        // switch is expected to change.
        SiaServerAccess sia = AudioSettingsActivity.getSiaServerAccess(screen);

        optimisation.performClick();
        // One idle lets work posted by the click run before both the HRTF and CP states are read
        // as NOT_OPTIMIZED.
        idleMainLooper();
        assertEquals(OptimizationStatus.NOT_OPTIMIZED, sia.getHrtfOptimizationState());
        assertEquals(OptimizationStatus.NOT_OPTIMIZED, sia.getCpOptimizationState());

        AppHost.tap(screen, "Phones B");
        // The sheet is a dialog with its own window, so its rows are searched from that window's
        // decor view, not from the screen.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.tap(sheet, "Phones A");
        // current_cp holds the chosen headphones' name, and picking a row must also dismiss the
        // sheet.
        assertEquals("Phones A", OptimizerPrefs.getPrefs(app).getString("current_cp", null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppHost.tap(screen, app.getString(R.string.s360_audioquality_text_bestaudioqualityavailable_sony360));
        // The choice is kept under the preset id in another preferences file than AUDIO_SETTINGS;
        // "quality" is the id of the second stored preset, while the default is balanced.
        assertEquals("quality", app.getSharedPreferences("com.garlemex.sony.api.settings.prefs", 0).getString("KEY_AUDIO_PRESET_ID", null));
    }

    // Builds one preset JSON object whose seven fields all hold the id; for example,
    // preset("quality") has id, title, description and the four mobile and wifi fields all set to
    // quality.
    private static String preset(String id) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + id + "\",\"description\":\"" + id + "\",\"mobile_download\":\"" + id
                + "\",\"mobile_streaming\":\"" + id + "\",\"wifi_download\":\"" + id + "\",\"wifi_streaming\":\"" + id + "\"}";
    }

    /** The onboarding's download of the HRTF and the CP profile of wired headphones of that name. */
    private static void optimise(String headphones) throws Exception {
        SonyDownloadService service = Robolectric.buildService(SonyDownloadService.class).create().get();
        List<ResultCode> results = new ArrayList<>();
        service.addListener(new OptimizationCallback() {
            public void onProgress(int percent) {}
            public void onStateChanged(OptimizationRecord record) {}
            public void onResult(ResultCode code) { results.add(code); }
            public void onComplete(OptimizationRecord record) {}
        });
        // The link carries both URLs, so one download installs the HRTF and the CP profile
        // together; only spaces in the name are encoded, as %20, which is enough for names like
        // Phones A.
        assertEquals(ResultCode.SUCCESS, service.startDownload("app=player"
                + "&hrtf=https%3A%2F%2Fhrtf-upload-prod.storage.example%2Fu%2F8001.brir"
                + "&cp=https%3A%2F%2Fclear-phase-prod.storage.example%2Fc%2F8001.ba"
                + "&dev=" + headphones.replace(" ", "%20") + "&devtype=passive_wired"));
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Throws IndexOutOfBoundsException instead if no result arrived within about ten seconds.
        assertEquals(ResultCode.SUCCESS, results.get(0));
    }
}
