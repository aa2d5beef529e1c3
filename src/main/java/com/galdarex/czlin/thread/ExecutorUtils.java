/*
 * Shares one cached pool that reuses idle threads and adds new ones when all are busy.
 */
package com.galdarex.czlin.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorUtils {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
