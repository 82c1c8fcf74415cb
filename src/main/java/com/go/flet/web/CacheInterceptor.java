package com.go.flet.web;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor for the route call. The server's reply carries no caching headers (or
 * forbids caching), so its Cache-Control is replaced by "public, max-age=60" and Pragma removed;
 * OkHttp's cache then answers the same route request for the next minute without the network.
 */
public class CacheInterceptor implements Interceptor {

    private static final int MAX_AGE_SECONDS = 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                .build();
    }
}
