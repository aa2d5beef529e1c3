/*
 * Download manager: fetches a URL through the shared client into dir + fileName on a worker and
 * tells the listener on the main thread.
 */
package com.galdarex.czlin.manager;

import android.os.Handler;
import android.os.Looper;

import com.galdarex.czlin.net.api.ApiConfig;
import com.galdarex.czlin.thread.ExecutorUtils;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    /** An answer without content (e.g. an unknown file) counts as a failure. */
    public void download(String url, String dir, String fileName, Download.Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorUtils.getExecutor().execute(() -> {
            try {
                Request request = new Request.Builder().url(url).build();
                Response response = ApiConfig.getInstance().newCall(request).execute();
                new File(dir).mkdirs();
                long size;
                try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, fileName)))) {
                    size = sink.writeAll(response.body().source());
                }
                response.close();
                if (size == 0) throw new java.io.IOException("下载内容为空");
                main.post(listener::onSuccess);
            } catch (Exception e) {
                main.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }
        });
    }
}
