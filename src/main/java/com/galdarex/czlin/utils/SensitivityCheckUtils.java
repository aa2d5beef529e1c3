/*
 * Sensitive-word check of a text against the server's word list; the listener hears on the main
 * thread: 0 = clean, 1 = words found (listed), 2 = the check failed.
 */
package com.galdarex.czlin.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.listener.SensitivityCheckListener;
import com.galdarex.czlin.chat.socket.ApiClient;

import java.util.List;

public class SensitivityCheckUtils {

    public static void sensitivityCheck(Context context, String text, SensitivityCheckListener listener) {
        ApiClient.tool("sensitive", new JSONObject().fluentPut("content", text), ApiClient.checked(new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                List<String> words = JSON.parseObject(s).getJSONObject("data").getJSONArray("words").toJavaList(String.class);
                listener.checkText(words.isEmpty() ? 0 : 1, words, s);
            }

            @Override
            public void onFailed(String msg) {
                listener.checkText(2, null, msg);
            }
        }));
    }
}
