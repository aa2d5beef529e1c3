/*
 * Converts an audio file to MP3 with FFmpeg and reports success or failure to an ApiCallback2.
 */
package com.galdarex.czlin.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.arthenica.mobileffmpeg.util.SingleExecuteCallback;
import com.galdarex.czlin.api.callback.ApiCallback2;

public class Mp3Converter extends FfmpegRunner {

    public Mp3Converter(final String inputPath, final String outputPath, final ApiCallback2 apiCallback2) {
        // Both paths are quoted so spaces survive. Output is 16000 Hz, two channels, libmp3lame at
        // quality 4, and -y overwrites an existing file.
        command = " -i \"" + inputPath + "\" -ar 16000 -ac 2 -acodec libmp3lame -q:a 4 -y \"" + outputPath + "\"";
        resetConfig();
        // The command starts from a message handled on the main looper, so the constructor returns
        // before the task is launched.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                runCommand(new SingleExecuteCallback() {
                    @Override
                    public void apply(int result, String message) {
                        // Any code other than 0 goes to onFailed.
                        if (result == MediaUtils.RESULT_SUCCESS) {
                            apiCallback2.onSuccess(outputPath);
                        } else {
                            apiCallback2.onFailed("导出MP4文件失败");
                        }
                    }
                }, command);
            }
        }.sendEmptyMessage(0);
    }
}
