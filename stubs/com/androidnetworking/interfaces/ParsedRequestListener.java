package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Stand-in for Fast Android Networking's typed listener. Receives, on the main thread, either the
 * reply body parsed into T or the error of the request.
 */
public interface ParsedRequestListener<T> {

    void onResponse(T response);

    void onError(ANError anError);
}
