// Stands for mobile-ffmpeg's SingleExecuteCallback (from its sample app's util package).
package com.arthenica.mobileffmpeg.util;

public interface SingleExecuteCallback {
    void apply(int returnCode, String commandOutput);
}
