/*
 * Gson model of one canned chat message, tagged with a category id and a language code. It has
 * getters only, so the values are read as parsed.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class ChatSuggestion {

    /**
     * id : 1
     * category_id : 1
     * lang : en
     * message : Zoom in to my location
     */

    @SerializedName("id")
    public String id;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("lang")
    public String lang;

    @SerializedName("message")
    public String message;

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getMessage() {
        return message;
    }
}
