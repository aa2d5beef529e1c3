/*
 * Drives AiServiceClient against the BackendServer that NetTestBase starts for each test. The
 * callback turns every outcome into a string on a blocking queue, successes as they arrive and
 * failures with a "failed:" prefix, so the test thread can wait for the answer with a timeout.
 * data() parses a success as JSON and reads one field of its "data" object. The tests cover AI
 * images, text images, the free-use counter, cancelling a running request and an unreachable
 * backend.
 */
package com.galdarex.czlin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.socket.AiServiceClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;

public class NetAiServiceClientTest extends NetTestBase {

    private final AiServiceClient client = new AiServiceClient(RuntimeEnvironment.getApplication());
    /**
     * Filled from whichever thread the client calls back on; the test thread takes results with
     * poll and a timeout.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(String s) {
            results.add(s);
        }

        @Override
        public void onFailed(String msg) {
            results.add("failed:" + msg);
        }
    };

    private String data(String key) throws InterruptedException {
        // A timeout gives null, and a "failed:" string is not JSON, so either case ends in an
        // exception instead of a hanging test.
        return JSON.parseObject(results.poll(15, TimeUnit.SECONDS)).getJSONObject("data").getString(key);
    }

    private static HashMap<String, Object> prompt(String text) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("prompt", text);
        return param;
    }

    @Test
    public void generateAiImageAnswersAPictureOfTheServer() throws Exception {
        client.generateAiImage(prompt("雪山"), callback);
        assertTrue(data("url").startsWith(server.baseUrl() + "/img/ai"));
    }

    @Test
    public void createTextImageAnswersAPictureOfTheServer() throws Exception {
        client.createTextImage(prompt("春天来了"), callback);
        assertTrue(data("url").startsWith(server.baseUrl() + "/img/txt"));
    }

    @Test
    public void fetchFreeTimesCountsThisDevicesUses() throws Exception {
        client.generateAiImage(prompt("猫"), callback);
        // Waits for the generation to finish so that its use is counted before the count is
        // fetched.
        results.poll(15, TimeUnit.SECONDS);
        client.fetchFreeTimes(callback);
        // One generation was made above, so the expected count is FREE_USES minus one; if
        // FREE_USES were 3, the expected string would be "2".
        assertEquals(String.valueOf(BackendServer.FREE_USES - 1), data("freeTimes"));
    }

    @Test
    public void cancelEndsTheRunningImageRequestAsFailed() throws Exception {
        // The server holds each answer for 1500 ms, so the request is still open when cancel()
        // runs about 500 ms later.
        server.setDelay(1500);
        client.generateAiImage(prompt("狗"), callback);
        Thread.sleep(500);
        client.cancel();
        // A cancelled request reports the same onFailed message as a request that could not reach
        // the server.
        assertEquals("failed:请求失败", results.poll(3, TimeUnit.SECONDS));
    }

    @Test
    public void failedRequestReachesOnFailed() throws Exception {
        // Points the app at port 1 on loopback, where nothing is expected to listen, so the
        // request fails to connect.
        System.setProperty("czlin.backend", "http://127.0.0.1:1");
        client.fetchFreeTimes(callback);
        assertEquals("failed:请求失败", results.poll(15, TimeUnit.SECONDS));
    }
}
