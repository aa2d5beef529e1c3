/*
 * Rebuilds each outgoing request, passing every entry of queryParams to the builder, and hands the
 * built request on down the chain.
 */
package com.galdarex.czlin.net.api;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {

    private Map<String, String> queryParams;

    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // With a null or empty map the request goes on unchanged apart from being rebuilt. Entries
        // are applied in the map's iteration order.
        if (this.queryParams != null && this.queryParams.size() > 0) {
            for (String paramKey : queryParams.keySet()) {
                builder.addHeader(paramKey, this.queryParams.get(paramKey)).build();
            }
        }
        return chain.proceed(builder.build());
    }

}
