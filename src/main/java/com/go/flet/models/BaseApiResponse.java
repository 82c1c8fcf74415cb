/*
 * Common status flag and message carried by API responses; the list wrappers in this package
 * extend it and add their own response field.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class BaseApiResponse {

    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
