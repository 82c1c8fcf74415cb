package com.androidnetworking.interfaces;

/**
 * Stand-in for Fast Android Networking's parser factory: turns a reply body into an object of the
 * class a request asks for. Failures are thrown as runtime exceptions and reported by the request
 * as a "parseError".
 */
public interface ParserFactory {

    <T> T fromJson(String json, Class<T> type);
}
