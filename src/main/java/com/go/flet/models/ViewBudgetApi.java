/*
 * Decodes a response whose "response" object becomes a Budget, returned by getResponse.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class ViewBudgetApi extends BaseApiResponse {

    @SerializedName("response")
    public Budget budget;

    public Budget getResponse() {
        return budget;
    }
}
