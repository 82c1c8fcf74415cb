/*
 * Gson model of an instant request's id and price, both held as the strings received from the
 * server.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class InstantRequestDetails {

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
