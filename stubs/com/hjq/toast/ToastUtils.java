// Stands for hjq's ToastUtils: shows a Toast on the main thread (through the base library's ToastUtils).
package com.hjq.toast;

import android.app.Application;

public class ToastUtils {
    private static Application application;
    private static boolean debugMode;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void show(CharSequence text) {
        com.om.baseutils.toast.ToastUtils.show(application, String.valueOf(text));
    }
}
