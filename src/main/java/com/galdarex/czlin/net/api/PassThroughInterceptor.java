/*
 * Second interceptor of the shared client; passes each request on unchanged.
 */
package com.galdarex.czlin.net.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PassThroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {
        return chain.proceed(chain.request());
    }
}
