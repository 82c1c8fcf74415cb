/*
 * Holds one request decoded by Gson from the JSON keys in the @SerializedName annotations, with
 * its user, vehicle capacity, assigned fleter, ordered location legs, images and optional commerce
 * or instant details. getLocalDateTime parses dateTime as UTC and shifts it to local time. getDate
 * and getTime format that Calendar in the device zone and then set DateTimeUtils back to UTC.
 * Route summaries read the start of the first leg and the end of the last. equals and hashCode
 * rest on id alone.
 */
package com.go.flet.models;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.amulyakhare.textdrawable.TextDrawable;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.utils.datetimeutils.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class Request {

    @SerializedName("id")
    public String id;
    @SerializedName("user")
    public User user;
    @SerializedName("date_time")
    public String dateTime;
    @SerializedName("required_capacity")
    public VehicleCapacity vehicleCapacity;
    @SerializedName("employee_count")
    public String employeeCount;
    @SerializedName("status")
    public String status;
    @SerializedName("request_fleters")
    public RequestFleters requestFleters;
    @SerializedName("request_notes")
    public String requestNotes;
    @SerializedName("location")
    public List<RequestLocation> requestLocation;
    @SerializedName("request_images")
    public List<RequestImagesItem> requestImages;
    @SerializedName("is_accepted")
    public String isAccepted;
    @SerializedName("commerce_details")
    public CommerceDetails commerceDetails;
    @SerializedName("instant_request_details")
    public InstantRequestDetails instantRequestDetails;

    public ArrayList<Uri> images;

    public Request() {
    }

    public static Request fromJson(String json) {
        return new Gson().fromJson(json, Request.class);
    }

    /**
     * Draws a 100x100 round tile with the upper-cased first letter of fullName on colorAccent, and
     * uses it as Picasso's placeholder and error image. An empty or null fullName returns at once
     * and leaves the view's current image in place.
     */
    @BindingAdapter({"imageUrl", "fullName"})
    public static void loadImage(ImageView view, String url, String fullName) {
        if (!TextUtils.isEmpty(fullName)) {
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .width(100)
                    .height(100)
                    .endConfig()
                    .buildRound(String.valueOf(fullName.charAt(0)).toUpperCase(),
                            ContextCompat.getColor(AppController.getInstance(),
                                    R.color.colorAccent));

            // With an empty url the letter tile is shown on its own.
            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load(url)
                        .placeholder(drawable)
                        .error(drawable)
                        .into(view);
            } else {
                view.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Two requests are equal when their ids match, whatever the other fields hold. The exact class
     * check makes subclasses unequal, and the id on this side must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || Request.class != obj.getClass()) {
            return false;
        }

        Request request = (Request) obj;
        return this.id.equals(request.id);
    }

    public CommerceDetails getCommerceDetails() {
        return commerceDetails;
    }

    /**
     * Formats the local Calendar as "dd/MM/yyyy" with DateTimeUtils set to the device zone, then
     * leaves DateTimeUtils set to UTC again. getTime follows the same steps with "HH:mm".
     */
    public String getDate() {
        DateTimeUtils.setTimeZone(TimeZone.getDefault().getID());
        String date = DateTimeUtils.formatWithPattern(getLocalDateTime().getTime(), "dd/MM/yyyy");
        DateTimeUtils.setTimeZone("UTC");
        return date;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    /**
     * Returns the start of the first leg, which falls back to the leg's start location when no
     * full address is set. An empty list yields "", and requestLocation must not be null. Legs A
     * to B and B to C give A.
     */
    public String getFirstLocationFullAddress() {
        if (!requestLocation.isEmpty()) {
            return requestLocation.get(0).getStartFullAddress();
        }
        return "";
    }

    public String getFirstLocationText() {
        if (!requestLocation.isEmpty()) {
            return requestLocation.get(0).getStartLocation();
        }
        return "";
    }

    public String getId() {
        return id;
    }

    public ArrayList<Uri> getImages() {
        return images;
    }

    public InstantRequestDetails getInstantRequestDetails() {
        return instantRequestDetails;
    }

    public String getIsAccepted() {
        return isAccepted;
    }

    /**
     * Reads the end of the last leg, so legs A to B and B to C give C, and a single leg gives its
     * own end.
     */
    public String getLastLocationFullAddress() {
        if (!requestLocation.isEmpty()) {
            return requestLocation.get(requestLocation.size() - 1).getEndFullAddress();
        }
        return "";
    }

    public String getLastLocationText() {
        if (!requestLocation.isEmpty()) {
            return requestLocation.get(requestLocation.size() - 1).getEndLocation();
        }
        return "";
    }

    /**
     * Treats dateTime as UTC: it parses the string with formatDate, then converts that instant
     * with dateFromUTC. getUTCDateTime stops after the parse.
     */
    public Calendar getLocalDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateTimeUtils.formatDate(dateTime));
        calendar.setTime(DateTimeUtils.dateFromUTC(calendar.getTime()));
        return calendar;
    }

    public RequestFleters getRequestFleters() {
        return requestFleters;
    }

    public List<RequestImagesItem> getRequestImages() {
        return requestImages;
    }

    public List<RequestLocation> getRequestLocation() {
        return requestLocation;
    }

    public String getRequestNotes() {
        return requestNotes;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        DateTimeUtils.setTimeZone(TimeZone.getDefault().getID());
        String time = DateTimeUtils.formatWithPattern(getLocalDateTime().getTime(), "HH:mm");
        DateTimeUtils.setTimeZone("UTC");
        return time;
    }

    public Calendar getUTCDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateTimeUtils.formatDate(dateTime));
        return calendar;
    }

    public User getUser() {
        return user;
    }

    public VehicleCapacity getVehicleCapacity() {
        return vehicleCapacity;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    /**
     * Decided by which detail block the JSON carried. Nothing here prevents commerce and instant
     * details from being set at once.
     */
    public boolean isCommerceRequest() {
        return commerceDetails != null;
    }

    public boolean isInstantRequest() {
        return instantRequestDetails != null;
    }

    /**
     * Writes dateTime as "yyyy-MM-dd HH:mm:ss" in whatever zone DateTimeUtils holds at the call,
     * which is UTC after getDate or getTime.
     */
    public void setDateTime(Calendar calendar) {
        dateTime = DateTimeUtils.formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(ArrayList<Uri> images) {
        this.images = images;
    }

    public void setIsAccepted(String isAccepted) {
        this.isAccepted = isAccepted;
    }

    public void setRequestFleters(RequestFleters requestFleters) {
        this.requestFleters = requestFleters;
    }

    public void setRequestImages(List<RequestImagesItem> requestImages) {
        this.requestImages = requestImages;
    }

    public void setRequestLocation(List<RequestLocation> requestLocation) {
        this.requestLocation = requestLocation;
    }

    public void setRequestNotes(String notes) {
        this.requestNotes = notes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVehicleCapacity(VehicleCapacity vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
