/*
 * Tests OptimizeUriParser on its own and the link refusals of SonyDownloadService. The parser test
 * feeds query strings and reads the parsed fields after each parseUri call. The service test
 * installs the app through AppHost, creates the service, and checks the ResultCode that
 * startDownload returns for empty, incomplete and offline cases.
 */
package com.garlemex.deezer360.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import app.talledex.store.ConnectionType;
import app.talledex.store.OptimizeUriParser;
import app.talledex.store.ResultCode;

import com.garlemex.deezer360.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The optimise link that the headphones' companion app sends back, and what the download service makes of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptimizeLinkTest {

    @Test
    public void theQueryGivesTheProfilesTheAppAndTheDevice() {
        OptimizeUriParser parser = new OptimizeUriParser();

        // Values are URL-decoded, so %3A%2F%2F becomes :// and %20 a space, and the lower-case
        // devtype maps to ACTIVE_A2DP_WIRED.
        assertEquals(true, parser.parseUri("hrtf=https%3A%2F%2Fh%2F1&cp=c2&app=player&dev=My%20Phones&devtype=active_a2dp_wired"));
        assertEquals("https://h/1", parser.hrtfId);
        assertEquals("c2", parser.cpId);
        assertEquals("player", parser.appId);
        assertEquals("My Phones", parser.deviceId);
        assertEquals(ConnectionType.ACTIVE_A2DP_WIRED, parser.deviceType);

        // The same parser is reused: cp, absent this time, reads null rather than c2, and the
        // unrecognised devtype bluetooth falls back to NONE.
        assertEquals(true, parser.parseUri("app=player&devtype=bluetooth"));
        assertEquals(null, parser.cpId);
        assertEquals(ConnectionType.NONE, parser.deviceType);
    }

    @Test
    public void aLinkThatCannotStartIsRefusedWithItsReason() throws Exception {
        AppHost.install();
        SonyDownloadService service = Robolectric.buildService(SonyDownloadService.class).create().get();

        // An empty link gets NOT_STARTED rather than INVALID_ARG.
        assertEquals(ResultCode.NOT_STARTED, service.startDownload(""));
        // no app
        assertEquals(ResultCode.INVALID_ARG, service.startDownload("hrtf=https://h/1"));
        // a CP without the device it is for
        assertEquals(ResultCode.INVALID_ARG, service.startDownload("app=player&cp=https://c/2&devtype=passive_wired"));
        // A dev without a devtype is refused as well, so a CP needs both the device name and its
        // type.
        assertEquals(ResultCode.INVALID_ARG, service.startDownload("app=player&cp=https://c/2&dev=Phones"));

        // With every argument present, the only refusal left is the offline one, caused by
        // clearing the active network.
        ConnectivityManager connectivity = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(ResultCode.NETWORK_OFFLINE, service.startDownload("app=player&cp=https://c/2&dev=Phones&devtype=passive_wired"));
    }
}
