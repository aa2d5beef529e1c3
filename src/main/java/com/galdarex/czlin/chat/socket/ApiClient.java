/*
 * Business requests: {"cmd": name of the code, "base": common params, "param": params}, encoded
 * with Base64DES keyed by the code, posted to bizUrl + path + "?c=CODE". The answer
 * {"code", "message", "data"} reaches the callback on the main thread: onSuccess(whole answer) for
 * code 0, else onFailed(message).
 */
package com.galdarex.czlin.chat.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.net.api.ApiConfig;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.utils.Base64DES;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {

    public static void request(Context context, String path, String code, HashMap<String, Object> params, RequestCallback callback) {
        post(ApiConfig.bizUrl + path + "?c=" + code, envelope(ApiConfig.lookupApiName(code), code, params), checked(callback));
    }

    /** {"cmd", "base": common params, "param"}, encoded with Base64DES keyed by the code. */
    static String envelope(String cmd, String code, Object param) {
        JSONObject json = new JSONObject();
        json.put("cmd", cmd);
        json.put("base", ApiConfig.getBase());
        json.put("param", param);
        return Base64DES.encrypt(json.toJSONString(), code);
    }

    /** Posts {"base": common params, fields...} to serverUrl + "/tool/" + name. */
    public static void tool(String name, JSONObject fields, RequestCallback callback) {
        post(ApiConfig.serverUrl + "/tool/" + name, fields.fluentPut("base", ApiConfig.getBase()).toJSONString(), callback);
    }

    /** Hands an answer on to onSuccess when its code is 0, else its message to onFailed. */
    public static RequestCallback checked(RequestCallback callback) {
        return new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject answer = JSON.parseObject(s);
                if (answer.getIntValue("code") == 0) {
                    callback.onSuccess(s);
                } else {
                    callback.onFailed(answer.getString("message"));
                }
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        };
    }

    /**
     * Posts body through the shared client on a worker. On the main thread: onSuccess(answer)
     * for any JSON answer, else onFailed("请求失败").
     */
    public static void post(String url, String body, RequestCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorUtils.getExecutor().execute(() -> {
            try {
                Response response = newCall(url, body).execute();
                String answer = response.body().string();
                response.close();
                JSON.parseObject(answer);
                main.post(() -> callback.onSuccess(answer));
            } catch (Exception e) {
                main.post(() -> callback.onFailed("请求失败"));
            }
        });
    }

    /** A JSON POST of body to url on the shared client. */
    static Call newCall(String url, String body) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body))
                .build();
        return ApiConfig.getInstance().newCall(request);
    }
}
