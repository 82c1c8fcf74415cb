/*
 * Response wrapper whose response field holds the list of Budget entries, next to the inherited
 * status and message.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BudgetListApi extends BaseApiResponse {

    @SerializedName("response")
    public List<Budget> response;

    public List<Budget> getResponse() {
        return response;
    }
}
