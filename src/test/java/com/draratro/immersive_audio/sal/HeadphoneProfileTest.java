/*
 * Exercises CP profile selection in SiaServerAccess using a fake device monitor. setUp builds the
 * service and swaps in the monitor. It installs two profiles, one Bluetooth and one wired, each by
 * writing the temporary file and adding a repository entry, and it records every state change.
 * Each test sets the connected name and calls updateConfig or setPreferredCp. It then reads the
 * current_cp preference, the trimmed cp.config file and the recorded states. The service, monitor
 * and state list are shared between setUp and the test that follows.
 */
package com.draratro.immersive_audio.sal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.talledex.store.A2dpManager;
import app.talledex.store.ConnectionInfo;
import app.talledex.store.ConnectionType;
import app.talledex.store.OptimizationCallback;
import app.talledex.store.OptimizationRecord;
import app.talledex.store.OptimizationStatus;
import app.talledex.store.OptimizerPrefs;
import app.talledex.store.ResultCode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.garlemex.deezer360.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The CP profile in force follows the connected headphones, or the preferred wired one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadphoneProfileTest {

    private SiaServerAccess service;
    private FakeMonitor monitor;
    /**
     * Every state record the service reports, in arrival order; tests read the last one.
     */
    private final List<OptimizationRecord> states = new ArrayList<>();

    /**
     * Overrides only the two connection queries, so the connected device is whatever name a test
     * assigns, and null means nothing is connected.
     */
    static class FakeMonitor extends A2dpManager {
        String connectedName;

        FakeMonitor(Context context) {
            super(context);
        }

        @Override
        public boolean isConnected() {
            return connectedName != null;
        }

        @Override
        public String getConnectedDeviceName() {
            return connectedName;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.install();
        service = Robolectric.buildService(SiaServerAccess.class).create().get();
        monitor = new FakeMonitor(service);
        // Replacing the monitor after create makes later updateConfig calls consult the fake.
        service.deviceMonitor = monitor;
        install("Bt Phones", ConnectionType.ACTIVE_A2DP);
        install("Wired/Phones", ConnectionType.PASSIVE_WIRED);
        service.addListener(new OptimizationCallback() {
            public void onProgress(int percent) {}
            public void onStateChanged(OptimizationRecord record) { states.add(record); }
            public void onResult(ResultCode code) {}
            public void onComplete(OptimizationRecord record) {}
        });
    }

    /**
     * addEntry takes its data from this fixed temporary file, so the file is written before each
     * call. Without it, addEntry returns CANNOT_WRITE, as aProfileThatWasNotDownloadedIsNotAdded
     * shows.
     */
    private void install(String name, ConnectionType type) throws IOException {
        File tmp = new File(service.getFilesDir(), "com.draratro.immersive-audio/tmp/com.draratro.360ra.cp.ba");
        Files.write(tmp.toPath(), new byte[] {1, 2, 3});
        // Asserting SUCCESS makes setUp fail at once if either profile cannot be installed.
        assertEquals(ResultCode.SUCCESS, service.cpRepository.addEntry(name, type, null));
    }

    /**
     * The file holds the coefficient path of the profile in force, or nothing when none applies.
     */
    private String cpConfig() throws IOException {
        File config = new File(service.getFilesDir(), "com.draratro.immersive-audio/coef/com.draratro.360ra.cp.config");
        return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).trim();
    }

    private String currentCp() {
        // Null when no current_cp has been stored.
        return OptimizerPrefs.getPrefs(service).getString("current_cp", null);
    }

    @Test
    public void theConnectedHeadphonesGetTheirOwnProfile() throws IOException {
        monitor.connectedName = "Bt Phones";
        service.updateConfig();

        assertEquals("Bt Phones", currentCp());
        // The config points at a per-profile coefficient file named after the label.
        assertTrue(cpConfig(), cpConfig().endsWith("com.draratro.immersive-audio/coef/com.draratro.360ra.Bt Phones.ba"));
        OptimizationRecord state = states.get(states.size() - 1);
        assertEquals("Bt Phones", state.label);
        assertEquals(OptimizationStatus.OPTIMIZATION_ENABLED, state.previousStatus);

        List<ConnectionInfo> list = service.getCpList();
        // getCpList puts the wired profile first and marks it not enabled. The Bluetooth profile,
        // which is in force, is enabled at index 1.
        assertEquals("Wired/Phones", list.get(0).name);
        assertFalse(list.get(0).enabled);
        assertTrue(list.get(1).enabled);
    }

    @Test
    public void aProfileThatWasNotDownloadedIsNotAdded() {
        // No file was written before this call, so the entry is refused and the count stays at the
        // two profiles from setUp.
        assertEquals(ResultCode.CANNOT_WRITE, service.cpRepository.addEntry("New Phones", ConnectionType.ACTIVE_A2DP, null));
        assertEquals(2, service.cpRepository.count());
    }

    @Test
    public void withNothingConnectedOnlyAWiredProfileCanBePreferred() throws IOException {
        // With nothing connected, both the Bluetooth label and an unknown label are refused with
        // INVALID_ARG.
        assertEquals(ResultCode.INVALID_ARG, service.setPreferredCp("Bt Phones"));
        assertEquals(ResultCode.INVALID_ARG, service.setPreferredCp("Unknown"));

        assertEquals(ResultCode.SUCCESS, service.setPreferredCp("Wired/Phones"));
        assertEquals("Wired/Phones", currentCp());
        // The slash in the label becomes an underscore in the file name, so "Wired/Phones" maps to
        // Wired_Phones.ba.
        assertTrue(cpConfig(), cpConfig().endsWith("com.draratro.360ra.Wired_Phones.ba"));

        // unknown headphones plugged in: the wired profile is kept but no longer applied
        monitor.connectedName = "Other";
        service.updateConfig();
        assertEquals("Wired/Phones", currentCp());
        assertEquals("", cpConfig());
    }
}
