package com.galdarex.czlin.writing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galdarex.czlin.net.NetTestBase;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** NetTestBase's backend stand-in; await() here also moves the main looper's clock, for delayed typing. */
public abstract class WritingTestBase extends NetTestBase {

    /** ButterKnife drops a click until the main looper has run since the last one, so run it on both sides. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }
}
