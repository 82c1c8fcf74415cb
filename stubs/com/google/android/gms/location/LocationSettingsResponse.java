/*
 * Stand-in for Google Play services' settings check answer
 * (com.google.android.gms.location.LocationSettingsResponse; play-services-location is not served
 * here): its arrival means the settings are fine.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
