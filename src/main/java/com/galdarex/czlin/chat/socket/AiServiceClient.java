/*
 * Sends encrypted JSON POST requests to a remote chat service on a shared background executor and
 * passes the raw response text to a RequestCallback. Each request method builds an envelope with
 * "cmd", "base" and "param" keys, encrypts the serialized JSON, and posts it through a newly built
 * OkHttpClient. The worker thread then blocks until the body has been read. Callbacks therefore
 * run on the executor thread, not on the caller's thread. The volatile call field is the one piece
 * of state shared between threads: generateAiImage writes it and cancel reads it.
 */
package com.galdarex.czlin.chat.socket;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galdarex.czlin.AppConfig;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.utils.Base64DES;
import com.galdarex.czlin.utils.CryptoHelper;
import com.galdarex.czlin.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import sdk.util.logging.LogHelper;

public class AiServiceClient {

    Context context;
    /**
     * Written on the executor thread and read by cancel() from any thread, which is why it is
     * volatile. Only generateAiImage assigns it, so cancel() reaches the most recently started
     * image request and no other.
     */
    volatile Call call;

    public AiServiceClient(Context context) {
        this.context = context;
    }

    /**
     * Returns immediately. The request runs on the executor, and the result or failure arrives
     * later through callback on that worker thread.
     */
    public void generateAiImage(HashMap<String,Object> param, RequestCallback callback) {

        ExecutorUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // The query is built by concatenation: with appId "x" the URL ends in
                // "c=1013&v=4&a=x".
                String url = "https://api.service.example/chat/api3/c="+1013+"&v="+4+"&a="+AppConfig.appId;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd", "aiImage");
                jsonObject.put("base", Utils.getBaseInfo());
                jsonObject.put("param", param);

                String json = jsonObject.toJSONString();

                // The second argument to encrypt is the same number as the c= value in the URL;
                // fetchFreeTimes uses the same pairing with 1016.
                String postData = Base64DES.encrypt(json,"1013");

                LogHelper.log(url);
                LogHelper.log(json);
                LogHelper.log(postData);

                // The body is the encrypted string rather than the plain JSON, although the media
                // type still says JSON.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData);

                Request request = new Request.Builder()
                        .url(url)
                        .header("Content-Type","application/json; charset=utf-8")
                        .post(body)
                        .build();

                try {
                    // The connect, write and read phases may each take up to 180 seconds before
                    // OkHttp throws. The exception is caught below and reported through onFailed.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(180L, TimeUnit.SECONDS)
                            .writeTimeout(180L, TimeUnit.SECONDS)
                            .readTimeout(180L, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                            .build();

                    // kept in the field so that cancel() can abort it
                    call = client.newCall(request);

                    // Blocks the worker thread. If cancel() runs during the request, execute
                    // throws an IOException and the catch block reports failure.
                    Response response = call.execute();

                    // Reads the whole body into memory. Any HTTP status reaches onSuccess with its
                    // body text; only exceptions lead to onFailed.
                    String returnStr = response.body().string();
                    response.close();

                    LogHelper.log(returnStr);

                    callback.onSuccess(returnStr);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Timeouts, I/O errors and cancellation all produce the same fixed message.
                    // The exception detail goes only to the stack trace.
                    callback.onFailed("请求失败");
                }
            }
        });

    }

    /**
     * Follows the same flow as generateAiImage but uses another endpoint, Gson serialization, base
     * data from ChatStreamClient and CryptoHelper encryption. Its Call is never stored, so
     * cancel() cannot abort it.
     */
    public void createTextImage(Map<String, Object> param, RequestCallback callback) {
        ExecutorUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                String appId = AppConfig.appId;
                // t= is the current Unix time in seconds; for example, 1700000000123 ms becomes
                // 1700000000.
                String url = "https://api.service.example/tuiwen/tts/api/c=13023&v=9.1&a=" + appId + "&t=" + (System.currentTimeMillis() / 1000);
                Map<String, Object> params = new HashMap<>();
                params.put("cmd", "textCreateImgV2");
                params.put("base", ChatStreamClient.getInstance().baseParams());
                params.put("param", param);

                String paramsStr = new Gson().toJson(params);

                // CryptoHelper receives the command number, the appId and a timestamp in seconds
                // as strings, along with the payload.
                String postData = CryptoHelper.encrypt(paramsStr, "13023", appId, (System.currentTimeMillis() / 1000) + "");


                LogHelper.log(url);
                LogHelper.log(paramsStr);
                LogHelper.log(postData);

                RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData);

                Request request = new Request.Builder()
                        .url(url)
                        .header("Content-Type", "application/json; charset=utf-8")
                        .post(body)
                        .build();

                try {

                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(180L, TimeUnit.SECONDS)
                            .writeTimeout(180L, TimeUnit.SECONDS)
                            .readTimeout(180L, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                            .build();

                    Response response = client.newCall(request).execute();

                    String returnStr = response.body().string();
                    response.close();

                    LogHelper.log( returnStr);

                    callback.onSuccess(returnStr);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("请求失败");
                }
            }
        });

    }

    /**
     * Sends an empty param map under the cmd "getFreeTimes". Unlike the other two methods, it logs
     * neither the request nor the response.
     */
    public void fetchFreeTimes(RequestCallback callback) {

        ExecutorUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                String id = AppConfig.appId;

                String url = "https://api.service.example/chat/api3/c=" + 1016 + "&v=" + 4 + "&a=" + id;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd", "getFreeTimes");
                jsonObject.put("base", Utils.getBaseInfo());
                jsonObject.put("param", new HashMap<String,Object>());

                String postData = Base64DES.encrypt(jsonObject.toJSONString(),"1016");

                RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData);

                Request request = new Request.Builder()
                        .url(url)
                        .header("Content-Type","application/json; charset=utf-8")
                        .post(body)
                        .build();


                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(180L, TimeUnit.SECONDS)
                            .writeTimeout(180L, TimeUnit.SECONDS)
                            .readTimeout(180L, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                            .build();


                    Response response = client.newCall(request).execute();

                    String returnStr = response.body().string();
                    response.close();

                    callback.onSuccess(returnStr);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("请求失败");
                }
            }
        });
    }

    /**
     * Does nothing if generateAiImage has never created a Call. In OkHttp, cancelling a Call that
     * has already finished has no effect.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

}
