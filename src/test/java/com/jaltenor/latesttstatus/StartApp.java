/*
 * Drives the app from its launch intent through the two start screens to the category list and
 * prints each screen's visible text. Each step waits until the current activity has recorded an
 * intent, then builds the activity that intent names. The network and storage permission are set
 * up first, before any screen is created.
 */
package com.jaltenor.latesttstatus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The README's start command (not one of the tests): starts the app as a phone would, against the
 * stub server, goes on as a user would to the category list and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the first activity is built, so every screen created afterwards sees the
        // permission as granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The shadow ConnectivityManager then reports a connected Wi-Fi network as active to any
        // code that checks connectivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launch screen starts the next one without a click, so this only waits for the intent
        // it records.
        screen = show(next(screen));
        screen.findViewById(R.id.btnStart).performClick();
        screen = show(next(screen));
        screen.findViewById(R.id.btnTapToStart).performClick();
        // Built directly rather than through show, so printing waits until the asynchronously
        // filled category list has rows.
        Activity main = Robolectric.buildActivity(U_Video_MainActivity.class, next(screen)).setup().get();
        RecyclerView categories = main.findViewById(R.id.rvCategory);
        // Pumps the main looper until at least one category row is laid out; after 15 seconds the
        // assertion in await fails the run.
        Support.await(() -> categories.getChildCount() > 0);
        print(main);
    }

    /**
     * Waits with peekNextStartedActivity, which leaves the intent in place, then takes it with
     * getNextStartedActivity, which removes it, so each intent is followed once.
     */
    private static Intent next(Activity from) {
        Support.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The component's class name must name an Activity; asSubclass throws ClassCastException
        // otherwise.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that skips an invisible or gone view together with its whole subtree;
     * buttons are TextViews too, so their labels print.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // The instanceof test in the condition makes the loop run zero times for a view that is
        // not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
