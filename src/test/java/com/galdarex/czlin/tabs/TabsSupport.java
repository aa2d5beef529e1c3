/*
 * Static helpers shared by the Tabs tests: running the main looper, hosting a fragment in a blank
 * FragmentActivity, following the activity a screen started, reading a TextView, and resetting
 * process-wide state before each test.
 */
package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdarex.czlin.network.db.UserManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Helpers of the Tabs tests: hosting fragments, reading texts. */
final class TabsSupport {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once; the idle after it runs whatever the fragment
        // posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // This call removes the intent from the queue, so a second next on the same activity sees
        // the following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The null check comes first so a missing start fails with the message "null" instead of
        // throwing.
        assertTrue(String.valueOf(intent), intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        // The same intent is reused so the started screen gets the extras the caller put in.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Process-wide state outlives a test: the user store starts signed out, and ButterKnife's click
     * debounce, whose re-enabling post a finished test's looper drops, is enabled again.
     */
    static void reset() {
        UserManager user = UserManager.getInstance();
        // Chained assignment sets all four fields to the empty string.
        user.userId = user.nickName = user.vipStatus = user.vipEndTime = "";
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so no instance is passed.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
