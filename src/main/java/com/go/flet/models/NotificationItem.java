/*
 * Notification payload model that fromJson and toString convert to and from JSON, with a new Gson
 * instance each time. data_value is kept as an unparsed string even when it holds a JSON object,
 * so its fields need a second parse.
 */
package com.go.flet.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    public NotificationItem(String data_key, String data_value, int notification_id) {
        this.dataKey = data_key;
        this.dataValue = data_value;
        this.notificationId = notification_id;
    }

    /**
     * data_key : new_chat
     * data_value : {"loggedInId":"11","user_id":"13","request_id":"38"}
     * notification_id : 101
     */

    @SerializedName("data_key")
    public String dataKey;
    @SerializedName("data_value")
    public String dataValue;
    /**
     * Defaults to 0 when the key is absent from the JSON.
     */
    @SerializedName("notification_id")
    public int notificationId;

    public String getDataKey() {
        return dataKey;
    }

    public String getDataValue() {
        return dataValue;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public static NotificationItem fromJson(String json) {

        return new Gson().fromJson(json, NotificationItem.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
