package com.go.flet.web;

import android.util.Log;

import com.go.flet.AppController;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs every call of a client, in the manner of OkHttp's logging interceptor, to Logcat and as
 * Crashlytics breadcrumbs (FirebaseCrashlytics.log), so a crash report shows the calls that led to
 * it. Crashlytics needs an initialised FirebaseApp; without one the lines go to Logcat only.
 *
 * BASIC logs the request line and the reply code with its duration; HEADERS adds the headers
 * (the Authorization value is masked); BODY adds the bodies. Form fields whose name contains
 * "password" are masked, and non-text bodies such as multipart uploads are only sized.
 */
public class FirebaseLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private static final String TAG = "FirebaseLogging";
    /**
     * At most this much of a reply body is logged; the reply itself is passed on whole.
     */
    private static final long MAX_BODY_BYTES = 256 * 1024;

    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            log(describeRequestBody(requestBody));
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms" + (response.cacheResponse() != null && response.networkResponse() == null ? ", from cache" : "") + ")");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        if (logBody && response.body() != null) {
            // peekBody leaves the reply's own body unread for the caller.
            log(response.peekBody(MAX_BODY_BYTES).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int index = 0; index < headers.size(); index++) {
            String name = headers.name(index);
            String value = "Authorization".equalsIgnoreCase(name) ? "***" : headers.value(index);
            log(name + ": " + value);
        }
    }

    private static String describeRequestBody(RequestBody body) throws IOException {
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            StringBuilder text = new StringBuilder();
            for (int index = 0; index < form.size(); index++) {
                if (index > 0) {
                    text.append('&');
                }
                String name = form.name(index);
                text.append(name).append('=')
                        .append(name.toLowerCase(Locale.ROOT).contains("password") ? "***" : form.value(index));
            }
            return text.toString();
        }
        MediaType type = body.contentType();
        boolean isText = type != null && ("text".equals(type.type()) || type.subtype().contains("json"));
        if (!isText) {
            return "(" + body.contentLength() + "-byte " + type + " body omitted)";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readString(type.charset(StandardCharsets.UTF_8));
    }

    private static void log(String line) {
        Log.d(TAG, line);
        AppController app = AppController.getInstance();
        if (app != null && !FirebaseApp.getApps(app).isEmpty()) {
            FirebaseCrashlytics.getInstance().log(line);
        }
    }
}
