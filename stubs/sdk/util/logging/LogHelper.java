// Stands for the app's logger (KLog-style) over android.util.Log.
package sdk.util.logging;

import android.util.Log;

public class LogHelper {
    private static boolean show = true;
    private static String tag = "LogHelper";

    public static void init(boolean isShowLog, String defaultTag) {
        show = isShowLog;
        tag = defaultTag;
    }

    public static void d(Object msg) {
        log(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (show) Log.e(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(tag, msg);
    }

    public static void log(String logTag, String msg) {
        if (show) Log.d(logTag, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (show) Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void saveResponse(String response) {
        log("response", response);
    }
}
