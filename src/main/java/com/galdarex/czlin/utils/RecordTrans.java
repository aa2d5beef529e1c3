/*
 * Speech to text of a remote media URL or of a local audio/video file, which is first converted to
 * MP3 and uploaded as Base64. The callback hears on the main thread: 2 + text, 3 + the server's
 * refusal (e.g. free uses spent, "...已用尽"), 4 + any other failure.
 */
package com.galdarex.czlin.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.api.callback.ApiCallback2;
import com.galdarex.czlin.callback.listener.RecordTransCallback;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.socket.ApiClient;
import com.galdarex.czlin.media.MediaUtils;

import java.io.File;

/**
 * Each instance binds one context and one callback. Every startRecordTrans call on it reports to
 * that same callback.
 */
public class RecordTrans {

    private final Context context;
    private final RecordTransCallback callback;

    public RecordTrans(Context context, RecordTransCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * A remote URL goes straight to the server under "url". A local file is first converted to MP3
     * and sent under "audio".
     */
    public void startRecordTrans(String urlOrPath, boolean isLocalFile) {
        if (!isLocalFile) {
            send("url", urlOrPath);
            return;
        }
        // The file name is fixed, so each conversion overwrites the previous one. Two calls
        // running at once share the same file.
        File mp3 = new File(context.getCacheDir(), "record.mp3");
        // The conversion callbacks may come on another thread, so failures found here are posted
        // to the main thread before the callback runs.
        Handler main = new Handler(Looper.getMainLooper());
        MediaUtils.convertToMp3(urlOrPath, mp3.getPath(), new ApiCallback2() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Reads the converted MP3 only after the conversion reports success. An error
                    // while reading it becomes result 4.
                    send("audio", FileUtil.toBase64(mp3));
                } catch (Exception e) {
                    main.post(() -> callback.onRecordResult(4, "音频读取失败"));
                }
            }

            @Override
            public void onFailed(String msg) {
                main.post(() -> callback.onRecordResult(4, msg));
            }
        });
    }

    private void send(String key, String value) {
        // Calls the "asr" tool with a body of a single key: {"url": ...} or {"audio": base64}.
        ApiClient.tool("asr", new JSONObject().fluentPut(key, value), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject answer = JSON.parseObject(s);
                // Only code 0 counts as success, and the text is then read from data.text. Any
                // other code passes the server's message through with 3.
                if (answer.getIntValue("code") == 0) {
                    callback.onRecordResult(2, answer.getJSONObject("data").getString("text"));
                } else {
                    callback.onRecordResult(3, answer.getString("message"));
                }
            }

            @Override
            public void onFailed(String msg) {
                callback.onRecordResult(4, msg);
            }
        });
    }
}
