/*
 * Checks that an interstitial impression is reported to the local-ads server once per install. The
 * settings record asks for an AdMob interstitial and test fill is switched on. Under those
 * settings, the first download tap shows the ad and raises the server's count, and a second tap
 * does not raise it again.
 */
package com.jaltenor.latesttstatus;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.jaltenor.latesttstatus.Model.VideoDataItem;
import com.jaltenor.latesttstatus.localad.SplashScreen;
import com.jaltenor.latesttstatus.localad.Snaptube_Model;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ImpressionTest {

    @After
    public void tearDown() {
        // Test fill is static, so it is switched off again after each test.
        InterstitialAd.setFillForTests(false);
    }

    /** The impressions the stub server has counted for this package. */
    private static int impressions() throws Exception {
        // The server answers with a JSON object whose impressions field holds the count for the
        // package.
        URL url = new URL("https://localads.example/localadservice/updateimpression.php?packagename=com.jaltenor.latesttstatus");
        return new JSONObject(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("impressions");
    }

    @Test
    public void theFirstInterstitialImpressionOfAnInstallIsReportedOnce() throws Exception {
        SplashScreen.calldetail_data.clear();
        Snaptube_Model settings = new Snaptube_Model();
        settings.setCheck_ad_native("off");
        settings.setCheck_ad_actvideo_inter("admob");
        SplashScreen.calldetail_data.add(settings);
        InterstitialAd.setFillForTests(true);
        // The count is read before the player opens, so the checks below are relative to it and do
        // not depend on earlier runs.
        int before = impressions();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActVideoPlayer.class)
                .putExtra(ActVideoPlayer.Data, new VideoDataItem("Forever", "", "http://www.videostatus.example/media/clip.mp4"));
        ActVideoPlayer player = Robolectric.buildActivity(ActVideoPlayer.class, intent).setup().get();
        Support.await(() -> ActVideoPlayer.mInterstitialAd.isLoaded());
        player.llDownload.performClick();
        // The download waits for the interstitial to close.
        Support.await(() -> player.success_impression == 1 && player.lastDownload != -1L);
        assertEquals(before + 1, impressions());

        Support.await(() -> ActVideoPlayer.mInterstitialAd.isLoaded());
        player.llDownload.performClick();
        // There is no event to wait for, so the second check waits one second for any report to
        // arrive before it reads the count.
        long settled = System.currentTimeMillis() + 1000;
        Support.await(() -> System.currentTimeMillis() > settled);
        assertEquals(before + 1, impressions());
    }
}
