/*
 * Resolves a short-video share text to its media: the server takes the first link in the text and
 * answers {"code":0,"data":{"url": media URL}}, handed to onSuccess whole on the main thread.
 */
package com.galdarex.czlin.core.parse;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.api.callback.ApiCallback2;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.socket.ApiClient;

public class VideoParser {

    public VideoParser(Context context) {
    }

    public void parse(String share, ApiCallback2 callback) {
        ApiClient.tool("parse", new JSONObject().fluentPut("content", share), ApiClient.checked(new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        }));
    }
}
