/*
 * Static media helpers. One reads a file's duration in milliseconds through a temporary
 * MediaPlayer. The other starts an MP3 conversion by constructing an Mp3Converter, whose
 * constructor does all the work.
 */
package com.galdarex.czlin.media;

import android.media.MediaPlayer;

import com.galdarex.czlin.api.callback.ApiCallback2;

import java.io.IOException;

public class MediaUtils {

    public enum OperationType {
        CHANGESPEED, JOINTVIDEO
    }

    public static final int RESULT_SUCCESS = 0;

    public static final int REQUEST_CODE_CONVERT = 188;

    /**
     * Returns 0 for a null or empty path, or when setDataSource or prepare throws IOException.
     * The player is stopped only once prepared, and is always reset and released.
     */
    private static long getDurationMillis(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return 0;
        }
        long duration;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
            duration = player.getDuration();
            player.stop();
        } catch (IOException e) {
            duration = 0;
        }
        player.reset();
        player.release();

        return duration;
    }

    public static int getDurationInt(String filePath) {
        if (filePath == null || "".equals(filePath)) {
            return 0;
        }
        // Narrows the long millisecond value to int by a plain cast.
        return (int) getDurationMillis(filePath);
    }

    public interface ConvertCallback {

        void onResult(int resultCode, String description);

        void onProgress(int progress);

    }

    public static void convertToMp3(String inputPath, String outputPath, ApiCallback2 apiCallback2) {
        new Mp3Converter(inputPath, outputPath, apiCallback2);
    }
}
