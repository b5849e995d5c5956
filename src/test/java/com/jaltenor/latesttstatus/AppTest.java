/*
 * Holds two Robolectric checks. The first requires that the application the runner starts is the
 * MyApplication singleton, with a working database, font asset and request queue. The second
 * requires that PreUtils values persist across instances until clearSession.
 */
package com.jaltenor.latesttstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import com.jaltenor.latesttstatus.common.PreUtils;
import com.jaltenor.latesttstatus.localad.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theApplicationOpensTheDatabaseFontAndRequestQueue() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertTrue(MyApplication.databaseHelper.getWritableDatabase().isOpen());
        assertNotNull(Typeface.createFromAsset(app.getAssets(), "fonts/MyFont.ttf"));
        // Two calls must return the same queue, so the queue is created once and then reused.
        assertSame(app.getRequestQueue(), app.getRequestQueue());
    }

    @Test
    public void preferencesKeepTheAdSlotsAndLoginUntilTheSessionIsCleared() {
        PreUtils prefs = new PreUtils(RuntimeEnvironment.getApplication());
        prefs.setFb_Full1("full-1");
        prefs.setFb_Native5("native-5");
        prefs.setFb_banner9("banner-9");
        prefs.setIsLoginDone(true);

        // A second instance reads the same values, which shows they are stored and not held in the
        // object. An unset slot such as Full2 reads as an empty string.
        PreUtils again = new PreUtils(RuntimeEnvironment.getApplication());
        assertEquals("full-1", again.getFb_Full1());
        assertEquals("", again.getFb_Full2());
        assertEquals("native-5", again.getFb_Native5());
        assertEquals("banner-9", again.getFb_banner9());
        assertTrue(again.getIsLoginDone());

        // Clearing through one instance is seen by the other, and the login flag falls back to
        // false.
        again.clearSession();
        assertEquals("", prefs.getFb_Full1());
        assertEquals("", prefs.getFb_banner9());
        assertFalse(prefs.getIsLoginDone());
    }
}
