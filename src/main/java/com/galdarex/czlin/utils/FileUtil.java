/*
 * File helpers built on java.io and Okio. exportTxt builds a path in the works folder and writes
 * through saveFile, then reports the outcome in a Toast. The other helpers delete a folder's
 * contents, check whether a file exists and what size it is, and read a whole file as Base64 for
 * upload, as RecordTrans does.
 */
package com.galdarex.czlin.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

public class FileUtil {
    /**
     * Writes the text to a new .txt file in the works folder and tells the user where it is.
     */
    public static void exportTxt(String text, Activity activity) {
        // The name is the current time in milliseconds, so exports never overwrite each other
        // unless two land in the same millisecond.
        String path = CommonConfig.getWorksPath() + System.currentTimeMillis() + ".txt";
        if (saveFile(path, text, false)) {
            // The storage root is cut out of the shown path, so ".../0/czlin/works/<millis>.txt"
            // appears as "/czlin/works/<millis>.txt".
            Toast.makeText(activity, "导出成功，保存路径：" + path.replace(SDCardHelper.getExternalStorageDirectory(), ""), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "导出失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean saveFile(String path, String content, boolean append) {
        File file = new File(path);
        // Creates any missing parent folders first. Its result is ignored because it is false when
        // the folders already exist.
        file.getParentFile().mkdirs();
        // append=false truncates an existing file. The writer uses the platform's default charset.
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes everything inside the folder; the folder itself stays.
     */
    public static void delAllFile(String path) {
        // listFiles is null when the path does not exist, is not a directory or cannot be read.
        // Then nothing is deleted.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Empties a subfolder first, because File.delete cannot remove a directory that
                // still has entries.
                delAllFile(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    public static long getFileSize(Context context, String path) {
        // Returns 0 for a file that does not exist.
        return new File(path).length();
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    public static String toBase64(File file) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            // Reads the whole file into memory before encoding. NO_WRAP keeps the result on one
            // line for a JSON field.
            return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        }
    }
}
