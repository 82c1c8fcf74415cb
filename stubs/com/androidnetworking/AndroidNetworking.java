package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.androidnetworking.interfaces.ParserFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for Fast Android Networking (com.androidnetworking): the entry point of the library.
 * Requests are sent through OkHttp on a small pool of background threads, their replies parsed
 * with the parser factory set here, and every callback is handed to the Android main thread.
 */
public class AndroidNetworking {

    /**
     * Client used by a request that was not given its own through setOkHttpClient.
     */
    private static OkHttpClient defaultClient;
    private static ParserFactory parserFactory;

    /**
     * Three daemon threads taking requests by priority (higher first), in arrival order within
     * one priority. The tasks queued here are the Comparable runnables built by ANRequest.
     */
    private static final Executor EXECUTOR = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "AndroidNetworking");
                thread.setDaemon(true);
                return thread;
            });

    private AndroidNetworking() {
    }

    /**
     * Prepares the shared default client. The context is not kept: this stand-in has no cache or
     * connectivity monitor that would need it.
     */
    public static void initialize(Context context) {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
    }

    /**
     * Sets the factory that getAsObject uses to turn a reply body into the requested class.
     */
    public static void setParserFactory(ParserFactory factory) {
        parserFactory = factory;
    }

    /**
     * The factory set through setParserFactory, or a plain Gson one when none was set.
     */
    public static ParserFactory getParserFactory() {
        if (parserFactory == null) {
            parserFactory = new GsonParserFactory();
        }
        return parserFactory;
    }

    /**
     * The client for requests without their own, created on first use when initialize was not
     * called.
     */
    public static OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    /**
     * Queues a prepared request task on the background pool.
     */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * A POST whose parameters are sent as a form-urlencoded body.
     */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /**
     * A GET whose parameters are sent in the query string.
     */
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /**
     * A POST sent as multipart/form-data, carrying text parts and files.
     */
    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }
}
