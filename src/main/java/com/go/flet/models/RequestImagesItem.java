/*
 * Holds one request image as an id and a URL read by Gson. getUrl returns the img_url value.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class RequestImagesItem {

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return imgUrl;
    }
}
