/*
 * Decodes a list response whose "response" array is read into Request objects and returned by
 * getResponse.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestListApi extends BaseApiResponse {

    @SerializedName("response")
    public List<Request> requests;

    public List<Request> getResponse() {
        return requests;
    }
}
