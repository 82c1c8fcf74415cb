/*
 * Response wrapper whose response field carries the list of configuration key-value items,
 * alongside the inherited status and message.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfigApi extends BaseApiResponse {

    @SerializedName("response")
    public List<ConfigItem> response;

    public List<ConfigItem> getResponse() {
        return response;
    }
}
