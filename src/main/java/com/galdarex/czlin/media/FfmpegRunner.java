/*
 * Base for FFmpeg jobs. Subclasses set the command field and call runCommand, which runs the
 * command on AsyncTask's thread pool and passes its return code and output to the callback.
 */
package com.galdarex.czlin.media;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.util.AsyncSingleFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.util.SingleExecuteCallback;

public class FfmpegRunner {
    public static final boolean LOGGING_ENABLED = true;

    protected String command = "";
    protected Statistics statistics = null;
    protected String tag;
    protected MediaUtils.ConvertCallback callback;
    protected String outputPath;
    protected String[] arguments;

    protected boolean cancelled = false;

    public void runCommand(SingleExecuteCallback executeCallback, String command) {
        new AsyncSingleFFmpegExecuteTask(command, executeCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * FFmpeg.cancel takes no argument, so it is not tied to this instance's task.
     */
    public void cancel() {
        FFmpeg.cancel();
    }

    /**
     * Clears the library's collected statistics. Mp3Converter calls this before running its
     * command.
     */
    public void resetConfig() {
        Config.resetStatistics();
    }
}
