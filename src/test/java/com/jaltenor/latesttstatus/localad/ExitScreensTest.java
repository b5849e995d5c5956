/*
 * Tests the exit screen and the thank-you screen, both of which show the more-apps list held in
 * the static Start_Activity.arrAdDataMain. setUp fills that list with three apps before each test.
 * A tap on an app opens its store page, and each screen's yes and no controls either finish it or
 * start another screen.
 */
package com.jaltenor.latesttstatus.localad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltenor.latesttstatus.R;
import com.jaltenor.latesttstatus.Support;
import com.jaltenor.latesttstatus.U_Video_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitScreensTest {

    @Before
    public void setUp() {
        SplashScreen.calldetail_data.clear();
        Start_Activity.arrAdDataMain.clear();
        // Package names come out as com.example.app0 to app2, so list position i maps to app i;
        // the rating 4.5 is shown as "4.5".
        String[] names = {"Photo Frames", "Music Player", "Daily Quotes"};
        for (int i = 0; i < names.length; i++) {
            MyApplication.AdDataStart app = new MyApplication.AdDataStart();
            app.setApp_name(names[i]);
            app.setPackage_name("com.example.app" + i);
            app.setApp_icon("https://api.example/media/app1.png");
            app.setRandom_rate(4.5f);
            Start_Activity.arrAdDataMain.add(app);
        }
    }

    private static void assertOpensStorePage(Activity activity, String packageName) {
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + packageName), store.getData());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theExitScreenShowsTheMoreAppsGridAndAsksBeforeLeaving() {
        Snaptube_Model settings = new Snaptube_Model();
        // With native ads set to "fb", nothing is added to native_ad_container, as asserted below.
        settings.setCheck_ad_native("fb");
        SplashScreen.calldetail_data.add(settings);
        AdviewExitActivity exit = Robolectric.buildActivity(AdviewExitActivity.class).setup().get();
        RecyclerView grid = exit.findViewById(R.id.ad_recycle_view);
        Support.await(() -> grid.getChildCount() == 3);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Music Player", text(grid.getChildAt(1), R.id.appname));
        assertEquals("4.5", text(grid.getChildAt(1), R.id.random_rate));
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.native_ad_container)).getChildCount());

        // Cell 2 holds the third app, so its store page uses com.example.app2.
        grid.getChildAt(2).performClick();
        assertOpensStorePage(exit, "com.example.app2");

        // Back does not leave at once but shows a dialog: its no button starts
        // U_Video_MainActivity, its yes button finishes the exit screen.
        exit.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_no).performClick();
        assertEquals(U_Video_MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        ask.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void theThankYouSliderLoopsOverTheMoreApps() {
        ThankYou_Activity thanks = Robolectric.buildActivity(ThankYou_Activity.class).setup().get();
        RecyclerView slider = thanks.findViewById(R.id.slider1);
        Support.await(() -> slider.getChildCount() > 1);
        // It starts at position 2, the last app; position 3 is the first again.
        assertEquals("Daily Quotes", text(slider.getChildAt(0), R.id.local_app_name));
        assertEquals("Photo Frames", text(slider.getChildAt(1), R.id.local_app_name));

        // The second visible card is position 3, which wraps to the first app, so the store page
        // is com.example.app0.
        slider.getChildAt(1).performClick();
        assertOpensStorePage(thanks, "com.example.app0");

        // Here the no button leads to Tap_To_Start_Activity instead, and yes finishes the screen.
        thanks.findViewById(R.id.no).performClick();
        assertEquals(Tap_To_Start_Activity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
        thanks.findViewById(R.id.yes).performClick();
        assertTrue(thanks.isFinishing());
    }
}
