package com.galdarex.czlin.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdarex.czlin.network.db.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** Starts the backend stand-in around each test, signed out; await() runs the main looper until a condition holds. */
@RunWith(RobolectricTestRunner.class)
public abstract class NetTestBase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        UserManager user = UserManager.getInstance();
        user.userId = user.vipStatus = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The one wait of all tests: runs the main looper, its clock keeping pace with real time, and fails if done never holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
