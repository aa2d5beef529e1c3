/*
 * Streams the AI writing replies. Each send posts {"cmd": code, "base": common params, "param":
 * ParamsInfos}, encoded with Base64DES keyed by the request code, to serverUrl + "/stream/c=CODE"
 * through the shared client and reads the reply's server-sent events ("data: {chunk JSON}"). Every
 * callback reaches the main thread; onMessage gets each chunk as it arrives, so onComplete passes
 * the whole answer with nothing left undelivered. A cancelled stream reports nothing more.
 */
package com.galdarex.czlin.chat.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdarex.czlin.chat.listener.SocketCallback;
import com.galdarex.czlin.net.api.ApiConfig;
import com.galdarex.czlin.network.requests.bean.ParamsInfos;
import com.galdarex.czlin.network.requests.bean.StreamChatStrInfo;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class ChatStreamClient {

    /**
     * One shared instance, so cancelRequests reaches calls started through any sender.
     */
    private static final ChatStreamClient INSTANCE = new ChatStreamClient();
    /**
     * Calls still running. Copy-on-write lets worker threads remove entries while cancelRequests
     * iterates.
     */
    private final List<Call> running = new CopyOnWriteArrayList<>();

    public static ChatStreamClient getInstance() {
        return INSTANCE;
    }

    public Object baseParams() {
        return ApiConfig.buildCommonParams();
    }

    /**
     * The public senders differ only in the request code they pass to send.
     */
    public void sendBdStream(Context context, ParamsInfos params, SocketCallback callback) {
        send("14012", params, callback);
    }

    public void sendPseudoMaxBd(Context context, ParamsInfos params, SocketCallback callback) {
        send("14019", params, callback);
    }

    public void sendPseudoBd(Context context, ParamsInfos params, SocketCallback callback) {
        send("14020", params, callback);
    }

    public void sendMagicChat(Context context, ParamsInfos params, SocketCallback callback) {
        send("14038", params, callback);
    }

    /**
     * Cancels each tracked call. Each worker's later posts then see isCanceled on the main thread
     * and deliver nothing more. After the clear, the workers' later remove finds nothing to
     * remove.
     */
    public void cancelRequests() {
        for (Call call : running) {
            call.cancel();
        }
        running.clear();
    }

    /**
     * The call is built and tracked on the caller's thread before the worker starts, so a
     * cancelRequests issued right after send still reaches it.
     */
    private void send(String code, ParamsInfos params, SocketCallback callback) {
        Call call = ApiClient.newCall(ApiConfig.serverUrl + "/stream/c=" + code, ApiClient.envelope(code, code, params));
        running.add(call);
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorUtils.getExecutor().execute(() -> {
            // Collects only chunks whose code is 0, but every chunk's raw data still goes to
            // onMessage whatever its code.
            StringBuilder answer = new StringBuilder();
            try {
                Response response = call.execute();
                ResponseBody reply = response.body();
                MediaType type = reply.contentType();
                // A reply that is not an event stream, such as a JSON error body, is thrown as a
                // failure and ends in onError.
                if (type == null || !"event-stream".equals(type.subtype())) {
                    throw new java.io.IOException("not a stream");
                }
                // Posted before any reading, so onOpen reaches the single main looper ahead of
                // every onMessage, and all later posts keep their order.
                main.post(() -> {
                    if (!call.isCanceled()) callback.onOpen();
                });
                BufferedSource source = reply.source();
                String line;
                // readUtf8Line blocks until a line arrives or the stream ends. Cancelling makes it
                // throw, and the catch's onError is then dropped by the isCanceled check.
                while ((line = source.readUtf8Line()) != null) {
                    // Blank, event and id lines are skipped. For "data: {...}", cutting five
                    // characters and trimming leaves {...}.
                    if (!line.startsWith("data:")) continue;
                    String data = line.substring(5).trim();
                    StreamChatStrInfo chunk = GsonUtils.jsonToBean(data, StreamChatStrInfo.class);
                    // The null check keeps an unparsed chunk out of the answer while its data is
                    // still forwarded.
                    if (chunk != null && chunk.code == 0) answer.append(chunk.getChatInfo());
                    main.post(() -> {
                        if (!call.isCanceled()) callback.onMessage(call, null, null, data);
                    });
                }
                response.close();
                main.post(() -> {
                    // newText and unFinishData are empty because every chunk already went out
                    // through onMessage.
                    if (!call.isCanceled()) callback.onComplete(answer.toString(), new ArrayList<>(), "");
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (!call.isCanceled()) callback.onError();
                });
            }
            // Reached after both success and failure, so a finished call leaves the list.
            running.remove(call);
        });
    }
}
