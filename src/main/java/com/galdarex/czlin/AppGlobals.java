package com.galdarex.czlin;

public class AppGlobals {
    public static String cachedChannel;
    /** Ad-tracker id. */
    public static String cachedAppName;
    /** Holds the OAID. */
    public static String cachedUserId;
    public static String sourceTag;
}
