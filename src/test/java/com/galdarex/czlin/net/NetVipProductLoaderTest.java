/*
 * Tests VipProductLoader twice: once against the BackendServer from NetTestBase and once against a
 * small JDK HttpServer that answers every path with a fixed body. The first test checks that the
 * weekly product is kept out of the list given to onProductsLoaded and is saved in SPUtils under
 * "weekSubscribe". The second points the app at the small server through the czlin.backend
 * property and expects onFailed for each bad answer.
 */
package com.galdarex.czlin.net;

import static org.junit.Assert.assertEquals;

import com.galdarex.czlin.chat.socket.VipProductLoader;
import com.galdarex.czlin.network.requests.bean.VipProducts;
import com.galdarex.czlin.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class NetVipProductLoaderTest extends NetTestBase {

    @Test
    public void weeklyProductIsStoredApartAndLeftOut() throws Exception {
        // Filled by the callback; await polls it from the test thread.
        List<String> names = new ArrayList<>();
        new VipProductLoader(RuntimeEnvironment.getApplication()).loadVipProducts(new VipProductLoader.ProductCallback() {
            @Override
            public void onProductsLoaded(List<VipProducts> data) {
                for (VipProducts product : data) names.add(product.getProductname());
            }

            @Override
            public void onFailed(String info) {
            }
        });
        await(() -> !names.isEmpty());
        // The list must hold exactly these three names in this order, with no weekly entry among
        // them.
        assertEquals(List.of("czlin.vip.month", "czlin.vip.year", "czlin.vip.forever"), names);
        assertEquals("czlin.vip.week", ((VipProducts) SPUtils.get("weekSubscribe", null)).getProductname());
    }

    /** A server whose every answer is body: an answer without data, or no JSON at all, reports a failure. */
    @Test
    public void anAnswerWithoutProductsReportsAFailure() throws Exception {
        for (String body : new String[]{"{\"code\":0,\"message\":\"\"}", "not json"}) {
            // Port 0 binds any free port on loopback, and a backlog of 0 uses the system default.
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", ex -> {
                // The length passed is body.length(), a count of chars; it equals the byte count
                // only because both bodies are ASCII.
                ex.sendResponseHeaders(200, body.length());
                ex.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
                // Closing the exchange ends the response, so the client receives a complete
                // answer.
                ex.close();
            });
            http.start();
            // Each pass binds a new port, so the backend property is set again for each body.
            System.setProperty("czlin.backend", "http://127.0.0.1:" + http.getAddress().getPort());
            List<String> failures = new ArrayList<>();
            new VipProductLoader(RuntimeEnvironment.getApplication()).loadVipProducts(new VipProductLoader.ProductCallback() {
                @Override
                public void onProductsLoaded(List<VipProducts> data) {
                }

                @Override
                public void onFailed(String info) {
                    failures.add(info);
                }
            });
            // Only onFailed adds to the list; if the loader reported products instead, or nothing
            // at all, await fails the test after 30 s.
            await(() -> !failures.isEmpty());
            // stop(0) shuts the server down at once, without waiting for open exchanges.
            http.stop(0);
        }
    }
}
