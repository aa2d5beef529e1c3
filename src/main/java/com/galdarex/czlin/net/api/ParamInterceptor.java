/*
 * Rebuilds each outgoing request, adding every entry of headers as a header, and hands the built
 * request on down the chain.
 */
package com.galdarex.czlin.net.api;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {

    private Map<String, String> headers;

    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // With a null or empty map the request goes on unchanged apart from being rebuilt. Entries
        // are applied in the map's iteration order.
        if (this.headers != null && this.headers.size() > 0) {
            for (String name : headers.keySet()) {
                builder.addHeader(name, this.headers.get(name));
            }
        }
        return chain.proceed(builder.build());
    }

}
