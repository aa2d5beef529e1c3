// Stands for mobile-ffmpeg's AsyncSingleFFmpegExecuteTask: runs one command on the given executor, then reports code and output (on that thread).
package com.arthenica.mobileffmpeg.util;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.util.concurrent.Executor;

public class AsyncSingleFFmpegExecuteTask {
    private final String command;
    private final SingleExecuteCallback callback;

    public AsyncSingleFFmpegExecuteTask(String command, SingleExecuteCallback callback) {
        this.command = command;
        this.callback = callback;
    }

    public void executeOnExecutor(Executor executor) {
        executor.execute(() -> {
            int rc = FFmpeg.execute(command);
            if (callback != null) callback.apply(rc, Config.getLastCommandOutput());
        });
    }
}
