package com.galdarex.czlin.writing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galdarex.czlin.net.NetTestBase;

/** NetTestBase's backend stand-in, and a click that ButterKnife takes. */
public abstract class WritingTestBase extends NetTestBase {

    /** ButterKnife drops a click until the main looper has run since the last one, so run it on both sides. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
