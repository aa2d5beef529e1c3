/*
 * Requests by code to the chat API: {"cmd": code, "base": common params, "param": the given JSON},
 * encoded with Base64DES keyed by the code. On the main thread, onSuccess gets the answer's
 * "data" as JSON text (code 0), else onFailed(message).
 */
package com.galdarex.czlin.chat.socket;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galdarex.czlin.AppConfig;
import com.galdarex.czlin.api.callback.ApiCallback2;
import com.galdarex.czlin.chat.callback.RequestCallback;

public class ApiRequest {

    public static void request(Context context, String code, String json, int flag, ApiCallback2 callback) {
        String url = "https://api.service.example/chat/api3/c=" + code + "&v=4&a=" + AppConfig.appId;
        ApiClient.post(url, ApiClient.envelope(code, code, JSON.parse(json)), ApiClient.checked(new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(JSON.parseObject(s).getString("data"));
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        }));
    }
}
