/*
 * Holds one vehicle image as an id and a URL from the id and img_url keys. The setters let both be
 * filled without Gson.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class VehicleImagesItem {

    @SerializedName("id")
    public String id;

    @SerializedName("img_url")
    public String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
