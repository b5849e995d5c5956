/*
 * Runs Robolectric tests of the splash screen's routes to Start_Activity. It goes there after the
 * server's settings arrive, after an interstitial that doesn't fill, after a two-second wait on a
 * slow network, after a storage grant, and after a missing or unreadable settings reply. A refusal
 * of storage ends the splash instead. Each test starts with an empty settings list, both storage
 * rights granted and a connected Wi-Fi network, and changes only what it needs.
 */
package com.jaltenor.latesttstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.AdRequest;
import com.jaltenor.latesttstatus.localad.SplashScreen;
import com.jaltenor.latesttstatus.localad.Snaptube_Model;
import com.jaltenor.latesttstatus.localad.Start_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The settings list is static and outlives each test, so it is emptied first.
        SplashScreen.calldetail_data.clear();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        network(ConnectivityManager.TYPE_WIFI, 0);
    }

    private void network(int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network that Connectivity reads. The subtype matters only for mobile
        // networks, where it decides whether the connection counts as fast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
    }

    private static void assertGoesOnToStart(SplashScreen splash) {
        // Takes the launch off the queue as well as checking it, then requires the splash to have
        // finished itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsOffGoOnToStartWithTheServersRecord() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Support.await(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertGoesOnToStart(splash.get());
        // The stub server's record is stored as the first entry, here with the splash ad off and a
        // stub AdMob interstitial id.
        assertEquals("off", SplashScreen.calldetail_data.get(0).check_ad_splash);
        assertEquals("stub-admob-inter", SplashScreen.calldetail_data.get(0).admob_interid);
    }

    private static SplashScreen launchWithSplashAd(String network) {
        // The record first fetched in the process decides; the server's own comes second.
        SplashScreen.calldetail_data.clear();
        Snaptube_Model settings = new Snaptube_Model();
        settings.setCheck_ad_splash(network);
        SplashScreen.calldetail_data.add(settings);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Support.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Both records remain in the list, so the fetch appends rather than replacing.
        assertEquals(2, SplashScreen.calldetail_data.size());
        return splash;
    }

    @Test
    public void aSplashInterstitialThatDoesNotFillGoesOnToStart() {
        SplashScreen splash = launchWithSplashAd("admob");
        // An AdMob no-fill shows its error code in a toast before the splash goes on.
        assertEquals(String.valueOf(AdRequest.ERROR_CODE_NO_FILL), ShadowToast.getTextOfLatestToast());
        assertGoesOnToStart(splash);

        splash = launchWithSplashAd("fb");
        // The "fb" setting reaches the same screen.
        assertEquals(Start_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAFastConnectionItGoesOnAfterTwoSeconds() {
        // Connectivity counts EDGE as a slow mobile type, so no settings are fetched and the
        // splash relies on its timer.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // At 1.9 seconds nothing has started; the next 100 ms cross the two-second mark.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertGoesOnToStart(splash);
        assertTrue(SplashScreen.calldetail_data.isEmpty());
    }

    /** Opens the splash without storage rights: it asks for both and waits for the answer. */
    private SplashScreen askForStorage() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The write right is the first of the rights asked for.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(splash).getNextStartedActivity(); // the permission request itself
        return splash;
    }

    @Test
    public void eitherStorageGrantGoesOnAndARefusalFinishesTheSplash() {
        // Both rights are denied, so the splash asks for them on creation.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        SplashScreen refused = askForStorage();
        // With request code 1 and both rights denied, the splash finishes without starting
        // anything.
        refused.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        SplashScreen readOnly = askForStorage();
        // Granting the read right alone before the answer is enough for the splash to go on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        readOnly.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Support.await(() -> shadowOf(readOnly).peekNextStartedActivity() != null);
        assertGoesOnToStart(readOnly);
    }

    @Test
    public void anAnswerWithoutSettingsOrAFailedFetchGoesOnToStart() throws IOException {
        // The stub server answers from this file: {"success":0} without it, no JSON with "{".
        Path settings = Path.of("stubs/data/adsettings/com.jaltenor.latesttstatus.json");
        // The stub file is read first and written back in finally, so later tests see the server's
        // normal record even if an assertion fails.
        byte[] record = Files.readAllBytes(settings);
        try {
            Files.delete(settings);
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            Support.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertGoesOnToStart(splash);
            // A reply without settings leaves the list empty, but the splash still goes on.
            assertTrue(SplashScreen.calldetail_data.isEmpty());

            Files.write(settings, "{".getBytes(StandardCharsets.UTF_8));
            SplashScreen failed = Robolectric.buildActivity(SplashScreen.class).setup().get();
            Support.await(() -> shadowOf(failed).peekNextStartedActivity() != null);
            assertGoesOnToStart(failed);
        } finally {
            Files.write(settings, record);
        }
    }
}
