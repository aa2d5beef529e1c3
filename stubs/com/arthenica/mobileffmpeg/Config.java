// Stands for mobile-ffmpeg's Config: the last command's output and statistics.
package com.arthenica.mobileffmpeg;

public class Config {
    static volatile String lastCommandOutput = "";
    static volatile Statistics lastStatistics = new Statistics();

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    public static void resetStatistics() {
        lastStatistics = new Statistics();
    }
}
