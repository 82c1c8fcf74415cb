/*
 * Decodes a response whose "response" array is read into VehicleCapacity objects, returned by
 * getCapacities.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleCapacityApi extends BaseApiResponse {

    @SerializedName("response")
    public List<VehicleCapacity> capacities;

    public List<VehicleCapacity> getCapacities() {
        return capacities;
    }
}
