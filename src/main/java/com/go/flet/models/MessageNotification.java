/*
 * Gson model of a chat message notification: the message id and text, plus a nested User object
 * parsed from the user key.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class MessageNotification {

    /**
     * id : 18
     * text : Test xhat
     * user : {"id":"8","first_name":"test","last_name":"user"}
     */

    @SerializedName("id")
    public String id;

    @SerializedName("text")
    public String text;

    @SerializedName("user")
    public User user;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }
}
