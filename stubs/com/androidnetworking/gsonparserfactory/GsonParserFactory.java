package com.androidnetworking.gsonparserfactory;

import com.androidnetworking.interfaces.ParserFactory;
import com.google.gson.Gson;

/**
 * Stand-in for Fast Android Networking's Gson parser factory: parses reply bodies with a default
 * Gson, so the models' @SerializedName names apply.
 */
public class GsonParserFactory implements ParserFactory {

    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
