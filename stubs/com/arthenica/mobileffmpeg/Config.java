// Stands for mobile-ffmpeg's Config: the last command's output (no statistics are gathered).
package com.arthenica.mobileffmpeg;

public class Config {
    static volatile String lastCommandOutput = "";

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    public static void resetStatistics() {
    }
}
