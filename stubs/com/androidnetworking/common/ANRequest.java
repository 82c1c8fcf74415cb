package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Fast Android Networking's request: one HTTP call, built by the post, get or upload
 * builder, sent by getAsObject or getAsJSONObject. Map entries whose value is null are left out of
 * the headers, parameters and parts.
 */
public class ANRequest {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final Request request;
    private final OkHttpClient client;
    private final Priority priority;

    private ANRequest(Request request, OkHttpClient client, Priority priority) {
        this.request = request;
        this.client = client != null ? client : AndroidNetworking.getDefaultClient();
        this.priority = priority != null ? priority : Priority.MEDIUM;
    }

    /**
     * Sends the request; a 2xx body is parsed into type with the factory set through
     * AndroidNetworking.setParserFactory. A body that parses to nothing (an empty reply) counts as
     * a parse failure.
     */
    public <T> void getAsObject(final Class<T> type, final ParsedRequestListener<T> listener) {
        send(new Outcome() {
            @Override
            public Runnable onBody(String body) {
                final T parsed = AndroidNetworking.getParserFactory().fromJson(body, type);
                if (parsed == null) {
                    throw new IllegalStateException("Empty reply body");
                }
                return () -> listener.onResponse(parsed);
            }

            @Override
            public Runnable onError(ANError error) {
                return () -> listener.onError(error);
            }
        });
    }

    /**
     * Sends the request; a 2xx body is parsed as an org.json JSONObject.
     */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Outcome() {
            @Override
            public Runnable onBody(String body) throws JSONException {
                final JSONObject parsed = new JSONObject(body);
                return () -> listener.onResponse(parsed);
            }

            @Override
            public Runnable onError(ANError error) {
                return () -> listener.onError(error);
            }
        });
    }

    /**
     * Turns the reply body or an error into the callback to run on the main thread.
     */
    private interface Outcome {
        Runnable onBody(String body) throws Exception;

        Runnable onError(ANError error);
    }

    /**
     * Queues the call on the background pool. The call runs there, its result is turned into a
     * callback there, and the callback is posted to the main looper.
     */
    private void send(final Outcome outcome) {
        AndroidNetworking.execute(new Task(priority) {
            @Override
            public void run() {
                Runnable callback;
                try (Response response = client.newCall(request).execute()) {
                    ResponseBody responseBody = response.body();
                    String body = responseBody != null ? responseBody.string() : "";
                    if (!response.isSuccessful()) {
                        callback = outcome.onError(new ANError(response.code(), body,
                                ANError.RESPONSE_FROM_SERVER_ERROR, null));
                    } else {
                        try {
                            callback = outcome.onBody(body);
                        } catch (Exception e) {
                            callback = outcome.onError(new ANError(response.code(), body,
                                    ANError.PARSE_ERROR, e));
                        }
                    }
                } catch (IOException e) {
                    callback = outcome.onError(new ANError(0, null, ANError.CONNECTION_ERROR, e));
                }
                new Handler(Looper.getMainLooper()).post(callback);
            }
        });
    }

    /**
     * A queued call, ordered by priority (higher first), then by the order it was queued.
     */
    private abstract static class Task implements Runnable, Comparable<Task> {
        private final Priority priority;
        private final long sequence = SEQUENCE.getAndIncrement();

        Task(Priority priority) {
            this.priority = priority;
        }

        @Override
        public int compareTo(Task other) {
            if (priority != other.priority) {
                return other.priority.ordinal() - priority.ordinal();
            }
            return Long.compare(sequence, other.sequence);
        }
    }

    /**
     * What all three builders share: the URL, the headers, the client and the priority.
     */
    public abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        protected final String url;
        protected final Map<String, String> headers = new LinkedHashMap<>();
        protected OkHttpClient client;
        protected Priority priority;

        BaseBuilder(String url) {
            this.url = url;
        }

        protected abstract B self();

        public B addHeaders(Map<String, String> headerMap) {
            headers.putAll(headerMap);
            return self();
        }

        public B setOkHttpClient(OkHttpClient okHttpClient) {
            this.client = okHttpClient;
            return self();
        }

        public B setPriority(Priority priority) {
            this.priority = priority;
            return self();
        }

        /**
         * A request builder for url carrying the headers; throws IllegalArgumentException for a
         * URL OkHttp cannot read.
         */
        protected Request.Builder requestBuilder(HttpUrl httpUrl) {
            Request.Builder builder = new Request.Builder().url(httpUrl);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
            return builder;
        }
    }

    /**
     * POST with a form-urlencoded body.
     */
    public static class PostRequestBuilder extends BaseBuilder<PostRequestBuilder> {
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            super(url);
        }

        @Override
        protected PostRequestBuilder self() {
            return this;
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> parameters) {
            bodyParameters.putAll(parameters);
            return this;
        }

        public ANRequest build() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
                if (parameter.getValue() != null) {
                    form.add(parameter.getKey(), parameter.getValue());
                }
            }
            Request request = requestBuilder(HttpUrl.get(url)).post(form.build()).build();
            return new ANRequest(request, client, priority);
        }
    }

    /**
     * GET with the parameters in the query string.
     */
    public static class GetRequestBuilder extends BaseBuilder<GetRequestBuilder> {
        private final Map<String, String> queryParameters = new LinkedHashMap<>();

        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        protected GetRequestBuilder self() {
            return this;
        }

        public GetRequestBuilder addQueryParameter(Map<String, String> parameters) {
            queryParameters.putAll(parameters);
            return this;
        }

        public ANRequest build() {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> parameter : queryParameters.entrySet()) {
                if (parameter.getValue() != null) {
                    httpUrl.addQueryParameter(parameter.getKey(), parameter.getValue());
                }
            }
            Request request = requestBuilder(httpUrl.build()).get().build();
            return new ANRequest(request, client, priority);
        }
    }

    /**
     * POST as multipart/form-data: text parts first, then the files, each file typed from its
     * name (application/octet-stream when the name says nothing).
     */
    public static class MultiPartBuilder extends BaseBuilder<MultiPartBuilder> {
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private final List<Map.Entry<String, File>> files = new ArrayList<>();

        public MultiPartBuilder(String url) {
            super(url);
        }

        @Override
        protected MultiPartBuilder self() {
            return this;
        }

        public MultiPartBuilder addMultipartParameter(Map<String, String> parameterMap) {
            parameters.putAll(parameterMap);
            return this;
        }

        /**
         * Each key is the part name of its file.
         */
        public MultiPartBuilder addMultipartFile(Map<String, File> fileMap) {
            files.addAll(fileMap.entrySet());
            return this;
        }

        /**
         * Every file goes under the same part name.
         */
        public MultiPartBuilder addMultipartFileList(String key, List<File> fileList) {
            for (File file : fileList) {
                files.add(new AbstractMap.SimpleEntry<>(key, file));
            }
            return this;
        }

        public ANRequest build() {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                if (parameter.getValue() != null) {
                    body.addFormDataPart(parameter.getKey(), parameter.getValue());
                }
            }
            for (Map.Entry<String, File> part : files) {
                File file = part.getValue();
                if (file != null) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    body.addFormDataPart(part.getKey(), file.getName(), RequestBody.create(file, mediaType));
                }
            }
            Request request = requestBuilder(HttpUrl.get(url)).post(body.build()).build();
            return new ANRequest(request, client, priority);
        }
    }
}
