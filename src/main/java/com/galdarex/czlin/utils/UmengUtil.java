/*
 * Sends analytics events through MobclickAgent.onEvent, with thin overloads taking a bare event
 * id, an id plus a string label, or an id plus a key/value map. The higher-level helpers build a
 * label string from page and function names or a timing value. They fetch the context from
 * XzdApplication.getInstance() and pass any exception's message to LogHelper.error, so callers
 * never see a failure from tracking.
 */
package com.galdarex.czlin.utils;

import android.content.Context;

import com.galdarex.czlin.XzdApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import sdk.util.logging.LogHelper;

public class UmengUtil {

    public final static String EXTRACT_TIME = "extract_time";// 提取时间

    public final static String USER_INTENT = "user_intent";// 用户意图

    public final static String LOG = "LOG";// 埋点日志

    /**
     * Each overload passes its arguments straight through; the caller supplies the context and an
     * id such as USER_INTENT or EXTRACT_TIME.
     */
    public static void event(Context context, String id) {

        MobclickAgent.onEvent(context, id);

    }

    public static void event(Context context, String id, String label) {
        MobclickAgent.onEvent(context, id, label);
    }

    public static void event(Context context, String id,
                             HashMap<String, String> param) {
        MobclickAgent.onEvent(context, id, param);
    }

    public static void exportEvent(String funcName) {
        try {
            event(XzdApplication.getInstance(), USER_INTENT, "成功创作 "
                    + "功能名:" + funcName);

        } catch (Exception e) {
            LogHelper.error(e.getMessage());

        }

    }

    /**
     * The label is built by string concatenation, so a null pageName or funcName appears as the
     * text null rather than raising an error.
     */
    public static void exportEvent(String pageName, String funcName) {
        try {
            LogHelper.info("点击事件 " + "页面:" + pageName + " ;功能名:" + funcName
                    + "false");
            event(XzdApplication.getInstance(), USER_INTENT, "点击事件 "
                    + "页面：" + pageName + " ;功能名:" + funcName);

        } catch (Exception e) {
            LogHelper.error(e.getMessage());

        }

    }

    public static void exportEventLog(String pageName, String funcName) {
        try {
            LogHelper.info("点击事件 " + "页面:" + pageName + " ;功能名:" + funcName
                    + "false");
            event(XzdApplication.getInstance(), USER_INTENT, "点击事件 "
                    + "页面：" + pageName + " ;功能名:" + funcName);

        } catch (Exception e) {
            LogHelper.error(e.getMessage());

        }

    }

    /**
     * The same extractTime string is written to the log and sent as the event label under
     * EXTRACT_TIME.
     */
    public static void extractEvent(String extractTime) {
        try {

            LogHelper.info(extractTime);
            event(XzdApplication.getInstance(), EXTRACT_TIME, extractTime);
        } catch (Exception e) {
            LogHelper.error(e.getMessage());
        }
    }

}
