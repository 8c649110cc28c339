/*
 * Drives the download service through two optimise links in turn and checks what each one leaves
 * in the coef folder under the app's files directory. The first link carries only an HRTF URL and
 * must install the hki file. The second carries only a CP URL with a device name and type. After
 * it, the folder holds exactly the device's ba file, the CP config, the CP list and the HRTF
 * config, and the hki file is gone. One listener collects result codes, and the download helper
 * clears that shared list and then polls for the first code while running the main looper.
 */
package com.garlemex.deezer360.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.talledex.store.OptimizationCallback;
import app.talledex.store.OptimizationRecord;
import app.talledex.store.ResultCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.garlemex.deezer360.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** The optimise link's profiles are fetched from the profile storage; the HRTF from its BRIR file, then a CP profile with its config (a link without HRTF drops the one before). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileDownloadTest {

    @Test
    public void installsTheHrtfFromItsBrirThenACpProfileWithItsConfig() throws Exception {
        AppHost.install();
        StubServer.start();
        SonyDownloadService service = Robolectric.buildService(SonyDownloadService.class).create().get();
        // The listener adds every result code here; download clears the list before each link, so
        // results.get(0) is always that link's own result.
        List<ResultCode> results = new ArrayList<>();
        service.addListener(new OptimizationCallback() {
            public void onProgress(int percent) {}
            public void onStateChanged(OptimizationRecord record) {}
            public void onResult(ResultCode code) { results.add(code); }
            public void onComplete(OptimizationRecord record) {}
        });

        assertEquals(ResultCode.SUCCESS, download(service, results, "app=player"
                + "&hrtf=https%3A%2F%2Fhrtf-upload-prod.storage.example%2Fu%2F8001.brir"));
        // Both downloads install into this one folder, so the second check sees what the first
        // left or removed.
        File coef = new File(service.getFilesDir(), "com.draratro.immersive-audio/coef");
        assertTrue(new File(coef, "com.draratro.360ra.hrtf13.hki").exists());

        assertEquals(ResultCode.SUCCESS, download(service, results, "app=player"
                + "&cp=https%3A%2F%2Fclear-phase-prod.storage.example%2Fc%2F8001.ba"
                + "&dev=My%20Phones&devtype=passive_wired"));
        // Sorted so the joined names compare in a fixed order, since File.list gives no guaranteed
        // order.
        String[] installed = coef.list();
        Arrays.sort(installed);
        // An exact match: the hrtf13.hki file from the first download is absent, and hrtf13.config
        // sits beside the three CP files.
        assertEquals("com.draratro.360ra.My Phones.ba,com.draratro.360ra.cp.config,com.draratro.360ra.cplist.json,"
                + "com.draratro.360ra.hrtf13.config", String.join(",", installed));
    }

    /**
     * The call itself must answer SUCCESS, which only means the download was accepted; the real
     * outcome arrives later through the listener.
     */
    private static ResultCode download(SonyDownloadService service, List<ResultCode> results, String link) throws Exception {
        results.clear();
        assertEquals(ResultCode.SUCCESS, service.startDownload(link));
        // Polls up to 1000 times at 10 ms, about ten seconds, running queued main-looper work each
        // pass so callbacks posted there reach the listener; if none arrives, results.get(0)
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(0);
    }
}
