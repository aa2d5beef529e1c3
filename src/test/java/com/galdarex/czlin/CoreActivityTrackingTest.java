/*
 * Runs real activity lifecycles under Robolectric to check XzdApplication's foreground tracking.
 * It covers the foreground flag, the current activity, and ConfigManager.foregroundCount rising
 * once per entry to the foreground. It also checks that a destroyed activity is removed from the
 * application's private list.
 */
package com.galdarex.czlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdarex.czlin.core.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTrackingTest {
    @Test
    public void tracksForegroundAndPendingRestart() throws Exception {
        XzdApplication app = (XzdApplication) RuntimeEnvironment.getApplication();
        ConfigManager config = ConfigManager.getInstance();
        // Counts are checked against this baseline because the shared ConfigManager may carry
        // counts from earlier tests.
        int before = config.foregroundCount;
        app.setPendingRestart(true);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.isAppInForeground());
        assertSame(first.get(), XzdApplication.currentActivity);
        assertEquals(before + 1, config.foregroundCount);
        // A second screen opening and closing while the first stays visible must not count as a
        // new entry.
        Robolectric.buildActivity(Activity.class).setup().stop();
        assertEquals(before + 1, config.foregroundCount);
        first.stop();
        assertFalse(app.isAppInForeground());

        // Restarting and then destroying the first screen must drop it from the list, which is
        // read below by reflection.
        first.start().stop().destroy();
        Field activities = XzdApplication.class.getDeclaredField("activities");
        activities.setAccessible(true);
        assertFalse(((List<?>) activities.get(app)).contains(first.get()));
    }
}
