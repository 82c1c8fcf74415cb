/*
 * Decodes a list of vehicle images together with its own boolean flag from the status key, rather
 * than extending BaseApiResponse.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleImagesListResponse {

    @SerializedName("response")
    public List<VehicleImagesItem> images;

    @SerializedName("status")
    public boolean status;

    public List<VehicleImagesItem> getResponse() {
        return images;
    }

    public boolean isStatus() {
        return status;
    }
}
