/*
 * Tests that Start_Activity loads the more-apps list into the static Start_Activity.arrAdDataMain,
 * and the screen order Start → Tap_To_Start → U_Video_MainActivity, with back from Start opening
 * ThankYou_Activity.
 */
package com.jaltenor.latesttstatus.localad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jaltenor.latesttstatus.R;
import com.jaltenor.latesttstatus.Support;
import com.jaltenor.latesttstatus.U_Video_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void setUp() {
        // Both static lists are emptied, so each load starts from nothing.
        Start_Activity.arrAdDataMain.clear();
        MyApplication.arrAdDataStart.clear();
    }

    /**
     * Takes and removes the next started intent; throws if the activity started none.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startLoadsTheMoreAppsListOfThisPackage() {
        Robolectric.buildActivity(Start_Activity.class).setup();
        // Pumps the looper until the load has put exactly three apps in the list.
        Support.await(() -> Start_Activity.arrAdDataMain.size() == 3);
        // A second start of the app in the same process loads the list again, not a second copy.
        Start_Activity.arrAdDataMain.clear();
        Robolectric.buildActivity(Start_Activity.class).setup();
        Support.await(() -> !Start_Activity.arrAdDataMain.isEmpty());
        List<String> names = new ArrayList<>();
        for (MyApplication.AdDataStart app : Start_Activity.arrAdDataMain) {
            names.add(app.getApp_name() + " " + app.getPackage_name());
            // Every app must have an icon URL under that prefix and a rating in the range from 4
            // up to, but not including, 5.
            assertTrue(app.getApp_icon().startsWith("https://api.example/media/"));
            assertTrue(app.getRandom_rate() >= 4 && app.getRandom_rate() < 5);
        }
        // Exactly three names after the second start show that the list was loaded again rather
        // than added to twice.
        assertEquals(List.of("Photo Frames com.example.photoframes", "Music Player com.example.musicplayer",
                "Daily Quotes com.example.dailyquotes"), names);
    }

    @Test
    public void theStartButtonsLeadToTheCategoriesAndBackToTheThankYouScreen() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        assertEquals(Tap_To_Start_Activity.class.getName(), next(start));

        // Built fresh rather than from the recorded intent, since only the intent's target class
        // is checked.
        Tap_To_Start_Activity tap = Robolectric.buildActivity(Tap_To_Start_Activity.class).setup().get();
        tap.findViewById(R.id.btnTapToStart).performClick();
        assertEquals(U_Video_MainActivity.class.getName(), next(tap));

        start.onBackPressed();
        assertEquals(ThankYou_Activity.class.getName(), next(start));
    }
}
