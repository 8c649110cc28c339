/*
 * Checks that starting the launcher activity with Firebase dynamic-link data in its intent stores
 * the linked album. The test serialises a DynamicLinkData into the intent extra under the key
 * Firebase reads, builds StartupActivity with that intent, waits for LoginFragment, then reads the
 * shared-preferences file the link is stored in.
 */
package com.garlemex.deezer360.login;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.garlemex.deezer360.AppHost;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The launcher started from a Firebase dynamic link (the link data Firebase puts in the intent) stores the
 * linked album for navigation to open, and shows the login flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class DynamicLinkJobTest {

    @Test
    public void theLinkedAlbumIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String link = "https://www.tunewave.example/fr/album/7002";
        // The link's path ends in album/7002, which is why the asserts expect container type album
        // and id 7002; the other DynamicLinkData arguments are left zero, empty or null.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData("https://player360.page.link/x", link, 0, 0L, new Bundle(), null),
                launcher, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
        // The preferences are read only after startup has reached the login fragment, when the
        // test expects the link to have been stored.
        AppHost.await(() -> AppHost.shown(screen) instanceof LoginFragment);

        // Mode 0 is Context.MODE_PRIVATE. The file name and both keys must match the ones the app
        // writes, or getString returns the null default and the asserts fail.
        SharedPreferences stored = app.getSharedPreferences("com.garlemex.sony.app.firebase.deeplink", 0);
        assertEquals("album", stored.getString("KEY_CONTAINER-TYPE-STRING", null));
        assertEquals("7002", stored.getString("KEY_CONTAINER-ID-STRING", null));
    }
}
