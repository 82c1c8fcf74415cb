/*
 * Chat message whose created timestamp is treated as UTC and shown in device-local time.
 * getCreated switches the shared DateTimeUtils time zone to the device zone, formats the local
 * time as HH:mm, and then sets the zone back to UTC.
 */
package com.go.flet.models;

import com.go.flet.utils.datetimeutils.DateTimeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.TimeZone;

public class Message {

    @SerializedName("id")
    public String id;
    @SerializedName("created")
    public String created;

    @SerializedName("text")
    public String text;
    @SerializedName("isSender")
    public String sender;

    public Calendar calendar;

    /**
     * Gson does not run this constructor when it builds a Message from JSON, so calendar stays
     * null in that case; getLocalDateTime parses created again instead.
     */
    public Message(String sender, String created, String text) {
        this.sender = sender;
        this.created = created;
        this.text = text;
        calendar = Calendar.getInstance();
        calendar.setTime(DateTimeUtils
                .dateToUTC(DateTimeUtils.formatDate(created)));
    }

    public String getCreated() {
        DateTimeUtils.setTimeZone(TimeZone.getDefault().getID());
        String timeString = DateTimeUtils.formatWithPattern(getLocalDateTime().getTime(), "HH:mm");
        DateTimeUtils.setTimeZone("UTC");
        return timeString;
    }

    public String getId() {
        return id;
    }

    public Calendar getLocalDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateTimeUtils.formatDate(created));
        calendar.setTime(DateTimeUtils.dateFromUTC(calendar.getTime()));
        return calendar;
    }

    public String getText() {
        return text;
    }

    public boolean isSender() {
        // Compares the isSender text ignoring case, so "TRUE" also counts as sender. Any other
        // text gives false, and a null value throws.
        return sender.equalsIgnoreCase("true");
    }
}
