/*
 * Holds a position sample for a user id: longitude, latitude, bearing and speed. Gson turns it to
 * and from JSON under the uid, longitude, latitude, bearing and speed keys.
 */
package com.go.flet.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserLocation {

    @SerializedName("uid")
    public String uid;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("bearing")
    public float bearing;
    @SerializedName("speed")
    public double speed;

    /**
     * Longitude comes before latitude in the arguments. The float speed is widened into the double
     * field.
     */
    public UserLocation(String uid, double longitude, double latitude, float bearing, float speed) {
        this.uid = uid;
        this.longitude = longitude;
        this.latitude = latitude;
        this.bearing = bearing;
        this.speed = speed;
    }

    public static UserLocation fromJson(String data) {
        return new Gson().fromJson(data, UserLocation.class);
    }

    public float getBearing() {
        return bearing;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
