/*
 * Download manager: fetches a URL through the shared client into dir + fileName on a worker and
 * tells the listener on the main thread.
 */
package com.galdarex.czlin.manager;

import android.os.Handler;
import android.os.Looper;

import com.galdarex.czlin.net.api.ArgumentNode;
import com.galdarex.czlin.thread.ExecutorUtils;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;
import u5b4eu9246u885au650fu85fdu8bb6.u5f3cu8657u6f37;
import u5b4eu9246u885au650fu85fdu8bb6.u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659;

public class Context3 {

    private static final Context3 INSTANCE = new Context3();

    public static Context3 getInstance() {
        return INSTANCE;
    }

    /** An answer without content (e.g. an unknown file) counts as a failure. */
    public void download(String url, String dir, String fileName, NodeVisitor.TreeRewriter listener) {
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorUtils.getExecutor().execute(() -> {
            try {
                u5f3cu8657u6f37 request = new u5f3cu8657u6f37.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2().皑唡禙脱羉倔(url).婡锉窦();
                u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 response = ArgumentNode.getInstance().婡锉窦(request).玃軁快珙啧鑜牆畢();
                new File(dir).mkdirs();
                long size;
                try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, fileName)))) {
                    size = sink.writeAll(response.煋扨嘛舓矅().source());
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
