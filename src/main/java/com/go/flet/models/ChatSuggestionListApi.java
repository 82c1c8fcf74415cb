/*
 * Response wrapper whose response field holds the ChatSuggestion list returned with the inherited
 * status and message.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatSuggestionListApi extends BaseApiResponse {

    @SerializedName("response")
    public List<ChatSuggestion> response;

    public List<ChatSuggestion> getResponse() {
        return response;
    }
}
