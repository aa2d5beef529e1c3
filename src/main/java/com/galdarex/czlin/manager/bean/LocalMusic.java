/*
 * Formats a millisecond duration as zero-padded minutes and seconds, dropping any leftover
 * milliseconds.
 */
package com.galdarex.czlin.manager.bean;

import java.util.Locale;

public class LocalMusic {
    /** Milliseconds as "mm:ss", e.g. 83000 gives "01:23". */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
