/*
 * Events of one streamed chat reply, all delivered on the main thread: onOpen when the stream
 * starts, onMessage per chunk (data is the chunk's JSON), then onComplete or onError.
 */
package com.galdarex.czlin.chat.listener;

import java.util.List;

import okhttp3.Call;

public interface SocketCallback {

    void onOpen();

    void onMessage(Call call, String tag, String mess, String data);

    /**
     * oriResult is the whole streamed answer; newText and unFinishData hold only text that no
     * onMessage has delivered yet.
     */
    void onComplete(String oriResult, List<String> newText, String unFinishData);

    void onError();
}
