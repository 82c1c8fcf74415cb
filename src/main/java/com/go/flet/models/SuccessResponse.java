/*
 * Decodes a response whose "response" value is a single string, returned by getResponse.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse extends BaseApiResponse {

    @SerializedName("response")
    public String response;

    public String getResponse() {
        return response;
    }
}
