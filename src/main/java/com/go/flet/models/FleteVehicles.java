/*
 * Gson model of a vehicle: text fields for title, brand, model and load capacity, a nested
 * VehicleCapacity, and a list of VehicleImagesItem. Each getter and setter reads or replaces its
 * field directly, so the setters store the reference they are given rather than a copy.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FleteVehicles {

    @SerializedName("id")
    public String id;
    @SerializedName("load_capacity")
    public String loadCapacity;
    @SerializedName("title")
    public String title;
    @SerializedName("model")
    public String model;
    @SerializedName("brand")
    public String brand;
    @SerializedName("vehicle_capacity")
    public VehicleCapacity vehicleCapacity;
    /**
     * Left null when the JSON has no vehicle_images key, so a null check is needed as well as an
     * empty-list check.
     */
    @SerializedName("vehicle_images")
    public List<VehicleImagesItem> vehicleImages;

    public String getBrand() {
        return brand;
    }

    public String getId() {
        return id;
    }

    public String getLoadCapacity() {
        return loadCapacity;
    }

    public String getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    public VehicleCapacity getVehicleCapacity() {
        return vehicleCapacity;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<VehicleImagesItem> getVehicleImages() {
        return vehicleImages;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoadCapacity(String loadCapacity) {
        this.loadCapacity = loadCapacity;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVehicleCapacity(VehicleCapacity vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public void setVehicleImages(List<VehicleImagesItem> vehicleImages) {
        this.vehicleImages = vehicleImages;
    }
}
