package com.galdarex.czlin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdarex.czlin.chat.listener.SocketCallback;
import com.galdarex.czlin.chat.socket.ChatStreamClient;
import com.galdarex.czlin.network.requests.bean.ParamsInfos;
import com.galdarex.czlin.network.requests.bean.StreamChatStrInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.BackendServer;
import streamkit.source.TextRenderer;

public class NetChatStreamClientTest extends NetTestBase {

    /** Collects one stream the way ResultShowActivity reads it. */
    static class Reader implements SocketCallback {
        final StringBuilder typed = new StringBuilder();
        StreamChatStrInfo refusal;
        String whole, unFinished;
        List<String> newText;
        boolean done;

        public void onOpen() {
        }

        public void onMessage(TextRenderer render, String tag, String mess, String data) {
            StreamChatStrInfo chunk = new Gson().fromJson(data, StreamChatStrInfo.class);
            if (chunk.code == 0) typed.append(chunk.getChatInfo());
            else refusal = chunk;
        }

        public void onComplete(String oriResult, List<String> newText, String unFinishData) {
            whole = oriResult;
            this.newText = newText;
            unFinished = unFinishData;
            done = true;
        }

        public void onError() {
            done = true;
        }
    }

    private Reader rewrite(String content) throws InterruptedException {
        ParamsInfos params = new ParamsInfos();
        params.content = content;
        Reader reader = new Reader();
        ChatStreamClient.getInstance().sendPseudoMaxBd(RuntimeEnvironment.getApplication(), params, reader);
        await(() -> reader.done);
        return reader;
    }

    @Test
    public void rewriteIsTypedOnceFromTheChunks() throws Exception {
        Reader reader = rewrite("我们非常高兴，但是有点累");
        assertEquals("咱们十分高兴，然而有点累", reader.typed.toString());
        assertEquals(reader.typed.toString(), reader.whole);
        assertTrue(reader.newText.isEmpty());
        assertEquals("", reader.unFinished);
    }

    @Test
    public void spentFreeUsesBringTheQuotaMessage() throws Exception {
        for (int i = 0; i < BackendServer.FREE_USES; i++) {
            rewrite("第" + i + "次");
        }
        Reader reader = rewrite("再来一次");
        assertEquals(400, reader.refusal.code);
        assertEquals("次数已用完", reader.refusal.message);
    }
}
