package com.go.flet.web;

import android.util.Log;

import com.go.flet.AppController;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs every call of a client, in the manner of OkHttp's logging interceptor, to Logcat and as
 * Crashlytics breadcrumbs (FirebaseCrashlytics.log), so a crash report shows the calls that led to
 * it. Crashlytics needs an initialised FirebaseApp; without one the lines go to Logcat only.
 *
 * BASIC logs the request line and the reply code with its duration; HEADERS adds the headers;
 * BODY adds the bodies (multipart uploads are only sized).
 */
public class FirebaseLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private static final String TAG = "FirebaseLogging";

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
            log(request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            if (requestBody instanceof MultipartBody) {
                log("(" + requestBody.contentLength() + "-byte multipart body)");
            } else {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                log(buffer.readUtf8());
            }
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

        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            log(response.headers().toString());
        }
        if (logBody && response.body() != null) {
            // peekBody leaves the reply's own body unread for the caller.
            log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private static void log(String line) {
        Log.d(TAG, line);
        AppController app = AppController.getInstance();
        if (app != null && !FirebaseApp.getApps(app).isEmpty()) {
            FirebaseCrashlytics.getInstance().log(line);
        }
    }
}
