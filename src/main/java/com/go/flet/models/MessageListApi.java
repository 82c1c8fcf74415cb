/*
 * Response wrapper whose response field holds the Message list, next to the inherited status and
 * message.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListApi extends BaseApiResponse {

    @SerializedName("response")
    public List<Message> response;

    public List<Message> getResponse() {
        return response;
    }
}
