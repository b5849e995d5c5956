/*
 * Tests Downloadedvideoactivity's grid of saved videos: listing, the empty state, playing,
 * sharing, multi-select delete, and selection behind an interstitial. The nested Media provider is
 * registered under MediaStore's authority, so the app's MediaStore queries and deletes reach it.
 * openGallery writes files into the video folder and registers their paths as rows before the
 * activity is built. The tests then read the adapter's static savedVideoList and the provider's
 * static lists to check what the app did.
 */
package com.jaltenor.latesttstatus.downloadgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.jaltenor.latesttstatus.R;
import com.jaltenor.latesttstatus.Support;
import com.jaltenor.latesttstatus.localad.SplashScreen;
import com.jaltenor.latesttstatus.localad.Snaptube_Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File folder;

    /** The phone's MediaStore, for these tests: a row a known video file, and the rows deleted. */
    public static class Media extends ContentProvider {
        /**
         * A path's row id is its index in this list plus one; the list is static, so setUp clears
         * it before each test.
         */
        static final List<String> paths = new ArrayList<>();
        /**
         * Every URI passed to delete, in call order.
         */
        static final List<Uri> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID});
            // Assumes the first selection argument is the file path; a query with no selection
            // arguments throws.
            if (paths.contains(selectionArgs[0])) {
                // For example, the second path added gets _ID 2; a path that was never added gives
                // an empty cursor.
                cursor.addRow(new Object[]{paths.indexOf(selectionArgs[0]) + 1});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Reports one row removed for any URI and selection, and records only the URI.
            deleted.add(uri);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        SplashScreen.calldetail_data.clear();
        folder = Support.videoFolder();
        Media.paths.clear();
        Media.deleted.clear();
        // Registered anew for each test, after the static lists are cleared.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /**
     * Creates each file and adds its absolute path to Media in the order given, both before the
     * activity is built. With zero items, the wait holds at once.
     */
    private RecyclerView openGallery(String... names) throws IOException {
        for (String name : names) {
            assertTrue(new File(folder, name).createNewFile());
            Media.paths.add(new File(folder, name).getAbsolutePath());
        }
        Downloadedvideoactivity gallery = Robolectric.buildActivity(Downloadedvideoactivity.class).setup().get();
        RecyclerView list = gallery.findViewById(R.id.video_list_tools);
        Support.await(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void anEmptyFolderShowsTheEmptyState() throws IOException {
        // The text file is not listed, so the adapter is empty and both empty-state views show.
        RecyclerView list = openGallery("notes.txt");
        View gallery = list.getRootView();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.nodata_tools).getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.noImg_tools).getVisibility());
    }

    @Test
    public void listsTheSavedVideosAndPlaysAndSharesOne() throws IOException {
        RecyclerView list = openGallery("a.mp4", "b.mp4", "notes.txt");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // With items, the empty-state text is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getRootView().findViewById(R.id.nodata_tools).getVisibility());

        View row = list.getChildAt(0);
        row.findViewById(R.id.selectitem).performClick();
        // The list's context is the gallery activity; the tap starts SavedVideoPlayer with the
        // file path in the "Vplay" extra.
        Intent play = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(SavedVideoPlayer.class.getName(), play.getComponent().getClassName());
        File video = new File(play.getStringExtra("Vplay"));
        // Which video sits in the first cell is not fixed here, so either name is accepted.
        assertTrue(Arrays.asList("a.mp4", "b.mp4").contains(video.getName()));

        SavedVideoPlayer player = Robolectric.buildActivity(SavedVideoPlayer.class, play).setup().get();
        // SavedVideoPlayer plays the path as a file path (getVideoPath), whereas ActVideoPlayer
        // sets a URI.
        assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());

        row.findViewById(R.id.shareID).performClick();
        Intent chooser = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.jaltenor.latesttstatus.provider/videos/" + video.getName()), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aLongPressSelectsRowsAndDeleteRemovesThem() throws IOException {
        RecyclerView list = openGallery("a.mp4", "b.mp4", "c.mp4");
        StatusVideoAdapter adapter = (StatusVideoAdapter) list.getAdapter();
        // A long press starts action mode with that row selected; the mode's title counts the
        // selected rows.
        list.getChildAt(0).findViewById(R.id.selectitem).performLongClick();
        assertEquals("1 Selected", adapter.mActiveActionMode.getTitle().toString());
        // In action mode a tap toggles: row 2 on, row 1 on then off, leaving rows 0 and 2 as "2
        // Selected".
        list.getChildAt(2).findViewById(R.id.selectitem).performClick();
        list.getChildAt(1).findViewById(R.id.selectitem).performClick();
        list.getChildAt(1).findViewById(R.id.selectitem).performClick();
        assertEquals("2 Selected", adapter.mActiveActionMode.getTitle().toString());
        // Assumes child order matches savedVideoList order, so index 1 is the unselected row whose
        // path must survive.
        String kept = StatusVideoAdapter.savedVideoList.get(1).mPath;

        // Calls the action-mode callback directly, passing null for the menu item, and then
        // accepts the confirmation dialog it opens.
        adapter.actionModeCallbacks.onActionItemClicked(adapter.mActiveActionMode, null);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Support.await(() -> list.getChildCount() == 1);

        assertEquals(1, adapter.getItemCount());
        assertEquals(kept, StatusVideoAdapter.savedVideoList.get(0).mPath);
        // For example, if kept is b.mp4, the expected URIs are EXTERNAL_CONTENT_URI with ids 1 and
        // 3; comparing sets ignores delete order.
        Set<Uri> rows = new HashSet<>();
        for (String path : Media.paths) {
            if (!path.equals(kept)) {
                rows.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Media.paths.indexOf(path) + 1));
            }
        }
        assertEquals(rows, new HashSet<>(Media.deleted));
    }

    @Test
    public void aTapThatShowsAnInterstitialSelectsTheTappedRowWhenTheAdCloses() throws IOException {
        Snaptube_Model settings = new Snaptube_Model();
        settings.setCheck_ad_download_banner("off");
        settings.setCheck_ad_statusvideo_inter("admob");
        SplashScreen.calldetail_data.add(settings);
        // setFillForTests is static, so the finally block turns it off again even when an
        // assertion fails, keeping it out of other tests.
        InterstitialAd.setFillForTests(true);
        try {
            RecyclerView list = openGallery("a.mp4", "b.mp4", "c.mp4");
            StatusVideoAdapter adapter = (StatusVideoAdapter) list.getAdapter();
            list.getChildAt(0).findViewById(R.id.selectitem).performLongClick();
            list.getChildAt(1).findViewById(R.id.selectitem).performClick();
            // Here the tap that selects row 1 first goes through the interstitial, so the second
            // selection only arrives once the looper has run on.
            Support.await(() -> adapter.selectedItems.size() == 2);
            // Only the tapped row shows its check mark; row 2, never tapped, stays unchecked.
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.chkVideoSelected).getVisibility());
            assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.chkVideoSelected).getVisibility());
        } finally {
            InterstitialAd.setFillForTests(false);
        }
    }
}
