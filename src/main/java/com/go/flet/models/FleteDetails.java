/*
 * Gson model of a flete's working details, which also nests the vehicle as FleteVehicles and the
 * owning company as FleteCompany. Numeric values such as the employee count and hourly price are
 * stored as strings, so they must be converted wherever arithmetic is needed.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class FleteDetails {

    @SerializedName("id_code")
    public String idCode;
    @SerializedName("working_status")
    public String workingStatus;
    @SerializedName("total_employees")
    public String totalEmployees;
    @SerializedName("price_per_hour")
    public String pricePerHour;

    @SerializedName("flete_vehicles")
    public FleteVehicles fleteVehicles;
    @SerializedName("company")
    public FleteCompany company;

    /**
     * Fills only the employee count and the hourly price; every other field stays null until a
     * setter or Gson fills it.
     */
    public FleteDetails(String totalEmployees, String pricePerHour) {
        this.totalEmployees = totalEmployees;
        this.pricePerHour = pricePerHour;
    }

    /**
     * There is no matching setter, so the company is only filled through the field itself.
     */
    public FleteCompany getFleteCompany() {
        return company;
    }

    public FleteVehicles getFleteVehicles() {
        return fleteVehicles;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getPricePerHour() {
        return pricePerHour;
    }

    public String getTotalEmployees() {
        return totalEmployees;
    }

    public String getWorkingStatus() {
        return workingStatus;
    }

    public void setFleteVehicles(FleteVehicles fleteVehicles) {
        this.fleteVehicles = fleteVehicles;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setPricePerHour(String pricePerHour) {
        this.pricePerHour = pricePerHour;
    }

    public void setTotalEmployees(String totalEmployees) {
        this.totalEmployees = totalEmployees;
    }

    public void setWorkingStatus(String workingStatus) {
        this.workingStatus = workingStatus;
    }
}
