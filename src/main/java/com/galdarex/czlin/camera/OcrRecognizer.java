/*
 * Text recognition of an image: the image goes up as Base64 and onResult gets, on the main thread,
 * {"words_result":[{"words": line}, ...]}, or {"error_msg": ...} on failure.
 */
package com.galdarex.czlin.camera;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.socket.Node;
import com.galdarex.czlin.net.api.ArgumentNode;

import java.io.File;

import okio.BufferedSource;
import okio.Okio;

public class OcrRecognizer {

    public interface OcrCallback {
        void onResult(String json);
    }

    public static void recognize(Context context, String imagePath, OcrCallback callback) {
        String image;
        try (BufferedSource source = Okio.buffer(Okio.source(new File(imagePath)))) {
            image = Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            callback.onResult(new JSONObject().fluentPut("error_msg", "图片读取失败").toJSONString());
            return;
        }
        Node.post(ArgumentNode.serverUrl + "/tool/ocr", new JSONObject().fluentPut("image", image).toJSONString(), new RequestCallback() {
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
