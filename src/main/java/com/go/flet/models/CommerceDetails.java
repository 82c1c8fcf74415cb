/*
 * Gson model holding an id and a price, both kept as the strings that arrive in the JSON.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class CommerceDetails {

    @SerializedName("id")
    public String id;

    @SerializedName("price")
    public String price;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
