package com.go.flet.utils.datetimeutils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers built around one shared working zone, "UTC" unless setTimeZone changes it. The
 * server sends and expects "yyyy-MM-dd HH:mm:ss" wall-clock text in UTC.
 *
 * formatDate reads text in the working zone and formatWithPattern writes in it. dateFromUTC and
 * dateToUTC are measured against the same zone, so a caller may switch it to the device zone
 * before or after parsing and still get the local time exactly once. For example, with the
 * device in America/Argentina/Buenos_Aires the server text "2026-01-01 12:00:00" goes through
 * formatDate, dateFromUTC and formatWithPattern(…, "HH:mm") as "09:00", whether the zone was
 * switched before the parse (Message.getCreated, Request.getTime) or only before formatting.
 */
public class DateTimeUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Shared by every caller and mutable. Callers that switch it to the device zone put it back to
     * "UTC" afterwards.
     */
    private static TimeZone timeZone = TimeZone.getTimeZone("UTC");

    /**
     * An unknown id falls back to GMT, as TimeZone.getTimeZone does.
     */
    public static void setTimeZone(String timeZoneId) {
        timeZone = TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * Digits are always ASCII (Locale.US), because the same call builds server text.
     */
    public static String formatWithPattern(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" as wall-clock time in the working zone. Text that does not parse
     * gives null.
     */
    public static Date formatDate(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_PATTERN, Locale.US);
        format.setTimeZone(timeZone);
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            Log.w("DateTimeUtils", "Unparseable date: " + dateString, e);
            return null;
        }
    }

    /**
     * The date's wall clock as read in the working zone is taken to be UTC time; returns the
     * instant it names. With the working zone at UTC this changes nothing. With the device zone
     * set, a date that formatDate parsed there is moved by the zone offset, so it ends up as the
     * true instant of the server's UTC text.
     */
    public static Date dateFromUTC(Date date) {
        return new Date(date.getTime() + timeZone.getOffset(date.getTime()));
    }

    /**
     * Inverse of dateFromUTC: returns a date whose wall clock in the working zone shows the UTC
     * time of the given instant. With the working zone at UTC this changes nothing.
     */
    public static Date dateToUTC(Date date) {
        return new Date(date.getTime() - timeZone.getOffset(date.getTime()));
    }
}
