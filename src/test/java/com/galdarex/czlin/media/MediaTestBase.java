/*
 * Base for media tests: through NetTestBase each test gets a running BackendServer and a
 * signed-out user, and this class adds camera and storage permissions, an external directory and
 * 1.5 s of main-looper time before the test body runs. Screens built with open() are recorded in a
 * list and destroyed after the test. signIn() starts the app's login and blocks on
 * NetTestBase.await until UserManager reports it. ffmpeg() runs the ffmpeg executable on the host
 * to write short tone or tone-plus-picture files into the temp directory.
 */
package com.galdarex.czlin.media;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdarex.czlin.net.NetTestBase;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** NetTestBase's backend stand-in; permissions granted (an external volume for the all-files check). */
public abstract class MediaTestBase extends NetTestBase {
    /**
     * Controllers of the activities built by open(), in the order they were opened; tearDownMedia
     * destroys each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUpMedia() {
        // Granted on the application's shadow before any screen is built, so permission checks in
        // the screens under test find these already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("external");
        Utils.isFastDoubleClick(0);
        // Advances the paused main looper's clock by 1500 ms and runs every task due in that
        // window, so work posted during setup is done before the test body starts.
        idle(1500);
    }

    @After
    public void tearDownMedia() {
        // JUnit runs a subclass's @After before NetTestBase.stopServer, so these screens are torn
        // down while the server is still up.
        for (ActivityController<?> c : opened) c.destroy();
    }

    /** Opens a screen that is destroyed after the test (its pages leave the process-wide RxBus). */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist by the time the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded before returning, so the screen is destroyed in tearDownMedia even if the test
        // fails after this call.
        opened.add(controller);
        return controller.get();
    }

    /**
     * Moves only the looper's simulated clock forward; unlike await it does not wait in real time,
     * so answers from background threads may not have arrived yet.
     */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Blocks for up to the 30 s that await allows, and then fails the test if UserManager still
     * reports no login.
     */
    protected static void signIn(Activity activity) throws InterruptedException {
        Utils.goLogin(activity);
        await(() -> UserManager.getInstance().isLogin());
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if root has no view with that id.
     */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A short clip made with the system's ffmpeg (tone, plus a colour picture for .mp4). */
    protected static File ffmpeg(String name, int secs) throws Exception {
        // The nanoTime prefix gives each call its own file, so two clips with the same name don't
        // overwrite each other; the name's extension sets the format ffmpeg writes.
        File out = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + name);
        // ffmpeg's lavfi source for a 440 Hz sine tone lasting secs seconds.
        String src = "sine=frequency=440:duration=" + secs;
        // An .mp4 name gets a second lavfi input, a 64x64 blue frame of the same length, encoded
        // as mpeg4 video with aac audio, and -shortest ends the file with the shorter input; any
        // other name gets the tone only. -y overwrites an existing file.
        ProcessBuilder pb = name.endsWith(".mp4")
                ? new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", src, "-f", "lavfi", "-i",
                "color=c=blue:s=64x64:d=" + secs, "-shortest", "-c:v", "mpeg4", "-c:a", "aac", "-y", out.getPath())
                : new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", src, "-y", out.getPath());
        // inheritIO sends ffmpeg's error output to the test console, and a non-zero exit code
        // fails the test; start() throws IOException when no ffmpeg can be run.
        assertTrue(pb.inheritIO().start().waitFor() == 0);
        // The file is removed when the JVM exits, not at the end of the test.
        out.deleteOnExit();
        return out;
    }
}
