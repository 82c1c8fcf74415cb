/*
 * Decodes a reply whose "response" object becomes a User and whose "required" array becomes a list
 * of strings. fromJson and toString convert the object to and from JSON with Gson.
 */
package com.go.flet.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLoginApi extends BaseApiResponse {

    @SerializedName("required")
    public List<String> requiredItems;

    @SerializedName("response")
    public User user;

    public static UserLoginApi fromJson(String string) {
        return new Gson().fromJson(string, UserLoginApi.class);
    }

    public List<String> getRequiredItems() {
        return requiredItems;
    }

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
