/*
 * Holds one leg of a request: start and end coordinates, addresses, receiver names, destination
 * types, distance, ETA, budget and status, all kept as strings from the JSON. The full-address
 * getters fall back to the short location text when no full address is present. getDistanceInKm
 * turns a plain metre count into display text. The constructor fills only the four coordinates and
 * leaves every other field null.
 */
package com.go.flet.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class RequestLocation {

    @SerializedName("approx_budget")
    public String approxBudget;
    @SerializedName("distance")
    public String distance;
    @SerializedName("eta")
    public String eta;
    @SerializedName("end_destination_type")
    public String endDestinationType;
    @SerializedName("end_full_address")
    public String endFullAddress;
    @SerializedName("end_latitude")
    public String endLatitude;
    @SerializedName("end_location")
    public String endLocation;
    @SerializedName("end_longitude")
    public String endLongitude;
    @SerializedName("end_name_of_receiver")
    public String endNameOfReceiver;
    @SerializedName("id")
    public String id;
    @SerializedName("start_destination_type")
    public String startDestinationType;
    @SerializedName("start_full_address")
    public String startFullAddress;
    @SerializedName("start_latitude")
    public String startLatitude;
    @SerializedName("start_location")
    public String startLocation;
    @SerializedName("start_longitude")
    public String startLongitude;
    @SerializedName("start_name_of_receiver")
    public String startNameOfReceiver;
    @SerializedName("status")
    public String status;

    /**
     * Each Double is stored through String.valueOf, so 12.5 becomes "12.5" and a null argument
     * becomes the text "null".
     */
    public RequestLocation(Double startLongitude, Double startLatitude, Double endLongitude, Double endLatitude) {
        this.startLongitude = String.valueOf(startLongitude);
        this.startLatitude = String.valueOf(startLatitude);
        this.endLongitude = String.valueOf(endLongitude);
        this.endLatitude = String.valueOf(endLatitude);
    }

    public String getApproxBudget() {
        return approxBudget;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Text that already contains "m" (which also covers "km") is returned unchanged; otherwise it
     * is parsed as a whole number of metres. Above 500 it is shown in kilometres to one decimal,
     * so "1234" gives "1.2 km" and "501" gives "0.5 km". Values from 1 to 500 stay in metres, so
     * "350" gives "350 m", and zero or negative gives "0.0 km". Null gives "", and non-integer
     * text makes parseInt throw NumberFormatException. The decimal separator follows the default
     * locale.
     */
    public String getDistanceInKm() {
        if (distance != null) {
            if (distance.contains("km") || distance.contains("m")) {
                return distance;
            }

            float distanceInMeters = Integer.parseInt(distance);

            if (distanceInMeters > 0) {
                if (distanceInMeters > 500) {
                    distanceInMeters = distanceInMeters / 1000;
                    return String.format(Locale.getDefault(), "%.1f km", distanceInMeters);
                } else {
                    return String.format(Locale.getDefault(), "%.0f m", distanceInMeters);
                }
            } else {
                return String.format(Locale.getDefault(), "%.1f km", 0f);
            }
        }
        return "";
    }

    public String getEndDestinationType() {
        return endDestinationType;
    }

    /**
     * Falls back to endLocation when endFullAddress is null or empty. getStartFullAddress does the
     * same for the start.
     */
    public String getEndFullAddress() {
        if (TextUtils.isEmpty(endFullAddress)) {
            return endLocation;
        }

        return endFullAddress;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public String getEndNameOfReceiver() {
        return endNameOfReceiver;
    }

    public String getEta() {
        return eta;
    }

    public String getId() {
        return id;
    }

    public String getStartDestinationType() {
        return startDestinationType;
    }

    public String getStartFullAddress() {
        if (TextUtils.isEmpty(startFullAddress)) {
            return startLocation;
        }

        return startFullAddress;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public String getStartNameOfReceiver() {
        return startNameOfReceiver;
    }

    public String getStatus() {
        return status;
    }

    public void setEndFullAddress(String endFullAddress) {
        this.endFullAddress = endFullAddress;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setStartFullAddress(String startFullAddress) {
        this.startFullAddress = startFullAddress;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
