/*
 * Decodes a response whose "response" object becomes one Request, returned by getResponse.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class ViewRequestApi extends BaseApiResponse {

    @SerializedName("response")
    public Request request;

    public Request getResponse() {
        return request;
    }

}
