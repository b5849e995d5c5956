/*
 * Tests ActVideoPlayer, opened with an intent carrying a VideoDataItem: it plays the item's URL,
 * enqueues a DownloadManager download into the video folder, and reacts to completion broadcasts
 * by showing fabMenu or restoring llDownload. Each test starts with an emptied video folder from
 * Support.videoFolder and a cleared settings list. Whether Forever.mp4 already exists in that
 * folder decides which controls the player shows when it opens.
 */
package com.jaltenor.latesttstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.jaltenor.latesttstatus.Model.VideoDataItem;
import com.jaltenor.latesttstatus.localad.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * Serves both as the video URI the player plays and as the download source; both uses are
     * asserted.
     */
    private static final String URL = "http://www.videostatus.example/media/clip.mp4";
    private File folder;

    @Before
    public void setUp() {
        // SplashScreen's settings list is static, so it is cleared here so that no settings added
        // by another test apply.
        SplashScreen.calldetail_data.clear();
        folder = Support.videoFolder();
    }

    /**
     * Returns the controller rather than the activity, so a test can also drive the lifecycle, as
     * in the destroy step below.
     */
    private ActivityController<ActVideoPlayer> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActVideoPlayer.class);
        // The title "Forever" becomes the saved file's name, Forever.mp4, as the assertions on the
        // destination and the pre-created file show.
        intent.putExtra(ActVideoPlayer.Data, new VideoDataItem("Forever", "http://www.videostatus.example/media/thumb_love.png", URL));
        return Robolectric.buildActivity(ActVideoPlayer.class, intent).setup();
    }

    @Test
    public void playsAndDownloadsThenOffersSharingWhenThatDownloadCompletes() {
        ActVideoPlayer player = open().get();
        assertEquals(URL, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
        assertEquals(View.GONE, player.fabMenu.getVisibility());

        player.llDownload.performClick();
        // lastDownload stays -1 until the click has enqueued a download; await pumps the main
        // looper until then.
        Support.await(() -> player.lastDownload != -1L);
        DownloadManager dm = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(player.lastDownload);
        assertEquals(Uri.parse(URL), shadowOf(request).getUri());
        // The request's destination is the video folder joined with title plus ".mp4".
        assertEquals(new File(folder, "Forever.mp4"), new File(shadowOf(request).getDestination().getPath()));

        // The broadcast carries an id one past the enqueued download; the check that follows
        // expects fabMenu to stay hidden.
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, player.lastDownload + 1));
        Support.await(() -> true);
        assertEquals(View.GONE, player.fabMenu.getVisibility());
        // The status stored on the shadow request decides the outcome: SUCCESSFUL here shows
        // fabMenu, FAILED in the next test brings back llDownload with a toast.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, player.lastDownload));
        Support.await(() -> player.fabMenu.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedDownloadOffersTheDownloadAgainAndLeavingStopsListening() {
        ActivityController<ActVideoPlayer> screen = open();
        ActVideoPlayer player = screen.get();
        player.llDownload.performClick();
        Support.await(() -> player.lastDownload != -1L);
        DownloadManager dm = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(dm).getRequest(player.lastDownload)).setStatus(DownloadManager.STATUS_FAILED);
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, player.lastDownload));
        Support.await(() -> player.llDownload.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, player.fabMenu.getVisibility());
        assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());

        // Destroying the activity must unregister its completion receiver, so the application has
        // no receiver left for ACTION_DOWNLOAD_COMPLETE.
        screen.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    @Test
    public void aSavedVideoIsSharedToInstalledAppsOnly() throws IOException {
        // The file exists before the player opens, so the player starts in the saved state:
        // fabMenu visible, llDownload gone.
        assertTrue(new File(folder, "Forever.mp4").createNewFile());
        ActVideoPlayer player = open().get();
        assertEquals(View.VISIBLE, player.fabMenu.getVisibility());
        assertEquals(View.GONE, player.llDownload.getVisibility());

        // No package named com.whatsapp is installed yet, so the click only toasts and starts
        // nothing.
        player.fabWhatsapp.performClick();
        assertEquals("Please install Whatsapp.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once a package with that name is installed, the same click starts an ACTION_SEND aimed
        // at it.
        shadowOf(player.getPackageManager()).installPackage(whatsapp);
        player.fabWhatsapp.performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The video is shared as a content URI of the .provider authority with the path
        // videos/Forever.mp4, not as a file path.
        assertEquals(Uri.parse("content://com.jaltenor.latesttstatus.provider/videos/Forever.mp4"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // fabMore wraps the same send intent in a chooser, so the stream URI is read from the
        // chooser's EXTRA_INTENT.
        player.fabMore.performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.jaltenor.latesttstatus.provider/videos/Forever.mp4"), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
