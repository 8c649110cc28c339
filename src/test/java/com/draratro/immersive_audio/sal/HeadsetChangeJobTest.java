/*
 * Runs the profile switch through real Bluetooth broadcasts. The app is started with a stored
 * session, the default adapter is given a shadow A2DP proxy, and the audio settings screen is
 * opened to obtain its SiaServerAccess. One Bluetooth profile is installed, then a named device is
 * connected on the proxy and a connection-state broadcast is sent. current_cp and the config file
 * must then name that profile. After the device is removed and a disconnect broadcast is sent, the
 * config must be empty.
 */
package com.draratro.immersive_audio.sal;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import app.talledex.store.ConnectionType;
import app.talledex.store.OptimizerPrefs;
import app.talledex.store.ResultCode;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.settings.AudioSettingsActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Headphones connecting over Bluetooth get their own CP profile in force; once they go, the default one is back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class HeadsetChangeJobTest {

    @Test
    public void theProfileFollowsTheHeadphonesComingAndGoing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        // The device monitor's connected-device check below finds the headphones through this
        // proxy.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        AudioSettingsActivity screen = Robolectric.buildActivity(AudioSettingsActivity.class,
                AudioSettingsActivity.createIntent(app)).setup().get();
        idleMainLooper();
        // The service is taken from the settings screen, so the test uses the very instance the
        // screen created.
        SiaServerAccess sia = AudioSettingsActivity.getSiaServerAccess(screen);
        // addEntry reads this temporary file; without it the entry is refused with CANNOT_WRITE.
        Files.write(new File(app.getFilesDir(), "com.draratro.immersive-audio/tmp/com.draratro.360ra.cp.ba").toPath(), new byte[] {1, 2, 3});
        assertEquals(ResultCode.SUCCESS, sia.cpRepository.addEntry("Bt Phones", ConnectionType.ACTIVE_A2DP, null));

        BluetoothDevice phones = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(phones).setName("Bt Phones");
        shadowOf(a2dp).addDevice(phones, BluetoothProfile.STATE_CONNECTED);
        // Checks that the monitor sees the device before any broadcast, so a later failure points
        // at the broadcast handling.
        assertEquals("Bt Phones", sia.deviceMonitor.getConnectedDeviceName());
        // The intent carries only EXTRA_STATE and no device extra.
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        // idleFor advances the main looper's clock by two seconds and runs everything due by then,
        // including work posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Bt Phones", OptimizerPrefs.getPrefs(app).getString("current_cp", null));
        assertTrue(cpConfig(app), cpConfig(app).endsWith("/com.draratro.360ra.Bt Phones.ba"));

        shadowOf(a2dp).removeDevice(phones);
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the config file is checked after the disconnect; current_cp is not.
        assertEquals("", cpConfig(app));
    }

    // Returns the trimmed content of the config file under
    // files/com.draratro.immersive-audio/coef.
    private static String cpConfig(Application app) throws Exception {
        File config = new File(app.getFilesDir(), "com.draratro.immersive-audio/coef/com.draratro.360ra.cp.config");
        return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).trim();
    }
}
