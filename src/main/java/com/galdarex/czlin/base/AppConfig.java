/*
 * Mixin whose default methods run a task on the main looper after a delay, or run it on the shared
 * background executor.
 */
package com.galdarex.czlin.base;

import android.os.Handler;
import android.os.Looper;

import com.galdarex.czlin.thread.ExecutorUtils;

public interface AppConfig {
    default void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    default void runInBackground(Runnable runnable) {
        ExecutorUtils.getExecutor().execute(runnable);
    }
}
