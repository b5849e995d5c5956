/*
 * Runs Robolectric tests of the category list and a category's video grid against a stub server.
 * The list shows two categories. The grid loads six videos, then two more, then stops at an empty
 * page. Taps open the player, the downloads screen and the exit screen, and each Support.await
 * call waits on views that network replies fill.
 */
package com.jaltenor.latesttstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltenor.latesttstatus.Model.VideoDataItem;
import com.jaltenor.latesttstatus.common.Params;
import com.jaltenor.latesttstatus.downloadgallery.Downloadedvideoactivity;
import com.jaltenor.latesttstatus.localad.AdviewExitActivity;
import com.jaltenor.latesttstatus.localad.SplashScreen;
import com.jaltenor.latesttstatus.localad.Snaptube_Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() {
        // The ad settings list is static and shared by all tests, so clearing it keeps one test's
        // record from changing another's banners.
        SplashScreen.calldetail_data.clear();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Takes the next started intent off the shadow's queue, so two calls in a row check two
        // separate launches.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ActWatchStatusVideo watch(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActWatchStatusVideo.class).putExtra(Params.Category, category);
        return Robolectric.buildActivity(ActWatchStatusVideo.class, intent).setup().get();
    }

    @Test
    public void theServersCategoriesAreListedAndATapOpensItsVideos() {
        U_Video_MainActivity main = Robolectric.buildActivity(U_Video_MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvCategory);
        Support.await(() -> list.getChildCount() == 2);
        assertEquals("Love", text(list.getChildAt(0), R.id.tvName));
        assertEquals("Sad", text(list.getChildAt(1), R.id.tvName));

        // The second row is Sad, so the intent must carry that name.
        list.getChildAt(1).performClick();
        assertEquals("Sad", next(main, ActWatchStatusVideo.class).getStringExtra(Params.Category));

        main.onBackPressed();
        next(main, AdviewExitActivity.class);
    }

    @Test
    public void aCategoryShowsItsVideosAPageAtATimeAndATapPlaysOne() {
        ActWatchStatusVideo watch = watch("Love");
        RecyclerView grid = watch.findViewById(R.id.rvVideo);
        Support.await(() -> grid.getAdapter().getItemCount() == 6 && grid.getChildCount() > 0);
        assertEquals("Sunset Walk", text(grid.getChildAt(0), R.id.tvVideoName));

        // A scroll far past the end reaches the bottom and fetches page 2, which brings the count
        // from 6 to 8.
        grid.scrollBy(0, 100000);
        Support.await(() -> grid.getAdapter().getItemCount() == 8);
        FragmentCategoryVideo fragment = (FragmentCategoryVideo) watch.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        grid.scrollBy(0, 100000);
        // The third page comes back empty and sets isLastPage; after that the count stays at 8.
        Support.await(() -> fragment.isLastPage);
        assertEquals(8, grid.getAdapter().getItemCount());

        grid.scrollToPosition(0);
        Support.await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgVideoThumb).performClick();
        VideoDataItem item = (VideoDataItem) next(watch, ActVideoPlayer.class).getSerializableExtra(ActVideoPlayer.Data);
        // The name is kept exactly as the server sent it, with no decoding.
        assertEquals("Sunset%20Walk", item.getName());
        assertEquals("http://www.videostatus.example/media/clip.mp4", item.getVideo());

        watch.findViewById(R.id.opendownload).performClick();
        next(watch, Downloadedvideoactivity.class);
    }

    @Test
    public void bannersShowOnlyWhenTheSettingIsOn() {
        Snaptube_Model settings = new Snaptube_Model();
        // The same record is changed between two launches, so each launch reads the setting
        // current at its creation: off leaves the banner slot empty, and on adds one view.
        settings.setCheck_ad_actwatch_banner("off");
        SplashScreen.calldetail_data.add(settings);
        assertEquals(0, ((ViewGroup) watch("Sad").findViewById(R.id.l_adview)).getChildCount());
        settings.setCheck_ad_actwatch_banner("on");
        assertEquals(1, ((ViewGroup) watch("Sad").findViewById(R.id.l_adview)).getChildCount());
    }
}
