/*
 * Text recognition of an image: the image goes up as Base64 and onResult gets, on the main thread,
 * {"words_result":[{"words": line}, ...]}, or {"error_msg": ...} on failure.
 */
package com.galdarex.czlin.camera;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.socket.ApiClient;
import com.galdarex.czlin.net.api.ApiConfig;
import com.galdarex.czlin.utils.FileUtil;

import java.io.File;

public class OcrRecognizer {

    public interface OcrCallback {
        void onResult(String json);
    }

    /**
     * The whole file is encoded before any network call. A read failure reports {"error_msg": ...}
     * at once, on the caller's thread rather than the main thread.
     */
    public static void recognize(Context context, String imagePath, OcrCallback callback) {
        String image;
        try {
            image = FileUtil.toBase64(new File(imagePath));
        } catch (Exception e) {
            callback.onResult(new JSONObject().fluentPut("error_msg", "图片读取失败").toJSONString());
            return;
        }
        // Posts raw JSON {"image": Base64} without the common params or an envelope. onResult gets
        // the server's answer as it is, and a failed or non-JSON answer becomes {"error_msg":
        // "请求失败"}.
        ApiClient.post(ApiConfig.serverUrl + "/tool/ocr", new JSONObject().fluentPut("image", image).toJSONString(), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailed(String msg) {
                callback.onResult(new JSONObject().fluentPut("error_msg", msg).toJSONString());
            }
        });
    }
}
