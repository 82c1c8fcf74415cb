/*
 * Holds the request_fleters block of a request: an id, a user and a budget, filled by Gson and
 * exposed through getters only.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class RequestFleters {

    @SerializedName("id")
    public String id;
    @SerializedName("user")
    public User user;
    @SerializedName("budget")
    public Budget budget;

    public Budget getBudget() {
        return budget;
    }

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }
}
